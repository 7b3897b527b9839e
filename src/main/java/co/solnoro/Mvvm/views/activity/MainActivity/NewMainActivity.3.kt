package co.solnoro.Mvvm.views.activity.MainActivity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.utils.NoInternetActivityNew
import co.solnoro.Mvvm.viewmodel.RewardViewModel
import co.solnoro.Utils.Helper
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class NewMainActivity : Hilt_NewMainActivity(),
    BottomNavigationView.OnNavigationItemSelectedListener{

    private lateinit var rewardViewModel: RewardViewModel
    private var second: String? = null
    private var first: String? = null
    private var lan: String? = null


    private fun observeRewardsData() {
        rewardViewModel._reedemRewardData()
        rewardViewModel._rewardRedeem.observe(this) { redeem -> onRewardRedeemReceived(redeem) }

        /**
         * Subscribes the error data of api call
         */
        rewardViewModel.defaultLoadError.observe(this) { onDefaultLoadError(it) }

        /**
         * Subscribes the loading data of api call
         */
        rewardViewModel.loading.observe(this) { onLoadingChanged(it) }

        // The first observer gets every value, including null; this one only non-null values.
        rewardViewModel._rewardRedeem.observe(this) { redeem -> redeem?.let { onRewardRedeemUpdated(it) } }

    }


    override fun onResume() {
        super.onResume()
        NewSharedPreference.getInstance().putString("isClick", "")

        try {
            val ssdf: List<String>
            // Only opens the offline screen; the locale below is still applied.
            if (!Helper.isConnected(this)) {
                startActivity(Intent(this, NoInternetActivityNew::class.java))
            }
            try {
                lan = NewSharedPreference.getInstance().getString(Constants.languageCode)

                // stored code has the form "<language>-<region>"
                ssdf = lan!!.split("-")
                first = ssdf.get(0)
                // Without a "-", this index throws and the catch keeps the whole stored code as
                // the language; a null code fails at lan!! the same way.
                second = ssdf.get(1)

            } catch (e: Exception) {
                first = lan
            }
            // If no code is stored, first is null, first!! throws, and the outer catch skips
            // applying any locale.
            applyLanguage(this, first!!)
        } catch (e: java.lang.Exception) {
        }

    }


    private fun applyLanguage(activity: Activity, language: String) {
        val locale = Locale(language)
        val res: Resources =
            this@NewMainActivity.getResources()
        val dm = res.displayMetrics
        // Changes the process-wide default locale, not just this activity's resources.
        Locale.setDefault(locale)
        val conf: Configuration = res.getConfiguration()
        conf.setLocale(locale)

        res.updateConfiguration(conf, dm)

        // "0" is a one-shot flag: it is cleared before initview so the view is rebuilt only once.
        if (NewSharedPreference.getInstance().getString("LanguageCheck").equals("0")) {
            NewSharedPreference.getInstance().putString("LanguageCheck", "")
            initview()
        }
    }


    override fun onRestart() {
        super.onRestart()
        // onRestart runs before onResume, so it consumes the flag first and relaunches with the
        // same intent instead of rebuilding in place.
        if (NewSharedPreference.getInstance().getString("LanguageCheck").equals("0")) {
            NewSharedPreference.getInstance().putString("LanguageCheck", "")
            val intent = intent
            finish()
            startActivity(intent)
        }
    }


    private fun onDialogFinishClicked(di: DialogInterface, arg1: Int) {
        finish()
    }



    private companion object {
        /**
         * Both handlers ignore their value.
         */
        private val onDefaultLoadError = { v: Boolean? -> }

        private val onLoadingChanged = { v: Boolean? -> }
    }


}
