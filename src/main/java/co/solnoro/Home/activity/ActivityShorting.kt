/*
 * Shows a list of catalog sort options and saves the user's choice. onCreate binds the toolbar
 * views and tints them from the selected store's base style. It then builds the option labels from
 * the stored WooCommerce settings and gives the sorted list to MyAdapter_sortTypes. setSortType
 * saves the chosen id in SharedPreference and closes the screen.
 */
package co.solnoro.Home.activity

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solnoro.ModelClasses.StoreModel.BaseStyle
import co.solnoro.ModelClasses.StoreModel.StoreData
import co.solnoro.ModelClasses.StoreModel.Theme
import co.solnoro.R
import co.solnoro.Utils.Helper
import co.solnoro.Utils.MyAdapter_sortTypes
import co.solnoro.Utils.SharedPreference

class ActivityShorting : AppCompatActivity() {
        var iv_cart:ImageView?=null
    var rv_shortingdata:RecyclerView?=null
    var iv_back:ImageView?=null
    var text_toolbar:TextView?=null
    var ll_back:LinearLayout?=null
    internal var sortTypesAdapter: RecyclerView.Adapter<*>? = null
    internal var sortTypeArrayList: ArrayList<String> = ArrayList()
    private var baseStyle: BaseStyle? = null
     var   card_toolbar:CardView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shorting)
        rv_shortingdata=findViewById(R.id.rv_shortingdata)
        iv_back=findViewById(R.id.iv_back)
        text_toolbar=findViewById(R.id.text_toolbar)
        ll_back=findViewById(R.id.ll_back)
        iv_cart=findViewById(R.id.iv_cart)
        iv_cart!!.visibility= View.GONE
        // The back icon is replaced by a cross and set to 40 by 40; LayoutParams sizes are raw
        // pixels, not dp.
        iv_back!!.setImageResource(R.drawable.n_cross)
        (iv_back!!.layoutParams).height = 40
        (iv_back!!.layoutParams).width = 40
        card_toolbar = findViewById<View>(R.id.card_toolbar) as CardView?

        val selectedStore = (SharedPreference.getInstance().selectedStore ?: StoreData())
        val theme = selectedStore.theme ?: Theme()
        baseStyle = theme.base_style

        if (baseStyle != null) {
            AnimationUtils.loadAnimation(this@ActivityShorting, R.anim.add_to_cart_slide_up)

            // draw the system bar backgrounds:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Color.parseColor throws IllegalArgumentException if the string from colorcodeverify
            // is not a parseable color.
            window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))

            card_toolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
            text_toolbar!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))
            iv_back!!.setColorFilter(
                Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)),
                PorterDuff.Mode.SRC_IN
            )
         }
        text_toolbar!!.text = getString(R.string.sortBy)
        ll_back!!.setOnClickListener {
            finish()
        }
        // Each matching setting clears and rebuilds the list, so if several match only the last
        // one's options remain. If none match, the list stays empty and no rows are shown.
        for (item in SharedPreference.getInstance().wooCommerceSettingsList) {
            if (item.id == "woocommerce_default_catalog_orderby") {
                sortTypeArrayList.clear()
                sortTypeArrayList.add(item.options.price)
                sortTypeArrayList.add(item.options.date)
                sortTypeArrayList.add(item.options.rating)
                sortTypeArrayList.add(item.options.popularity)
                sortTypeArrayList.add(item.options.menu_order)
                // A fixed label follows the five labels from the setting, giving six entries.
                sortTypeArrayList.add("Sort by price (desc)")
            }
        }
        val layoutManager = LinearLayoutManager(this@ActivityShorting, LinearLayoutManager.VERTICAL, false)
        rv_shortingdata!!.layoutManager = layoutManager
        val buttonLayoutparams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )


        // The case-insensitive sort reorders the entries alphabetically, so rows do not appear in
        // the order they were added above.
        sortTypeArrayList.sortWith(String.CASE_INSENSITIVE_ORDER)
        sortTypesAdapter =
            MyAdapter_sortTypes(this@ActivityShorting, sortTypeArrayList)
        rv_shortingdata!!.setLayoutParams(buttonLayoutparams)
        rv_shortingdata!!.adapter = sortTypesAdapter
    }
    /**
     * Stores id, not type, under the "shortingValue" key and then finishes.
     */
    fun setSortType(type: String, id: String) {
        SharedPreference.getInstance().putString("shortingValue",id)
        finish()
    }
}
