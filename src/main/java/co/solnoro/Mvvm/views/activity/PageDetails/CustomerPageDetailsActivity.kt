/*
 * Shows the page details fragment in containerPageDetails and tints the status bar with the header
 * primary color from the selected store's theme. The fragment is added only on a first launch.
 * Back on the last back-stack entry finishes the activity, so the container is never shown empty.
 */
package co.solnoro.Mvvm.views.activity.PageDetails

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import co.solnoro.Mvvm.model.response.PortalResponseModel.BaseStyle
import co.solnoro.Mvvm.model.response.PortalResponseModel.DataStore
import co.solnoro.Mvvm.model.response.PortalResponseModel.Theme
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.fragment.CustomerPageDetailsFragment
import co.solnoro.R
import co.solnoro.Utils.Helper

class CustomerPageDetailsActivity : AppCompatActivity() {
    var mFragment: Fragment? = null
    private fun getFragment(): Fragment {
        return CustomerPageDetailsFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_page_details)
        // A recreation (rotation) gets its fragment and back stack back from the saved state.
        if (savedInstanceState == null) addFragment()
        setUiColor()
    }

    /**
     * The commit adds one back-stack entry tagged "PageDetailsFragment", which is the entry
     * onBackPressed counts.
     */
    private fun addFragment() {
        mFragment = getFragment()
        supportFragmentManager.beginTransaction()
                .replace(R.id.containerPageDetails, CustomerPageDetailsFragment.newInstance(), "PageDetailsFragment")
                .addToBackStack("PageDetailsFragment").commit()
    }

    private var baseStyle: BaseStyle? = null

    private fun setUiColor() {
        // A null store or theme, or a color Color.parseColor rejects, is caught below and leaves
        // the default status bar.
        try {
            val dataStore: DataStore = NewSharedPreference.getInstance().selectedNewStore!!
            val theme: Theme = dataStore.theme!!
            baseStyle = theme.base_style
            // statusBarColor is ignored unless the window draws system bar backgrounds and
            // translucent status is cleared, so both flags are set before the color.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
        } catch (e: Exception) {
        }
    }

    /**
     * A count of 1 means only the page fragment is on the stack; finishing here closes the screen
     * instead of leaving a blank container.
     */
    override fun onBackPressed() {
        val mFragmentManager: FragmentManager = supportFragmentManager
        if (mFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

}
