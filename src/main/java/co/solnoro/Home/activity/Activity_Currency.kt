/*
 * Shows a currency screen whose toolbar is titled and tinted from the selected store's theme.
 * onCreate must call initViews before setUiColor, because setUiColor dereferences card_toolbar,
 * text_toolbar and iv_back with !! and would throw a NullPointerException if they were still
 * unbound.
 */
package co.solnoro.Home.activity

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import co.solnoro.ModelClasses.StoreModel.BaseStyle
import co.solnoro.ModelClasses.StoreModel.StoreData
import co.solnoro.ModelClasses.StoreModel.Theme
import co.solnoro.R
import co.solnoro.Utils.Helper
import co.solnoro.Utils.SharedPreference

class Activity_Currency : AppCompatActivity() {
    var  iv_back:ImageView?=null
    var  iv_cart:ImageView?=null
    var  text_toolbar:TextView?=null
    var card_toolbar:CardView?=null
    private var baseStyle: BaseStyle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_currency)
        initViews()
        setUiColor()
    }

    private fun initViews() {
        card_toolbar = findViewById<View>(R.id.card_toolbar) as CardView?
        iv_back = findViewById(R.id.iv_back)
        iv_cart= findViewById(R.id.iv_cart)
        text_toolbar= findViewById(R.id.text_toolbar)
        text_toolbar!!.text=getString(R.string._currency)
        // Hides the cart icon, and a tap on the back icon closes this activity.
        iv_cart!!.visibility=View.GONE
        iv_back!!.setOnClickListener { finish() }
    }

    private fun setUiColor() {
        // Missing store data falls back to an empty StoreData and Theme. A null base_style skips
        // all tinting and leaves the layout's default colors.
        val selectedStore = (SharedPreference.getInstance().selectedStore ?: StoreData())
        val theme = selectedStore.theme ?: Theme()
        baseStyle = theme.base_style
        if (baseStyle!=null){
            AnimationUtils.loadAnimation(this@Activity_Currency, R.anim.add_to_cart_slide_up)
            // statusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // FLAG_TRANSLUCENT_STATUS cleared.
                // draw the system bar backgrounds:
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                // Color.parseColor throws IllegalArgumentException if colorcodeverify returns a
                // string that is not a valid color.
                window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
            card_toolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
            text_toolbar!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))
            // SRC_IN keeps the icon's shape and fills it with the secondary header color, so the
            // icon matches the title text.
            iv_back!!.setColorFilter(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)), PorterDuff.Mode.SRC_IN)
        }
    }
}
