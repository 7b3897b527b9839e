/*
 * Shows the custom page details fragment in its container and colors the status bar from the
 * selected store's theme. onCreate adds the fragment and then sets the color. Back on the last
 * back-stack entry closes the activity.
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
import co.solnoro.Mvvm.views.fragment.CustomerPageDetailsCustomFragment
import co.solnoro.R
import co.solnoro.Utils.Helper

class CustomerCustomPageDetailsActivity : AppCompatActivity() {
    var mFragment: Fragment? = null
    private fun getFragment(): Fragment {
        return CustomerPageDetailsCustomFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_custom_page_details)
        // A new fragment replaces the container's contents on every onCreate and is pushed as one
        // back-stack entry.
        addFragment()
        setUiColor()
    }

    private fun addFragment() {
        mFragment = getFragment()
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, CustomerPageDetailsCustomFragment.newInstance(), "PageDetailsCustomFragment")
                .addToBackStack("PageDetailsCustomFragment").commit()
    }

    private var baseStyle: BaseStyle? = null

    /**
     * Any failure is swallowed, whether from a missing store or theme (the !! operators) or from
     * an unparsable header color. The status bar then keeps its default color.
     */
    private fun setUiColor() {
        try{
            val dataStore: DataStore = NewSharedPreference.getInstance().selectedNewStore!!
            val theme: Theme = dataStore.theme!!
            baseStyle = theme.base_style
            // These flags let statusBarColor apply: system bar backgrounds must be drawn by the
            // window, and translucency must be off.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
        }catch (e: Exception){

        }

    }


    /**
     * With one entry left, a normal back would pop the only fragment and leave an empty screen, so
     * the activity finishes instead.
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
