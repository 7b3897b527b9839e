/*
 * Hosts the blog category screen: onCreate sets the layout, tints the status bar from the selected
 * store's theme, then puts a new CustomerBlogCategoryFragment into R.id.container and adds it to
 * the back stack. Back presses close the activity once only that entry is left, so the container
 * never shows empty.
 */
package co.solnoro.Mvvm.views.activity.BlogCategory

import android.graphics.Color
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import co.solnoro.Mvvm.model.response.PortalResponseModel.BaseStyle
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.fragment.CustomerBlogCategoryFragment
import co.solnoro.R
import co.solnoro.Utils.Helper

class CustomerBlogCategoryActivity : AppCompatActivity(){

    var mFragment: Fragment? = null
    /**
     * Set by setUiColor; stays null when no store or theme is saved.
     */
    var baseStyle: BaseStyle?=null

    private fun getFragment(): Fragment {
        return CustomerBlogCategoryFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_blog_category)
        setUiColor()
        mFragment = getFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, CustomerBlogCategoryFragment.newInstance(), "BlogCategory")
            .addToBackStack("BlogCategory").commit()

    }

    private fun setUiColor() {
        // set status bar color here
        try {
            // Either assertion throws when nothing is saved, and the catch below then leaves the
            // default status bar color, as it also does when the color string fails to parse.
            val selectedNewStore = NewSharedPreference.instance.selectedNewStore!!
            val theme = selectedNewStore.theme!!
            baseStyle = theme.base_style

            val window: Window = getWindow()

            // The status bar color only takes effect with this flag set and the translucent flag
            // cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor =
                Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))

        } catch (e: Exception) {

        }

    }

    /**
     * With just the fragment on the stack the count is 1, so the activity finishes rather than
     * popping to an empty container.
     */
    override fun onBackPressed() {
        // Get the fragment manager
        val fragmentManager: FragmentManager =supportFragmentManager
        // If there is only one entry in the back stack finish the current activity
        if (fragmentManager.backStackEntryCount == 1) finish() else super.onBackPressed()
    }

}
