/*
 * Hosts the customer account screen. On first launch it adds CustomerMyAccountFragment to the
 * container as a back stack entry. On every creation it colors the status bar with the store
 * theme's header primary color. Unlike the sibling activities, it keeps content below the status
 * bar and has no try block, so any theme or color error ends onCreate.
 */
package co.solnoro.Mvvm.views.activity.MyAccount

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import co.solnoro.Mvvm.model.response.PortalResponseModel.BaseStyle
import co.solnoro.Mvvm.model.response.PortalResponseModel.Theme
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.fragment.CustomerMyAccountFragment
import co.solnoro.R
import co.solnoro.Utils.Helper

class CustomerMyAccountActivity : AppCompatActivity() {

    /**
     * Holds its own fragment instance, separate from the one committed to the container.
     */
    var mFragment: Fragment? = null
    private var baseStyle:BaseStyle? =null

    private fun getFragment(): Fragment {
        return CustomerMyAccountFragment.newInstance()
    }
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_activity_customer_my_account)
        mFragment = getFragment()
        // The first screen goes on the back stack, so the entry count is 1 while it is showing.
        // A recreation (rotation) gets it back from the saved state.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(
            R.id.container,
            CustomerMyAccountFragment.newInstance(),
            "CustomerMyAccount"
        )
            .addToBackStack("CustomerMyAccount")
            .commit()

        // Both !! throw a NullPointerException when no store is selected or the store has no
        // theme.
        val theme: Theme =
            NewSharedPreference.getInstance().selectedNewStore!!.theme!!
        // May be null; the safe call below then passes null to Helper.colorcodeverify.
        baseStyle = theme.base_style

        val window = window
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // helper's result must be a valid color string.
        window.statusBarColor =
            Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))

    }

    override fun onBackPressed() {
        // With only the account fragment left the count is 1, so the activity finishes; deeper
        // entries are popped one at a time by super.
        if (supportFragmentManager.backStackEntryCount == 1) finish() else super.onBackPressed()
    }

}
