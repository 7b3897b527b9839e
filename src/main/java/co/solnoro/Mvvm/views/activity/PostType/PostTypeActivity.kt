/*
 * Hosts CustomerPostTypeFregment in one container and tints the status bar with the header color
 * of the store saved as selected in NewSharedPreference. The fragment is placed before the theme
 * is read.
 */
package co.solnoro.Mvvm.views.activity.PostType

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import co.solnoro.Mvvm.model.response.PortalResponseModel.BaseStyle
import co.solnoro.Mvvm.model.response.PortalResponseModel.DataStore
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.fragment.CustomerPostTypeFregment
import co.solnoro.R
import co.solnoro.Utils.Helper

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class PostTypeActivity : Hilt_PostTypeActivity() {
    var baseStyle: BaseStyle?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.product_list_screen_activity)
        // On recreation the fragment manager restores the fragment itself, so adding it only on a
        // fresh start avoids a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CustomerPostTypeFregment.newInstance())
                .commitNow()
        }

        // Nothing here catches a missing store or theme, so either one makes the !! throw during
        // creation.
        var dataStore: DataStore? = NewSharedPreference.getInstance().selectedNewStore!!
        val theme = dataStore!!.theme
        baseStyle = theme!!.base_style

        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))

    }

    override fun onBackPressed() {
        // With exactly one entry the activity closes instead of popping it; otherwise default back
        // handling applies.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }


}
