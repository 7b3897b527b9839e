/*
 * Hosts the customer order list screen inside a Hilt entry point. On first launch it adds
 * CustomerMyOrdersFragment to the container as a back stack entry. It then makes the status bar
 * transparent over full-screen content. Theme lookup and window setup sit in nested try blocks, so
 * a missing store or theme leaves the screen open without styling.
 */
package co.solnoro.Mvvm.views.activity.MyOrders

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import co.solnoro.Mvvm.model.response.PortalResponseModel.BaseStyle
import co.solnoro.Mvvm.model.response.PortalResponseModel.Theme
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.fragment.CustomerMyOrdersFragment
import co.solnoro.R

import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_CustomerMyOrdersActivity as a subclass of AppCompatActivity, and it injects
 * dependencies during super.onCreate, so that call must stay first.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class CustomerMyOrdersActivity : Hilt_CustomerMyOrdersActivity() {
    /**
     * Holds its own fragment instance, separate from the one committed to the container.
     */
    var mFragment: Fragment? = null
    private var baseStyle:BaseStyle? =null

    private fun getFragment(): Fragment {
        return CustomerMyOrdersFragment.newInstance()
    }
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_my_orders)
        mFragment = getFragment()
        // A recreation (rotation) gets it back from the saved state.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(
            R.id.containerMyOrders,
            CustomerMyOrdersFragment.newInstance(),
            "MyOrders"
        )
            .addToBackStack("MyOrders")
            .commit()
        // The outer catch swallows the NullPointerException that !! throws when no store is
        // selected or it has no theme, without logging.
        try {

            val theme: Theme =
                NewSharedPreference.getInstance().selectedNewStore!!.theme!!
            baseStyle = theme.base_style

            // Errors in the window flags are logged; the status bar then keeps its previous look.
            try {
                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

                var decorView: View = getWindow().getDecorView()
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                window.setStatusBarColor(Color.TRANSPARENT)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
        }
    }

    override fun onBackPressed() {
        // The first fragment is the only back stack entry while it shows, so a count of 1 finishes
        // the activity instead of popping to an empty container.
        if (supportFragmentManager.backStackEntryCount == 1) finish() else super.onBackPressed()
    }
}
