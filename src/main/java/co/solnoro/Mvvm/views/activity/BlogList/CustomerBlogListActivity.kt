/*
 * Hosts the blog list screen. On first creation it puts a CustomerBlogPaggereFregment into the
 * container and onto the back stack, then tints the status bar from the selected store's theme. A
 * back press closes the activity once only that first fragment remains.
 */
package co.solnoro.Mvvm.views.activity.BlogList

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import co.solnoro.Mvvm.model.response.PortalResponseModel.BaseStyle
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.fragment.CustomerBlogPaggereFregment
import co.solnoro.R
import co.solnoro.Utils.Helper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class CustomerBlogListActivity : Hilt_CustomerBlogListActivity() {

    var mFragment: Fragment? = null

    private var baseStyle: BaseStyle? = null

    private fun getFragment(): Fragment {
        return CustomerBlogPaggereFregment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_blog_list)
        overridePendingTransition(R.anim.enter, R.anim.exit)
        // A recreation (rotation) gets its fragment and back stack back from the saved state.
        if (savedInstanceState == null) addFragment()
        setUiColor()
        _setUiColor()
    }
    private fun addFragment() {
        // mFragment gets its own instance; the transaction below commits a separate newInstance()
        // result.
        mFragment = getFragment()
        with(supportFragmentManager.beginTransaction()) {
            replace(
                R.id.coniainer,
                CustomerBlogPaggereFregment.newInstance(),
                "BlogListFragment"
            )
            // The first fragment goes on the back stack, which is why onBackPressed checks for a
            // count of 1.
            addToBackStack("BlogListFragment")
            commit()
        }
    }

    private fun setUiColor(){
        try {
            // The !! assertions throw when no store or theme is saved. The catch below then skips
            // tinting, as it does for a color string that parseColor rejects.
            val dataStore = NewSharedPreference.getInstance().selectedNewStore!!
            val theme = dataStore.theme!!
            baseStyle = theme.base_style
            val window = window
             // The system-bar flag must be set and translucent status cleared for statusBarColor
             // to take effect.
             window.addFlags(
                 WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
             window.statusBarColor = Color.parseColor(
                 Helper.colorcodeverify(
                     baseStyle?.header_primary_color
                 )
             )
        }catch (e: Exception){

        }
    }

    override fun onBackPressed() {
        // Popping the last entry would leave the container empty, so the activity finishes
        // instead.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    private fun _setUiColor(){
    }
}
