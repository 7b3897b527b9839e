/*
 * Hosts the customer language screen. onCreate inflates the layout and adds
 * CustomerMultiLanguageFragment to the container on first launch only. It then reads the selected
 * store's theme and makes the status bar transparent over full-screen content. Back closes the
 * activity when one back stack entry is left, so the user never sees an empty container.
 */
package co.solnoro.Mvvm.views.activity.MultiLanguage

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import co.solnoro.Mvvm.model.response.PortalResponseModel.BaseStyle
import co.solnoro.Mvvm.model.response.PortalResponseModel.Theme
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.fragment.CustomerMultiLanguageFragment
import co.solnoro.R

class CustomerMultilanguageActivity : AppCompatActivity() {

    /**
     * Holds its own fragment instance, separate from the one committed to the container.
     */
    var mFragment: Fragment? = null
    /**
     * Set from the selected store theme's base_style in setUiColor.
     */
    private var baseStyle:BaseStyle? =null

    private fun getFragment(): Fragment {
        return CustomerMultiLanguageFragment.newInstance()
    }
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_multilanguage)
        mFragment = getFragment()
        // The first screen goes on the back stack, so the entry count is 1 while it is showing.
        // A recreation (rotation) gets it back from the saved state.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(
            R.id.containerMultiLanguage,
            CustomerMultiLanguageFragment.newInstance(),
            "MultiLanguageFrag"
        )
            .addToBackStack("MultiLanguageFrag")
            .commit()
        // Runs after the fragment transaction on every creation, including recreations, because
        // window flags are not restored from saved state.
        setUiColor()
    }

    private fun setUiColor() {
        // Needs a selected store that has a theme: if either is null, !! throws here, before the
        // try block, so onCreate fails.
        var theme: Theme = NewSharedPreference.getInstance().selectedNewStore!!.theme!!
        baseStyle = theme.base_style
        try {
            val window = window
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            var decorView: View = getWindow().getDecorView()
            // LAYOUT_FULLSCREEN lets content draw under the status bar, which the transparent
            // color below then shows through.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            window.setStatusBarColor(Color.TRANSPARENT)
        } catch (e: java.lang.Exception) {
            // Any failure in the window setup is only logged, and the status bar keeps its
            // previous look.
            e.printStackTrace()
        }
    }
    override fun onBackPressed() {
        // Example: with only the first fragment on the stack the count is 1, so finish() runs;
        // with 2 entries, super pops the top one.
        if (supportFragmentManager.backStackEntryCount == 1) finish() else super.onBackPressed()
    }

}
