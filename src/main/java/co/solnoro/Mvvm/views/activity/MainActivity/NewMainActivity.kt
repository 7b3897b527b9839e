package co.solnoro.Mvvm.views.activity.MainActivity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import co.solnoro.Mvvm.model.response.PortalResponseModel.BaseStyle
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.utils.Utils
import co.solnoro.Mvvm.viewmodel.CustomerCountryDataViewModel
import co.solnoro.Mvvm.viewmodel.DefaultViewModel
import co.solnoro.Mvvm.viewmodel.RewardViewModel
import co.solnoro.Mvvm.viewmodel.SettingViewModel
import co.solnoro.Mvvm.viewmodel.SideMenuViewModel
import co.solnoro.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import dagger.hilt.android.AndroidEntryPoint

@Suppress("privatePropertyName", "unused")
@AndroidEntryPoint
class NewMainActivity : BaseActivity(), BottomNavigationView.OnNavigationItemSelectedListener {

    private lateinit var viewModelCountry: CustomerCountryDataViewModel
    private lateinit var settingviewModel: SettingViewModel
    private lateinit var viewModelSideMenu: SideMenuViewModel
    private lateinit var viewModel: DefaultViewModel

    var lan: String? = null
    var _relativenavigation: RelativeLayout? = null
    var _floatingMyApps: FloatingActionButton? = null
    var _webview_navigation: WebView? = null
    var notificationsBadge: View? = null
    var icon_path: String? = ""
    var _intPosition: Int = 0
        private set
    var first: String? = null
    var second: String? = null
    var navigation_line: TextView? = null
    var _framentStatus: String? = null
    var navigationView: BottomNavigationView? = null
    private lateinit var baseStyle: BaseStyle
    var wooRewardsPoints: Boolean? = false
    private lateinit var rewardViewModel: RewardViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_new_main)

        // Checkout and order flags are cleared every time this activity is created.
        NewSharedPreference.getInstance().putString("isFinalcheckout", "")
        NewSharedPreference.getInstance().putString("isOrder", "")
        val packageName = this.applicationContext.packageName
        Log.e("PackageName", packageName + "-android")
        // The topic is the package name plus "-android", so for package "a.b" the topic is
        // "a.b-android".
        Firebase.messaging.subscribeToTopic(packageName + "-android")
        try {
            NewSharedPreference.getInstance().putString("isBottom", "")
        } catch (e: Exception) {
        }
        viewModelCountry = ViewModelProvider(this).get(CustomerCountryDataViewModel::class.java)
        viewModelSideMenu = ViewModelProvider(this).get(SideMenuViewModel::class.java)
        settingviewModel = ViewModelProvider(this).get(SettingViewModel::class.java)
        viewModel = ViewModelProvider(this).get(DefaultViewModel::class.java)

        //Default Portal Data
        try {
            // The default data load runs when isDefaultHitStatus is "0", or when reading it
            // throws.
            if (NewSharedPreference.getInstance()
                    .getString("isDefaultHitStatus")
                    .equals("0")
            ) {
                observeViewModel()
            }
        } catch (e: Exception) {
            observeViewModel()
        }

        try {
            // If no store is selected, the !! throws and only the log line is skipped.
            val word: String = NewSharedPreference.getInstance()
                .getSelectedNewStore()!!.service.toString()
            Log.e("WEBSITETYPE", word)
        } catch (e: Exception) {
        }
        try {
            // service_type is compared as a string, character by character: "3" passes, "4" and
            // "5" do not, and "10" passes because '1' sorts before '4'.
            if (NewSharedPreference.getInstance()
                    .getSelectedNewStore()!!.service_type.toString() < "4"
            ) {
                // The observers below write "1" to ApiHitStatus once any response arrives, so
                // later creations skip these loads while that value stays.
                if (NewSharedPreference.getInstance()
                        .getString("ApiHitStatus")
                        .equals("0")
                ) {

                    // Country, setting and side-menu category loads start here only when service
                    // is not "2".
                    if (!NewSharedPreference.getInstance()
                            .getSelectedNewStore()!!.service.toString()
                            .equals("2") &&
                        (!NewSharedPreference.getInstance()
                            .getSelectedNewStore()!!.service_type.toString().equals("4") ||
                        !NewSharedPreference.getInstance()
                            .getSelectedNewStore()!!.service_type.toString()
                            .equals("5"))
                    ) {
                        observeCountryData("countries")
                        observeSettingData()
                        observeSideMenuCategoryLoadData()
                    }
                    try {

                        val value_: String =
                            NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.default_menus.toString()
                        if (value_ != null && !value_.isEmpty()) {

                            // Square brackets are stripped, so a value that prints as "[main,
                            // footer]" becomes "main, footer", and the request value becomes
                            // "menu_name=main, footer".
                            val menu_name =
                                NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.default_menus.toString()
                                    .replace("[", "").replace("]", "")
                            val NewvalueBalnk: String = "menu_name=$menu_name"
                            observeLoadMenuData(NewvalueBalnk)
                            observeSideMenuPagesLoadData(finalvalueBalnk)
                        }
                    } catch (e: Exception) {
                        val menu_name =
                            NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.default_menus.toString()
                                .replace("[", "").replace("]", "")
                        val NewvalueBalnk: String = "menu_name=$menu_name"
                        observeLoadMenuData(NewvalueBalnk)
                        observeSideMenuPagesLoadData(finalvalueBalnk)
                    }

                }
            }
        } catch (e: Exception) {
            // Reached when there is no selected store or a step above throws. These loads then run
            // without checking ApiHitStatus or service.
            try {
                observeCountryData("countries")
                observeSettingData()
                observeSideMenuCategoryLoadData()
            } catch (e: Exception) {

            }
        }
        initview()
        setUiColor()

        //woo commerce points rewards
        try {
            // wooRewardsPoints becomes true only if an active plugin's name matches exactly. Any
            // exception, such as a missing store, leaves it false.
            for (item in NewSharedPreference.getInstance().getSelectedNewStore()!!.active_plugins) {
                if (item.name.equals("WooCommerce Points and Rewards")) {
                    wooRewardsPoints = true
                }
            }
        } catch (e: Exception) {
        }

        // rewardViewModel is lateinit and is assigned only inside _getCouponRewardData, so it
        // stays unset when the plugin is absent.
        if (wooRewardsPoints == true) {
            _getCouponRewardData()
        }

        //Storing screen height
        try {
            // If the height cannot be stored, the error is ignored and onCreate still finishes.
            NewSharedPreference.getInstance().putInt(
                Constants.screenSize,
                Utils.getScreenHeight(this)
            )
        } catch (e: Exception) {

        }

    }

    private fun _getCouponRewardData() {

        rewardViewModel = ViewModelProvider(this).get(RewardViewModel::class.java)
        observeRewardsData()
    }

    /**
     * Each call adds new observers bound to this activity's lifecycle. LiveData removes them when
     * the activity is destroyed.
     */
    private fun observeSettingData() {
        settingviewModel?.fetchSetingData()
        settingviewModel?.customerSettingModel?.observe(this, Observer { item ->
            try {

            } catch (e: Exception) {

            }
        })

        settingviewModel?.defaultLoadError?.observe(this, Observer { isError ->
            if (isError == null) return@Observer
        })

        settingviewModel?.loading?.observe(this, Observer { isLoading ->
            if (isLoading == null) return@Observer

            if (isLoading == true) {

            } else {

            }
        })

        // Only a non-null setting model marks ApiHitStatus as "1". Null values leave it unchanged.
        settingviewModel?.customerSettingModel?.observe(this, Observer { customerSettingModel ->
            customerSettingModel?.let { countryDataList ->

                try {
                    NewSharedPreference.getInstance().putString("ApiHitStatus", "1")
                } catch (e: Exception) {

                }
            }
        })
    }

    private fun observeSideMenuCategoryLoadData() {

        viewModelSideMenu?.sideMenuCatgeGoryData("")
        viewModelSideMenu?.customerSideMenuCategoryRespnse?.observe(this, Observer { item ->
            try {

            } catch (e: Exception) {

            }
        })

        // defaultLoadError and loading are shared by all three side-menu loads, so each call adds
        // another observer to the same LiveData.
        viewModelSideMenu?.defaultLoadError?.observe(this, Observer { isError ->
            if (isError == null) return@Observer
        })

        viewModelSideMenu?.loading?.observe(this, Observer { isLoading ->
            if (isLoading == null) return@Observer

            isLoading.let {
                if (it == true) {

                } else {

                }
            }
        })

        viewModelSideMenu?.customerSideMenuCategoryRespnse?.observe(
            this,
            Observer { customerSideMenuCategoryRespnse ->
                customerSideMenuCategoryRespnse?.let { countryDataList ->

                    try {
                        NewSharedPreference.getInstance().putString("ApiHitStatus", "1")
                    } catch (e: Exception) {

                    }
                }
            })
    }

    private fun observeLoadMenuData(menuValue: String) {

        viewModelSideMenu?.menuLoadData(menuValue)
        viewModelSideMenu?.customeSideMenuResponseModel?.observe(this, Observer { item ->
            try {

            } catch (e: Exception) {
            }
        })

        viewModelSideMenu?.defaultLoadError?.observe(this, Observer { isError ->
            if (isError == null) return@Observer
        })

        viewModelSideMenu?.loading?.observe(this, Observer { isLoading ->
            if (isLoading == null) return@Observer

            isLoading.let {
                if (it == true) {

                } else {

                }
            }
        })

        // A response to any of the three side-menu requests sets ApiHitStatus to "1". One of them
        // is enough to gate the loads on the next creation.
        viewModelSideMenu?.customeSideMenuResponseModel?.observe(
            this,
            Observer { customeSideMenuResponseModel ->
                customeSideMenuResponseModel?.let { countryDataList ->

                    try {
                        NewSharedPreference.getInstance().putString("ApiHitStatus", "1")
                    } catch (e: Exception) {

                    }
                }
            })
    }

    private fun observeSideMenuPagesLoadData(finalvalues: String) {
        viewModelSideMenu?.sideMenuIncludeData(finalvalues)
        viewModelSideMenu?.customerSideMenuIncludeRespnse?.observe(this, Observer { item ->
            try {

            } catch (e: Exception) {

            }
        })

        viewModelSideMenu?.defaultLoadError?.observe(this, Observer { isError ->
            if (isError == null) return@Observer
        })

        viewModelSideMenu?.loading?.observe(this, Observer { isLoading ->
            if (isLoading == null) return@Observer

            isLoading.let {
                if (it == true) {

                } else {

                }
            }
        })

        viewModelSideMenu?.customerSideMenuIncludeRespnse?.observe(
            this,
            Observer { customerSideMenuIncludeRespnse ->
                customerSideMenuIncludeRespnse?.let { countryDataList ->

                    try {
                        NewSharedPreference.getInstance().putString("ApiHitStatus", "1")

                    } catch (e: Exception) {

                    }
                }
            })
    }

    /**
     * Set when the object is built, so it already holds "include[]" when onCreate passes it to the
     * side-menu pages load.
     */
    var finalvalueBalnk: String = "include[]"

    private fun observeViewModel() {

        //Default store Data
        viewModel.defaultData()
        // The observer keeps storeDataModel active while the activity is started. It does nothing
        // with the value.
        viewModel.storeDataModel.observe(this, Observer { storeDataModel ->

        })
    }
}
