/*
 * Shows a static terms-and-conditions screen with a themed toolbar. onCreate inflates the layout,
 * binds the toolbar views and sets their text and clicks, then tints them with the selected
 * store's theme colors. The cart icon is hidden, and the back icon only closes this screen.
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

class Activity_termsandcondition : AppCompatActivity() {
    private var baseStyle: BaseStyle? = null

    lateinit var card_toolbar: CardView

    lateinit var iv_back: ImageView

    lateinit var iv_cart: ImageView

    lateinit var text_toolbar: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_termsandcondition)
        initViews()
        // Must run after initViews: it writes to the lateinit views, and reading one before it is
        // assigned throws UninitializedPropertyAccessException.
        setUiColor()
    }

    private fun initViews() {
        card_toolbar = findViewById(R.id.card_toolbar)
        iv_back = findViewById(R.id.iv_back)
        iv_cart = findViewById(R.id.iv_cart)
        text_toolbar = findViewById(R.id.text_toolbar)
        text_toolbar.setText("Terms & Conditions")
        iv_cart.setVisibility(View.GONE)
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    private fun setUiColor() {
        val storeData = SharedPreference.getInstance().selectedStore
        // With no stored store or no theme, empty model objects stand in so the chain doesn't
        // throw; if base_style is still null, all theming is skipped and the layout's own colors
        // stay.
        baseStyle =
            ((if (storeData == null) StoreData() else storeData).theme ?: Theme()).base_style
        if (baseStyle != null) {
            AnimationUtils.loadAnimation(this, R.anim.add_to_cart_slide_up)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.setStatusBarColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle?.header_primary_color
                    )
                )
            )
            // The toolbar card uses the same header primary color as the status bar, so the two
            // read as one band.
            card_toolbar
                .setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
            text_toolbar
                .setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))
            // SRC_IN keeps the icon's shape but replaces its pixel colors with the header
            // secondary color, matching the title text.
            iv_back
                .setColorFilter(
                    Color.parseColor(
                        Helper.colorcodeverify
                            (baseStyle?.header_secondary_color)
                    ), PorterDuff.Mode.SRC_IN
                )
        }
    }
}
