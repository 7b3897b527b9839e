/*
 * Hosts the customer "all pages" screen. onCreate inflates the layout and places a
 * CustomerAllPagesFragment in R.id.container on the back stack. It then tints the status bar from
 * the selected store's theme. Back presses close the activity once only that first fragment is
 * left.
 */
package co.solnoro.Mvvm.views.activity.AllPages

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import co.solnoro.Mvvm.model.response.PortalResponseModel.BaseStyle
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.fragment.CustomerAllPagesFragment
import co.solnoro.R
import co.solnoro.Utils.Helper

class CustomerAllPagesActivity : AppCompatActivity() {
    var mFragment: Fragment? = null
    private var baseStyle: BaseStyle? = null

    private fun getFragment(): Fragment {
        return CustomerAllPagesFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_all_pages)
        mFragment = getFragment()
        // The first fragment is pushed onto the back stack, so the count is 1 while it shows, and
        // onBackPressed depends on that.
        // A recreation (rotation) gets it back from the saved state.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(R.id.container, CustomerAllPagesFragment.newInstance(), "CustomerAllPages")
            .addToBackStack("CustomerAllPages").commit()
        setUiColor()

    }

    override fun onBackPressed() {
        // Popping the single remaining entry would leave the container empty while the activity
        // stays open, so the activity finishes instead. With deeper fragments the default pop
        // runs.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    private fun setUiColor() {
        try {
            // A missing store or theme throws here, and a color string that parseColor rejects
            // throws below. Both are swallowed, so the status bar keeps its default color.
            this.baseStyle =
                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // finally change the color
            window.statusBarColor = Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle?.header_primary_color
                )
            )
        } catch (e: Exception) {

        }

    }
}
