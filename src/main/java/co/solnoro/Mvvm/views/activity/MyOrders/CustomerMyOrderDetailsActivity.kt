/*
 * Hosts the order details screen. On first launch it adds CustomerOrderDetailsFragment to the
 * container as the first back stack entry. On each creation it reads the selected store's theme
 * into baseStyle and makes the status bar transparent over full-screen content. Back closes the
 * activity once only that first entry is left.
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
import co.solnoro.Mvvm.views.fragment.CustomerOrderDetailsFragment
import co.solnoro.R

class CustomerMyOrderDetailsActivity : AppCompatActivity() {

    /**
     * Holds its own fragment instance, separate from the one committed to the container.
     */
    var mFragment: Fragment? = null
    /**
     * Not private, unlike in the sibling activities, so it can be read from outside once onCreate
     * has set it.
     */
    var baseStyle:BaseStyle? =null

    private fun getFragment(): Fragment {
        return CustomerOrderDetailsFragment.newInstance()
    }
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_my_order_details)
        mFragment = getFragment()
        // The first screen goes on the back stack, so the entry count is 1 while it is showing.
        // A recreation (rotation) gets it back from the saved state.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(
            R.id.containerOrderDetails,
            CustomerOrderDetailsFragment.newInstance(),
            "OrderDetailsFragment"
        )
            .addToBackStack("OrderDetailsFragment")
            .commit()
        // Needs a selected store that has a theme: if either is null, !! throws outside the try
        // below, and onCreate fails.
        var theme: Theme = NewSharedPreference.getInstance().selectedNewStore!!.theme!!
        baseStyle = theme.base_style

        try {
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            var decorView: View = getWindow().getDecorView()
            // Content is laid out behind the status bar, so the transparent color set next shows
            // it through.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            window.setStatusBarColor(Color.TRANSPARENT)
        } catch (e: Exception) {
            // Window setup errors are only logged, and the status bar keeps its previous look.
            e.printStackTrace()
        }


    }

    override fun onBackPressed() {
        // Example: with only the details fragment showing the count is 1 and finish() runs; with 2
        // entries, super pops the top one.
        if (supportFragmentManager.backStackEntryCount == 1) finish() else super.onBackPressed()
    }
}
