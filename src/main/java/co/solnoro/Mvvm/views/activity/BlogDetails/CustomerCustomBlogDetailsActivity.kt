/*
 * Hosts CustomerBlogDetailsCustomFragment in R.id.container and colours the status bar with the
 * saved store theme's header_primary_color. A fresh start commits the fragment as a back-stack
 * entry. A recreated activity relies on the fragment manager's restored state and only reapplies
 * the colour. onBackPressed finishes the activity rather than popping its last entry.
 */
package co.solnoro.Mvvm.views.activity.BlogDetails

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import co.solnoro.Mvvm.model.response.PortalResponseModel.BaseStyle
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.fragment.CustomerBlogDetailsCustomFragment
import co.solnoro.R
import co.solnoro.Utils.Helper

class CustomerCustomBlogDetailsActivity : AppCompatActivity() {
    private var baseStyle: BaseStyle? = null

    /**
     * Set only inside addFragment, so it stays null after a recreation.
     */
    var mFragment: Fragment? = null
    private fun getFragment(): Fragment {
        return CustomerBlogDetailsCustomFragment.newInstance()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_custom_blog_details)
        // A recreation (rotation) gets its fragment and back stack back from the saved state.
        if (savedInstanceState == null) addFragment()
        setUiColor()
    }



    private fun addFragment() {
        // This instance is not the one passed to replace, which calls newInstance() again.
        mFragment = getFragment()
        supportFragmentManager.beginTransaction()
                .replace(
                        R.id.container,
                        CustomerBlogDetailsCustomFragment.newInstance(),
                        "CustomBlogDetailsFragment"
                )
                .addToBackStack("CustomBlogDetailsFragment")
                .commit()
    }

    private fun setUiColor()
    {
        try {

            // A missing store or theme makes !! throw, and the catch leaves the status bar as it
            // was.
            baseStyle = NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.base_style
            val window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // parseColor rejects malformed strings with an exception, which the empty catch
            // swallows.
            window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))

        }
        catch (e :Exception){

        }

    }
    override fun onBackPressed() {
        // A count of 1 means only this activity's own fragment transaction remains, so the
        // activity finishes instead of showing an empty container.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
