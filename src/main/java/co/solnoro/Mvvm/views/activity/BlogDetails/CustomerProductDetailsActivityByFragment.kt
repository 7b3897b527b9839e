/*
 * Shows CustomerProductDetailsFragment inside the blog details layout and tints the status bar
 * from the stored theme. Only a fresh start commits the fragment, under the tag and back-stack
 * name "BlogDetailsFragment". A recreated activity gets its fragment back from saved state. Back
 * navigation finishes the activity once the single back-stack entry is all that remains.
 */
package co.solnoro.Mvvm.views.activity.BlogDetails

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import co.solnoro.Mvvm.model.response.PortalResponseModel.BaseStyle
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.fragment.CustomerBlogDetailsFragment
import co.solnoro.Mvvm.views.fragment.CustomerProductDetailsFragment
import co.solnoro.R
import co.solnoro.Utils.Helper

class CustomerProductDetailsActivityByFragment : AppCompatActivity() {
    private var baseStyle: BaseStyle? = null
    /**
     * Holds whatever getFragment returns, and is only assigned on a fresh start.
     */
    var mFragment: Fragment? = null
    private fun getFragment(): Fragment {
        return CustomerBlogDetailsFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_customer_blog_details)
        // A recreation (rotation) gets its fragment and back stack back from the saved state.
        if (savedInstanceState == null) addFragment()
        // Runs on every creation, so the colour is reapplied after a rotation even though the
        // fragment is not re-added.
        setUiColor()
    }

    private fun addFragment() {
        // getFragment yields a CustomerBlogDetailsFragment, while the container gets the
        // CustomerProductDetailsFragment committed below.
        mFragment = getFragment()
        // The tag "BlogDetailsFragment" is the name to use with findFragmentByTag to reach this
        // product fragment.
        supportFragmentManager.beginTransaction()
                .replace(
                        R.id.container,
                        CustomerProductDetailsFragment.newInstance(),
                        "BlogDetailsFragment"
                )
                .addToBackStack("BlogDetailsFragment")
                .commit()
    }

    /** A null store or theme, or an unparseable colour, is caught and leaves the default status bar. */
    private fun setUiColor() {
        try {
            baseStyle = NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.base_style
            val window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
        } catch (e: Exception) {
        }

    }

    override fun onBackPressed() {
        // Finishing here keeps back navigation from popping the only transaction and leaving
        // R.id.container blank.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

}
