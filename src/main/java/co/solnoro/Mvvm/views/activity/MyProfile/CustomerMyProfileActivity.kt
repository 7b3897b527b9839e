package co.solnoro.Mvvm.views.activity.MyProfile

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import co.solnoro.Mvvm.model.response.PortalResponseModel.BaseStyle
import co.solnoro.Mvvm.model.response.PortalResponseModel.DataStore
import co.solnoro.Mvvm.model.response.PortalResponseModel.Theme
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.fragment.CustomerMyProfileFragment
import co.solnoro.R
import co.solnoro.Utils.Helper

/**
 * Hosts the profile fragment and sets the status bar from the selected store's theme.
 */
class CustomerMyProfileActivity : AppCompatActivity() {
    var mFragment: Fragment? = null

    private fun getFragment(): Fragment {
        return CustomerMyProfileFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_my_profile)
        mFragment = getFragment()
        // Adding to the back stack makes this the single entry onBackPressed counts. The committed
        // fragment is a fresh instance, not mFragment.
        supportFragmentManager.beginTransaction().replace(R.id.ContainerProfile, CustomerMyProfileFragment.newInstance(), "MyProfile")
                .addToBackStack("MyProfile").commit()

        // A missing store or theme, or a color Color.parseColor rejects, throws here and is
        // ignored, so the status bar keeps its default color.
        try{
            val dataStore: DataStore = NewSharedPreference.getInstance().selectedNewStore!!
            val theme: Theme = dataStore.theme!!
            baseStyle = theme.base_style
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
        }catch (e: Exception){

        }


    }

    override fun onBackPressed() {
        val mfragmentManager = supportFragmentManager
        // With only the profile entry left, popping would leave the container empty, so the
        // activity closes instead.
        if (mfragmentManager.backStackEntryCount == 1) finish() else super.onBackPressed()
    }

    private var baseStyle: BaseStyle? = null

}
