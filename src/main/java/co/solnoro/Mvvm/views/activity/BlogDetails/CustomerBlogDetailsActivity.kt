/*
 * Hosts CustomerBlogDetailsFragment in R.id.container and tints the status bar from the theme of
 * the saved store. onCreate inflates the layout, commits the fragment onto the back stack, and
 * then applies the colour. Because that first transaction is itself a back-stack entry,
 * onBackPressed finishes the activity when it is the only entry left.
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
import co.solnoro.R
import co.solnoro.Utils.Helper

class CustomerBlogDetailsActivity : AppCompatActivity() {
    private var baseStyle: BaseStyle? = null

    var mFragment: Fragment? = null
    private fun getFragment(): Fragment {
        return CustomerBlogDetailsFragment.newInstance()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_customer_blog_details)
        // Runs on every onCreate, including when the activity is recreated after a configuration
        // change.
        addFragment()
        setUiColor()
    }
    private fun addFragment() {
        // mFragment gets its own newInstance() call, separate from the instance that replace
        // commits below.
        mFragment = getFragment()
        supportFragmentManager.beginTransaction()
                .replace(
                        R.id.container,
                        CustomerBlogDetailsFragment.newInstance(),
                        "BlogDetailsFragment"
                )
                .addToBackStack("BlogDetailsFragment")
                .commit()
    }
    private fun setUiColor() {
        try {
            // The !! operators throw when no store or theme is saved. The empty catch then leaves
            // the default status bar.
            baseStyle = NewSharedPreference.instance.getSelectedNewStore()!!.theme!!.base_style
            val window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, and
            // the catch below absorbs that too.
            window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))


        } catch (e: Exception) {

        }

    }
    override fun onBackPressed() {
        // Popping the single remaining entry would leave the container empty, so the activity
        // closes instead.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
