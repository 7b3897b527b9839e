/*
 * Runs the home screen: it loads the selected store, writes its theme, settings and API endpoint
 * URLs to NewSharedPreference, and builds a five-slot bottom bar whose items open fragments in
 * homeContainer. onCreate starts the loads, then calls initview before setUiColor, which colours
 * the views initview binds. When store data arrives, onStoreLoaded saves it and applies the
 * language, after which the bar may be rebuilt or the activity recreated. A tap maps its slot to a
 * position, and openBottomItem picks the fragment by item_type. State is shared mainly through the
 * NewSharedPreference singleton and the store it holds.
 */
package co.solnoro.Mvvm.views.activity.MainActivity

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Vibrator
import android.text.Html
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import co.solnoro.Home.activity.NoInternetActivity
import co.solnoro.Mvvm.model.response.PortalResponseModel.BaseStyle
import co.solnoro.Mvvm.model.response.PortalResponseModel.Bottom_menu_item
import co.solnoro.Mvvm.model.response.PortalResponseModel.DataStore
import co.solnoro.Mvvm.model.response.Rewards.RewardRedeem
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.CustomerSession
import co.solnoro.Mvvm.utils.NewConstants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.utils.Utils
import co.solnoro.Mvvm.utils.wacApp
import co.solnoro.Mvvm.viewmodel.CustomerCountryDataViewModel
import co.solnoro.Mvvm.viewmodel.DefaultViewModel
import co.solnoro.Mvvm.viewmodel.RewardViewModel
import co.solnoro.Mvvm.viewmodel.SettingViewModel
import co.solnoro.Mvvm.viewmodel.SideMenuViewModel
import co.solnoro.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import co.solnoro.Mvvm.views.activity.PortalActivity.Portal_Login_Activity
import co.solnoro.Mvvm.views.activity.PortalActivity.Portal_MyApps_Activity
import co.solnoro.Mvvm.views.activity.ProductActivity.ui.main.ProductListScreenFragment
import co.solnoro.Mvvm.views.fragment.CustomerAllPagesFragment
import co.solnoro.Mvvm.views.fragment.CustomerBlogCategoryFragment
import co.solnoro.Mvvm.views.fragment.CustomerBlogDetailsCustomFragment
import co.solnoro.Mvvm.views.fragment.CustomerBlogDetailsFragment
import co.solnoro.Mvvm.views.fragment.CustomerBlogPaggereFregment
import co.solnoro.Mvvm.views.fragment.CustomerBlogSearchFragment
import co.solnoro.Mvvm.views.fragment.CustomerBottomPostsAndTaxnomyFragment
import co.solnoro.Mvvm.views.fragment.CustomerCartFragment
import co.solnoro.Mvvm.views.fragment.CustomerChatFragment
import co.solnoro.Mvvm.views.fragment.CustomerHomeFragment
import co.solnoro.Mvvm.views.fragment.CustomerMyAccountFragment
import co.solnoro.Mvvm.views.fragment.CustomerMyOrdersFragment
import co.solnoro.Mvvm.views.fragment.CustomerPageDetailsFragment
import co.solnoro.Mvvm.views.fragment.CustomerPostTypeFregment
import co.solnoro.Mvvm.views.fragment.CustomerProductCategoryFragment
import co.solnoro.Mvvm.views.fragment.CustomerProductDetailsFragment
import co.solnoro.Mvvm.views.fragment.CustomerProductSearchFragment
import co.solnoro.Mvvm.views.fragment.CustomerSettingsFragment
import co.solnoro.Mvvm.views.fragment.CustomerSideMenuFromBottomNaviagtionFragment
import co.solnoro.Mvvm.views.fragment.CustomerWebviewFragment
import co.solnoro.R
import co.solnoro.Utils.Helper
import co.solnoro.constants.Constants.IS_GUEST
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale


/**
 * Hilt generates Hilt_NewMainActivity as the parent between this class and BaseActivity, and it
 * performs injection inside super.onCreate, so injected members are ready once that call returns.
 * The activity is also its own bottom-bar listener: initview registers it, and
 * onNavigationItemSelected turns a tapped slot into a screen.
 */
@Suppress("privatePropertyName", "unused")
@AndroidEntryPoint(BaseActivity::class)
class NewMainActivity : Hilt_NewMainActivity(), BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * These four view models are created in onCreate with ViewModelProvider(this) before any
     * observe method uses them. As lateinit properties they throw on a read before that
     * assignment, and the ?. calls made on them further down do not change that.
     */
    private lateinit var viewModelCountry: CustomerCountryDataViewModel
    private lateinit var settingviewModel: SettingViewModel
    private lateinit var viewModelSideMenu: SideMenuViewModel
    private lateinit var viewModel: DefaultViewModel

    var notificationsBadge: View? = null
    /**
     * Holds the bar position, 0 to 4, of the item last opened through onNavigationItemSelected;
     * other classes can read it, but only this class writes it, and a tap that finds no active
     * item leaves it unchanged.
     */
    var _intPosition: Int = 0
        private set
    var _framentStatus: String? = null
    /**
     * Starts false and is set to true in onCreate when the selected store lists the
     * points-and-rewards plugin; nothing sets it back to false. It only decides whether the reward
     * view model is created and observed.
     */
    var wooRewardsPoints: Boolean? = false
    /**
     * Assigned only inside _getCouponRewardData, which onCreate calls when the plugin flag is
     * true, so observeRewardsData, which reads it, must never run before that assignment.
     */
    private lateinit var rewardViewModel: RewardViewModel

    /**
     * Each create follows one sequence: blank a few pref flags, subscribe to push messages, create
     * the view models, start the loads whose observers fire later, then bind and colour the bottom
     * bar, check the rewards plugin and store the screen height. Every guarded step swallows its
     * own exception, so a failure in one still lets the later ones run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_new_main)

        // Blanks "isFinalcheckout" and "isOrder" on every create, so values left by an earlier
        // checkout or order flow never carry into this home screen.
        NewSharedPreference.getInstance().putString("isFinalcheckout", "")
        NewSharedPreference.getInstance().putString("isOrder", "")
        // The topic name is the package name with "-android" appended; the same text is logged and
        // then used for the subscription, so every install of one package joins the same topic.
        val packageName = this.applicationContext.packageName
        Log.e("PackageName", packageName + "-android")
        Firebase.messaging.subscribeToTopic(packageName + "-android")
        try {
            // Blanks "isBottom" inside its own try, so a failing write cannot keep the view models
            // below from being created.
            NewSharedPreference.getInstance().putString("isBottom", "")
        } catch (e: Exception) {
        }
        // ViewModelProvider(this) scopes each model to this activity; asking again for the same
        // class returns the same instance rather than a new one.
        viewModelCountry = ViewModelProvider(this).get(CustomerCountryDataViewModel::class.java)
        viewModelSideMenu = ViewModelProvider(this).get(SideMenuViewModel::class.java)
        settingviewModel = ViewModelProvider(this).get(SettingViewModel::class.java)
        viewModel = ViewModelProvider(this).get(DefaultViewModel::class.java)

        //Default Portal Data
        try {
            // The default store load starts only when "isDefaultHitStatus" reads exactly "0".
            // onStoreLoaded writes "1" once its endpoint section completes, so later creates skip
            // this load; if the read itself throws, the catch starts the load anyway.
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
            // Read only to log the store's service value; with no selected store the !! throws and
            // the empty catch moves on.
            val service: String = NewSharedPreference.getInstance()
                .getSelectedNewStore()!!.service.toString()
            Log.e("WEBSITETYPE", service)
        } catch (e: Exception) {
        }
        try {
            // The service_type test compares strings one character at a time: "1" to "3" pass, "4"
            // and "5" fail, and a two-digit "10" would pass because "1" sorts before "4". With no
            // selected store the !! throws and control goes to the outer catch at the end of this
            // block.
            if (NewSharedPreference.getInstance()
                    .getSelectedNewStore()!!.service_type.toString() < "4"
            ) {
                // "ApiHitStatus" must read "0". The country, settings and side-menu observers
                // write "1" as soon as one of their responses arrives, after which onCreate stops
                // starting the menu and data loads from this branch.
                if (NewSharedPreference.getInstance()
                        .getString("ApiHitStatus")
                        .equals("0")
                ) {

                    // Country, settings and side-menu category loads start here for stores whose
                    // service value is not "2"; for service "2" only the menu and pages loads
                    // further down are started.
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

                        // A null theme, app_settings or menu on the selected store throws at one
                        // of these !! reads before any menu load starts, and control jumps to the
                        // catch below.
                        val defaultMenus: String =
                            NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.default_menus.toString()
                        // Only a non-empty menus text starts the loads; an empty one starts
                        // neither the menu load nor the pages load.
                        if (defaultMenus != null && !defaultMenus.isEmpty()) {

                            // The menus text is stripped of its square brackets: a value printed
                            // as "[main, footer]" becomes "main, footer", so the query sent is
                            // "menu_name=main, footer".
                            val menu_name =
                                NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.default_menus.toString()
                                    .replace("[", "").replace("]", "")
                            val menuQuery: String = "menu_name=$menu_name"
                            // The menu and pages loads both go through the same SideMenuViewModel,
                            // and each call adds its own set of observers to it.
                            observeLoadMenuData(menuQuery)
                            // pagesQuery is a property initialiser, so it already holds
                            // "include[]" here even though it is declared further down the class.
                            observeSideMenuPagesLoadData(pagesQuery)
                        }
                    } catch (e: Exception) {
                        // The catch repeats the reads from the try. If the try failed on a null in
                        // this chain, the same null throws again here, the exception leaves this
                        // catch, and the outer catch at the end runs instead.
                        val menu_name =
                            NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.default_menus.toString()
                                .replace("[", "").replace("]", "")
                        val menuQuery: String = "menu_name=$menu_name"
                        observeLoadMenuData(menuQuery)
                        observeSideMenuPagesLoadData(pagesQuery)
                    }

                }
            }
        } catch (e: Exception) {
            // Reached when there is no selected store, when service_type cannot be read, or when
            // the menu catch above rethrows. In the last case the three loads may already have
            // started in the branch above, and calling them again starts them and registers their
            // observers a second time.
            try {
                observeCountryData("countries")
                observeSettingData()
                observeSideMenuCategoryLoadData()
            } catch (e: Exception) {

            }
        }
        // initview binds the bar views that setUiColor dereferences with !!, so initview must come
        // first. The bar is built from whatever store is saved now; a store that arrives later
        // reaches it through recreate in observeViewModel, or through applyLanguage when
        // "LanguageCheck" is "0".
        initview()
        setUiColor()

        //woo commerce points rewards
        try {
            // Turns the flag on when any active plugin's name equals the points-and-rewards plugin
            // name exactly, including case; with no selected store the !! throws, the empty catch
            // runs and the flag stays as it was.
            for (item in NewSharedPreference.getInstance().getSelectedNewStore()!!.active_plugins) {
                if (item.name.equals("WooCommerce Points and Rewards")) {
                    wooRewardsPoints = true
                }
            }
        } catch (e: Exception) {
        }

        // Compared with == true because the flag is a nullable Boolean; only stores with the
        // plugin create and observe the reward view model.
        if (wooRewardsPoints == true) {
            _getCouponRewardData()
        }

        //Storing screen height
        try {
            // Saves the height from Utils.getScreenHeight under Constants.screenSize; this class
            // never reads it back, and a failure is ignored.
            NewSharedPreference.getInstance().putInt(
                Constants.screenSize,
                Utils.getScreenHeight(this)
            )
        } catch (e: Exception) {

        }

    }

    /** The store's countries, kept under the pref [key] for the checkout screens. */
    private fun observeCountryData(key: String) {
        // The load starts before the observer is attached. LiveData gives its latest value to an
        // observer when it becomes active, so a result that arrives in between is still delivered.
        viewModelCountry.countryLoadData(key)
        viewModelCountry.customerCountryDataModel.observe(this, Observer {
            // Any emission, null included, marks "ApiHitStatus" as "1", which stops onCreate from
            // starting these loads on later creates.
            NewSharedPreference.getInstance().putString("ApiHitStatus", "1")
        })
    }

    /**
     * Creates the reward view model the first time it is needed and attaches the reward observers.
     * onCreate calls it only when the rewards plugin was found, so stores without it never fetch
     * reward data.
     */
    private fun _getCouponRewardData() {

        rewardViewModel = ViewModelProvider(this).get(RewardViewModel::class.java)
        observeRewardsData()
    }

    private fun observeSettingData() {
        // Starts the settings fetch, then attaches four observers to the same view model. The
        // first result observer and the error and loading observers do nothing with their values;
        // only the last result observer writes "ApiHitStatus" as "1", and only for a non-null
        // model.
        settingviewModel?.fetchSetingData()
        settingviewModel?.getCustomerSettingModel()?.observe(this, Observer { item ->
            try {

            } catch (e: Exception) {

            }
        })

        // Error values are only checked for null and then dropped; nothing on screen reacts to a
        // failed settings load.
        settingviewModel?.defaultLoadError?.observe(this, Observer { isError ->
            if (isError == null) return@Observer
        })

        // Loading values pass a null check into an if whose branches are both empty, so the
        // loading state changes nothing here.
        settingviewModel?.loading?.observe(this, Observer { isLoading ->
            if (isLoading == null) return@Observer

            if (isLoading == true) {

            } else {

            }
        })

        // let skips a null model, so only an actual settings response sets "ApiHitStatus" to "1".
        settingviewModel?.getCustomerSettingModel()?.observe(this, Observer { customerSettingModel ->
            customerSettingModel?.let { _ ->

                try {
                    NewSharedPreference.getInstance().putString("ApiHitStatus", "1")
                } catch (e: Exception) {

                }
            }
        })
    }

    /**
     * Requests the side-menu categories with an empty query and observes the response, error and
     * loading data in the same way observeSettingData does.
     */
    private fun observeSideMenuCategoryLoadData() {

        viewModelSideMenu?.sideMenuCatgeGoryData("")
        viewModelSideMenu?.getCustomerSideMenuCategoryRespnse()?.observe(this, Observer { item ->
            try {

            } catch (e: Exception) {

            }
        })

        // defaultLoadError and loading belong to the one SideMenuViewModel that the category, menu
        // and pages loads share, so each of those three methods adds another observer to these
        // same LiveData, each doing nothing with the value.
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

        // Only a non-null category response writes "ApiHitStatus"; the country, settings and three
        // side-menu loads all set this one key, so whichever answers first sets it to "1".
        viewModelSideMenu?.getCustomerSideMenuCategoryRespnse()?.observe(
            this,
            Observer { customerSideMenuCategoryRespnse ->
                customerSideMenuCategoryRespnse?.let { _ ->

                    try {
                        NewSharedPreference.getInstance().putString("ApiHitStatus", "1")
                    } catch (e: Exception) {

                    }
                }
            })
    }

    /**
     * Starts the menu load with the query built in onCreate, such as "menu_name=main", and
     * observes the menu response and the shared error and loading data.
     */
    private fun observeLoadMenuData(menuValue: String) {

        viewModelSideMenu?.menuLoadData(menuValue)
        // This first response observer has an empty body; the second one further down is the only
        // one that acts on the menu response.
        viewModelSideMenu?.getCustomeSideMenuResponseModel()?.observe(this, Observer { item ->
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

        // A non-null menu response marks "ApiHitStatus" as "1"; the menu data itself is not read
        // here.
        viewModelSideMenu?.getCustomeSideMenuResponseModel()?.observe(
            this,
            Observer { customeSideMenuResponseModel ->
                customeSideMenuResponseModel?.let { _ ->

                    try {
                        NewSharedPreference.getInstance().putString("ApiHitStatus", "1")
                    } catch (e: Exception) {

                    }
                }
            })
    }

    /**
     * Starts the pages load with finalvalues, which onCreate passes as pagesQuery, "include[]",
     * and observes its response like the other side-menu loads.
     */
    private fun observeSideMenuPagesLoadData(finalvalues: String) {
        viewModelSideMenu?.sideMenuIncludeData(finalvalues)
        viewModelSideMenu?.getCustomerSideMenuIncludeRespnse()?.observe(this, Observer { item ->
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

        // Like the others, this only sets "ApiHitStatus" to "1" for a non-null pages response.
        viewModelSideMenu?.getCustomerSideMenuIncludeRespnse()?.observe(
            this,
            Observer { customerSideMenuIncludeRespnse ->
                customerSideMenuIncludeRespnse?.let { _ ->

                    try {
                        NewSharedPreference.getInstance().putString("ApiHitStatus", "1")

                    } catch (e: Exception) {

                    }
                }
            })
    }

    /**
     * Query for the side-menu pages load. As a property initialiser it holds "include[]" from
     * construction, before onCreate reads it.
     */
    var pagesQuery: String = "include[]"

    /**
     * Starts the default store load and handles each store it emits: save it through
     * onStoreLoaded, then either open sign-in or, on a first start, recreate the activity.
     */
    private fun observeViewModel() {
        // Read once before the load starts, so the test at the end compares the store as it was
        // when this ran with the store onStoreLoaded has just saved.
        val storeKnown = NewSharedPreference.getInstance().selectedNewStore != null

        //Default store Data
        viewModel.defaultData()
        // The loaded store sets the theme and the endpoint URLs. On the app's first start this
        // screen was built before any store was known, so it is built again with the store.
        viewModel.storeDataModel.observe(this, Observer { storeDataModel ->
            onStoreLoaded(storeDataModel)
            // A store that shows its sign-in first opens it, with no location, until a customer signs in or, where the
            // store lets guests browse, goes on as a guest; that screen's back and sign-in lead on to this home.
            if (NewSharedPreference.getInstance().getString("LoginPageDisplay") == "1" && CustomerSession.userId == null &&
                !(NewSharedPreference.getInstance().getString("DisPlaySkip") == "1" && NewSharedPreference.getInstance().getBoolean(IS_GUEST))) {
                NewSharedPreference.getInstance().putString(Constants.location, "")
                // finish closes this home screen, and return@Observer ends the callback before the
                // recreate check, so the activity is not rebuilt behind sign-in.
                startActivity(Intent(this, NewCustomerLoginActivity::class.java))
                finish()
                return@Observer
            }
            // In the recreated instance storeKnown starts true, so this test cannot trigger a
            // second recreate.
            if (!storeKnown && NewSharedPreference.getInstance().selectedNewStore != null) recreate()
        })
    }

    /**
     * Filled from the saved or store language code by onStoreLoaded and onResume: languageCode
     * keeps the whole code, such as "en-US", language the part before "-", and region the part
     * after it.
     */
    private var languageCode: String? = null
    private var language: String? = null
    private var region: String? = null

    // Writes the store's theme, app settings and API endpoint values into shared preferences,
    // then applies the selected language.
    private fun onStoreLoaded(storeData: DataStore) {
        // The saved JSON under "responseDefaultModel" is parsed into a DataStore; storeData, the
        // value the observer received, is what the theme, settings and endpoint writes below read.
        var strNewStore = NewSharedPreference.instance.getString("responseDefaultModel");
        var storeDefaultModel = Gson().fromJson(strNewStore, DataStore::class.java);
        try {
            // The dialog appears only when the saved failure code is exactly "HTTP 420" and a
            // failure message is stored. Showing it does not stop the method, which goes on
            // writing prefs while the dialog is open.
            if (NewSharedPreference.instance.getString(Constants.defaultFailCode) == "HTTP 420" && NewSharedPreference.instance.getString(
                    Constants.defaultFail
                ) != "") {
                // The title is the fixed text "Error" and the message is the stored failure text;
                // OK calls onErrorDialogClick, whose body is empty, so the press only closes the
                // dialog.
                AlertDialog.Builder(this).setTitle("Error")
                    .setMessage(NewSharedPreference.instance.getString(Constants.defaultFail))
                    .setPositiveButton(resources.getString(R.string.ok), { dialogInterface, i ->
                        onErrorDialogClick(
                            this, dialogInterface, i)
                    }).show();
            }
        } catch (e: Exception) {
        }
        // This stores the model parsed from "responseDefaultModel", not storeData. The
        // selectedNewStore reads further down (the currency and the language) therefore see the
        // saved copy. If that JSON gives no model, those reads hit !! and their try blocks skip
        // them.
        NewSharedPreference.instance.setSelectedNewStore(storeDefaultModel)
        // ConsentForm has its own try, so a null on this path loses only this key. The next block
        // reads the same consent path again and stops there instead.
        try {
            NewSharedPreference.instance.putString("ConsentForm",
                storeData.theme!!.subscription_add_ons!!.consent_form_feature!!.status.toString())
        } catch (e: Exception) {
        }
        // One try covers all the writes that follow. The first null hit by a !! throws, and every
        // key after it is skipped for this call. For example, a null aws_directory leaves
        // LoginScreenAppId and everything after it unwritten. Keys written before the throw keep
        // their new values.
        try {
            NewSharedPreference.instance!!.putString("ButtonTextColor",
                storeData.theme!!.loginsignup_screen!!.login_screen_button_text_color.toString())
            NewSharedPreference.instance!!.putString("ButtonColor",
                storeData.theme!!.loginsignup_screen!!.login_screen_button_color.toString())
            // consent_form_feature.data is first read here, so a store without consent-form data
            // stops the block after only "ButtonTextColor" and "ButtonColor" are written.
            NewSharedPreference.instance.putString("ConsentFormTitle",
                storeData.theme!!.subscription_add_ons!!.consent_form_feature!!.data!!.form_title.toString())
            NewSharedPreference.instance.putString("ConsentFormDescription",
                storeData.theme!!.subscription_add_ons!!.consent_form_feature!!.data!!.form_description.toString())
            NewSharedPreference.instance.putString("PrimaryColor",
                storeData.theme!!.loginsignup_screen!!.login_screen_primary_color!!.toString())
            NewSharedPreference.instance.putString("SecondaryColor",
                storeData.theme!!.loginsignup_screen!!.login_screen_secondary_color!!.toString())
            NewSharedPreference.instance!!.putString("LoginBackGroundColor",
                storeData.theme!!.loginsignup_screen!!.login_screen_bg_color!!.toString())
            NewSharedPreference.instance!!.putString("LoginBackGroundImage",
                storeData.theme!!.loginsignup_screen!!.login_screen_bg_image!!.toString())
            NewSharedPreference.instance!!.putString("LoginScreenBackground",
                storeData.aws_directory!!.loginRegister!!.loginBackground!!.background.toString())
            NewSharedPreference.instance!!.putString("LoginScreenAppId",
                storeData.theme!!.loginsignup_screen!!.app_id!!.toString())
            // "AwsUrl" keeps the asset base as text; initview builds icon addresses from the
            // selected store's aws_url directly rather than from this key.
            NewSharedPreference.instance!!.putString("AwsUrl",
                storeData.aws_url!!.toString())
            NewSharedPreference.instance!!.putString("UserId",
                storeData.theme!!.loginsignup_screen!!.user_id.toString())
            NewSharedPreference.instance!!.putString("LoginOpacityColor",
                storeData.theme!!.loginsignup_screen!!.opacity_color.toString())
            NewSharedPreference.instance!!.putString("LoginOpacityPercent",
                storeData.theme!!.loginsignup_screen!!.opacity_percent.toString())
            NewSharedPreference.instance!!.putString("AppLogoImage",
                storeData.theme!!.loginsignup_screen!!.login_screen_app_logo_image.toString())
            NewSharedPreference.instance!!.putString("AppLogoText",
                storeData.theme!!.loginsignup_screen!!.login_screen_app_logo_text.toString())
            NewSharedPreference.instance!!.putString("AppLogoTextColor",
                storeData.theme!!.loginsignup_screen!!.login_screen_app_logo_text_color.toString())
            NewSharedPreference.instance!!.putString("AppLogo",
                storeData.aws_directory!!.loginRegister!!.loginLogo!!.logo.toString())
            // "LoginPageDisplay" and "DisPlaySkip" are what the sign-in test in observeViewModel
            // compares with "1", right after this method returns. If the block ended before these
            // lines, that test reads the values an earlier call stored.
            NewSharedPreference.instance!!.putString("LoginPageDisplay",
                storeData.theme!!.app_settings!!.general_settings!!.is_login_first_screen.toString())
            NewSharedPreference.instance!!.putString("DisPlaySkip",
                storeData.theme!!.app_settings!!.general_settings!!.guest_browsing_allowed_bool.toString())
            NewSharedPreference.instance!!.putString("FaceBookAllowed",
                storeData.theme!!.app_settings!!.general_settings!!.social_login_fb_allowed_bool.toString())
            NewSharedPreference.instance!!.putString("GoogleAllowed",
                storeData.theme!!.app_settings!!.general_settings!!.social_login_google_allowed_bool.toString())
            NewSharedPreference.instance!!.putString("RegistrationAllowed",
                storeData.theme!!.app_settings!!.general_settings!!.user_registration_allowed_bool.toString())
            NewSharedPreference.instance!!.putString("CustomerTermsAndCondition",
                storeData.theme!!.app_settings!!.general_settings!!.website_terms_conditions_page_url.toString())
            // "SignInUpModule" and "DisableLoginSignUpModule" are both filled from
            // disable_login_signup_module, so they always hold the same text.
            NewSharedPreference.instance!!.putString("SignInUpModule",
                storeData.theme!!.app_settings!!.general_settings!!.disable_login_signup_module.toString())
            // "DisplayShareOption" and "AppShareOption" are both filled from
            // app_share_allowed_bool.
            NewSharedPreference.instance!!.putString("DisplayShareOption",
                storeData.theme!!.app_settings!!.general_settings!!.app_share_allowed_bool.toString())
            NewSharedPreference.instance!!.putString("DisplayShareUrl",
                storeData.theme!!.app_settings!!.general_settings!!.app_share_url.toString())
            // Header colours come from base_style, the same object setUiColor keeps in baseStyle.
            NewSharedPreference.instance!!.putString("HeaderPrimaryColor",
                storeData.theme!!.base_style!!.header_primary_color.toString())
            NewSharedPreference.instance!!.putString("HeaderSecondaryColor",
                storeData.theme!!.base_style!!.header_secondary_color.toString())
            NewSharedPreference.instance!!.putString("DisableLoginSignUpModule",
                storeData.theme!!.app_settings!!.general_settings!!.disable_login_signup_module.toString())
            NewSharedPreference.instance!!.putString("AppShareOption",
                storeData.theme!!.app_settings!!.general_settings!!.app_share_allowed_bool.toString())
            NewSharedPreference.instance!!.putString("AppBusinessEmail",
                storeData.theme!!.app_settings!!.app_business_details!!.business_contact_email.toString())
            NewSharedPreference.instance!!.putString("AppBusinessCall",
                storeData.theme!!.app_settings!!.app_business_details!!.business_contact_phone.toString())
            // "ServiceType" stores storeData's service_type as text; onCreate's branch on service
            // type reads the selected store instead of this key.
            NewSharedPreference.instance!!.putString("ServiceType",
                storeData.service_type.toString())
            NewSharedPreference.instance!!.putString("StoreAuthorization",
                storeData.store_authorization.toString())
            NewSharedPreference.instance!!.putString("MenuType",
                storeData.theme!!.app_settings!!.menu!!.menu_type.toString())
            // custom_menu_categories.enable is read with !!, so a store without that object ends
            // the block here, leaving the pages, blog, default-menu and bottom-menu keys
            // unwritten.
            NewSharedPreference.instance!!.putString("CustomMenuCategories",
                storeData.theme!!.app_settings!!.menu!!.custom_menu_categories!!.enable!!.toString())
            // The "CustomMenuCategoriesPages" key holds custom_menu_pages.include, while
            // "CustomMenuCategoriesPagesEnable" holds custom_menu_pages.enable.
            NewSharedPreference.instance!!.putString(
                "CustomMenuCategoriesPages",
                storeData.theme!!.app_settings!!.menu!!.custom_menu_pages!!.include!!.toString())
            NewSharedPreference.instance!!.putString("CustomMenuBlog",
                storeData.theme!!.app_settings!!.menu!!.custom_menu_blogs!!.enable!!.toString())
            NewSharedPreference.instance!!.putString("CustomMenuCategoriesPagesEnable",
                storeData.theme!!.app_settings!!.menu!!.custom_menu_pages!!.enable!!.toString())
            // "DefaultMenu" keeps the raw default_menus text, brackets included; onCreate strips
            // the brackets from the same field to build its menu query.
            NewSharedPreference.instance!!.putString(
                "DefaultMenu",                storeData.theme!!.app_settings!!.menu!!.default_menus.toString()  )

            // "BottomMenuItem" receives the bottom menu object's toString text; initview reads the
            // bottom menu from the selected store, not from this key.
            NewSharedPreference.instance!!.putString("BottomMenuItem",
                storeData.theme!!.app_settings!!.app_bottom_menu!!.toString())
        } catch (e: Exception) {
        }
        try {
            // The symbol comes from the saved store rather than storeData. With no saved store the
            // !! throws, the catch prints the stack trace, and the key keeps the symbol from an
            // earlier call.
            NewSharedPreference.instance.putString(Constants.currencySymbolKey,
                NewSharedPreference.instance!!.selectedNewStore!!.currency_symbol.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs outside the try, so it uses whatever is stored under the key, including a
        // value from an earlier call if the currency write failed. Html.fromHtml decodes HTML entities, so
        // "&#36;" is stored as "$" in Constants.currencySymbol.
        Constants.currencySymbol = Html.fromHtml(NewSharedPreference.instance!!.getString(
            Constants.currencySymbolKey)).toString()

        // Shipping is switched on for every store load; nothing in this method ever sets it false.
        NewSharedPreference.instance!!.putBoolean(Constants.SHIPPING_ENABLE, true)
        try {
            // The status is read through ?., so a store with no language_support_feature gets
            // null, which is not 1, and takes the "No" branch that uses only the saved code. A
            // null store, theme or add-ons object throws at !! and the outer catch skips the whole
            // language step.
            if (NewSharedPreference.instance!!.selectedNewStore!!.theme!!.subscription_add_ons!!.language_support_feature?.status == 1) {
                //Yes
                if (NewSharedPreference.instance.getString(Constants.languageCode).length == 0) {
                    // Reached only when no code is saved yet, so the store language is used just
                    // once; after it is saved, later loads take the else branch and keep the saved
                    // code.
                    try {
                        // The store language uses "_" while the saved code uses "-". For example,
                        // "en_US" becomes "en-US", which is saved and split into language "en" and
                        // region "US".
                        languageCode =
                            NewSharedPreference.instance!!.selectedNewStore!!.language.toString()
                                .replace("_", "-")
                        // "zh-TW" is the one store language not saved as-is. Its saved code and
                        // the value applied are both "ab", and region is left untouched.
                        if (languageCode.equals("zh-TW")) {
                            NewSharedPreference.instance!!.putString(Constants.languageCode, "ab")
                            language = "ab"
                        } else {
                            NewSharedPreference.instance!!.putString(Constants.languageCode,
                                languageCode!!)
                            var parts = languageCode!!.split("-")
                            language = parts[0]
                            // A code without "-" has only one part, so index 1 throws. For
                            // example, "fr" splits to ["fr"]. The catch then sets language to the
                            // whole code, and region keeps whatever it held before.
                            region = parts[1]
                        }
                    } catch (e: Exception) {
                        // If the exception came from the earlier !! reads, languageCode may still be null
                        // here. language!! on the next line then throws, and the outer catch skips
                        // applyLanguage.
                        language = languageCode
                    }
                    // Only the language part is passed on. region is stored on the instance but is
                    // not used in this method.
                    applyLanguage(this, language!!);
                } else {
                    try {
                        languageCode =
                            NewSharedPreference.instance!!.getString(Constants.languageCode)
                        // Same split as the store path. For example, a saved "de-DE" gives language
                        // "de", and a saved "de" gives language "de" through the catch.
                        var parts = languageCode!!.split("-")
                        language = parts[0]
                        region = parts[1]
                    } catch (e: Exception) {
                        // When the saved code is null, languageCode!! throws, language becomes null, and
                        // language!! below throws into the outer catch. In that case no language is
                        // applied.
                        language = languageCode
                    }
                    // Only the part before "-" reaches applyLanguage: a saved "pt-BR" builds its
                    // Locale from "pt" alone.
                    applyLanguage(this, language!!);
                }
            } else {
                //No
                try {
                    // With language support off, only the saved code is used and the store
                    // language is ignored. If nothing is saved, the same null path as above
                    // applies.
                    languageCode =
                        NewSharedPreference.instance!!.getString(Constants.languageCode)
                    // The split rules match the store path's: "xx-YY" gives language "xx", and a code with no "-"
                    // gives the whole code through the catch.
                    var parts = languageCode!!.split("-")
                    language = parts[0]
                    region = parts[1]
                } catch (e: Exception) {
                    language = languageCode
                }
                // As in the other branches, a saved "fr-CA" applies "fr", and with nothing saved
                // the locale is left as it was.
                applyLanguage(this, language!!);
            }
        } catch (e: Exception) {
        }
        // Each endpoint key receives a full address made of a base, "/", and a route. A key whose
        // statuses and routes all fail the tests keeps the address an earlier call stored, so
        // values from a previous store can remain. Any exception, such as a null api_version_info,
        // ends the section and also skips the "isDefaultHitStatus" write at the end.
        try {
            // Statuses and bases are compared as text, so only a status of exactly "1" and a base
            // that is not empty choose a path.
            var apiV2Status = storeData.api_v2_status.toString()
            var apiV1Status = storeData.api_v1_status.toString()
            var apiV2BaseUrl = storeData.api_v2_baseurl.toString()
            var apiV1BaseUrl = storeData.api_v1_baseurl.toString()
            Log.e("apiV2Status", apiV2Status)
            // The v2 path needs api_v2_status "1" and a non-empty v2 base. For example status "1"
            // with an empty base falls to the v1 test below, and if that also fails, no endpoint
            // key is written by this call.
            if (apiV2Status == "1" && apiV2BaseUrl != "") {
                // Login: v2_status 1 and v2_route "r2" store the v2 base plus "/r2" under
                // Constants.getLoginApi.
                if (storeData.api_version_info.api_ams_wc_login.v2_status == 1) {
                    // A v2 status of 1 with an empty v2 route falls back to the v1 route. This
                    // mirrors the else branch below, so both cases store the same URL.
                    if (storeData.api_version_info.api_ams_wc_login.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getLoginApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_login.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_login.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_login.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getLoginApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_login.v1_route)
                        }
                    }
                } else {
                    // With v2 off for login, v1 is tried and still joined to the v2 base:
                    // v2_status 0, v1_status 1 and v1_route "r1" give the v2 base plus "/r1".
                    // v1_status 1 with an empty v1_route writes nothing.
                    if (storeData.api_version_info.api_ams_wc_login.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_login.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getLoginApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_login.v1_route)
                    }
                }
                // Register: if both v2_status and v1_status are 0, Constants.getRegisterApi is not
                // written and keeps the address an earlier store load left there.
                if (storeData.api_version_info.api_ams_wc_register.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_register.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getRegisterApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_register.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_register.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_register.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getRegisterApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_register.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_register.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_register.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getRegisterApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_register.v1_route)
                    }
                }
                // Dashboard: v2_status 1 with an empty v2_route, plus v1_status 1 with v1_route
                // "r1", store the v2 base plus "/r1" under Constants.dashBoardApi.
                if (storeData.api_version_info.api_ams_wc_get_async_dashboard.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_async_dashboard.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.dashBoardApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_async_dashboard.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_async_dashboard.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_async_dashboard.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.dashBoardApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_async_dashboard.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_async_dashboard.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_async_dashboard.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.dashBoardApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_async_dashboard.v1_route)
                    }
                }
                // Countries: only a status of exactly 1 counts, so a v2_status of 2 is handled
                // like 0 and the v1 route is tried for Constants.getCountryApi.
                if (storeData.api_version_info.api_ams_wc_get_countries.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_countries.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCountryApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_countries.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_countries.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_countries.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getCountryApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_countries.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_countries.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_countries.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCountryApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_countries.v1_route)
                    }
                }
                // Payment gateways: v2_status 1 with an empty v2_route and v1_status 0 leave
                // Constants.getPaymentGateWayApi unchanged.
                if (storeData.api_version_info.api_ams_wc_get_payment_gateways.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_payment_gateways.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getPaymentGateWayApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_payment_gateways.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_payment_gateways.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_payment_gateways.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getPaymentGateWayApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_payment_gateways.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_payment_gateways.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_payment_gateways.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getPaymentGateWayApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_payment_gateways.v1_route)
                    }
                }
                // All settings: v2_status 0 with v1_status 1 but an empty v1_route also writes
                // nothing to Constants.getCustomerSettingApi.
                if (storeData.api_version_info.api_ams_wc_get_all_settings.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_all_settings.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomerSettingApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_all_settings.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_all_settings.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_all_settings.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getCustomerSettingApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_all_settings.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_all_settings.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_all_settings.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomerSettingApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_all_settings.v1_route)
                    }
                }
                // Shipping methods: the address written to Constants.getApplicableShippingApi
                // starts with the v2 base on this path, whichever route is used.
                if (storeData.api_version_info.api_ams_wc_get_applicable_shipping_method.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_applicable_shipping_method.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getApplicableShippingApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_applicable_shipping_method.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_applicable_shipping_method.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_applicable_shipping_method.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getApplicableShippingApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_applicable_shipping_method.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_applicable_shipping_method.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_applicable_shipping_method.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getApplicableShippingApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_applicable_shipping_method.v1_route)
                    }
                }
                // Cart verification fills Constants.getVerifyCartItemApi; the v2 route wins over
                // the v1 route whenever v2_status is 1 and the v2 route is not empty.
                if (storeData.api_version_info.api_ams_wc_post_verify_cart_items.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_post_verify_cart_items.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getVerifyCartItemApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_post_verify_cart_items.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_post_verify_cart_items.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_post_verify_cart_items.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getVerifyCartItemApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_post_verify_cart_items.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_post_verify_cart_items.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_post_verify_cart_items.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getVerifyCartItemApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_post_verify_cart_items.v1_route)
                    }
                }
                // Order details: Constants.getOrderDetailsApi follows the same v2-first choice.
                if (storeData.api_version_info.api_ams_wc_get_order_details.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_order_details.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getOrderDetailsApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_order_details.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_order_details.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_order_details.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getOrderDetailsApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_order_details.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_order_details.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_order_details.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getOrderDetailsApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_order_details.v1_route)
                    }
                }
                // Guest orders use their own key, Constants.getCreateGuestOrderApi, apart from the
                // signed-in order key filled next.
                if (storeData.api_version_info.api_ams_wc_post_create_guest_order.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_post_create_guest_order.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCreateGuestOrderApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_post_create_guest_order.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_post_create_guest_order.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_post_create_guest_order.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getCreateGuestOrderApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_post_create_guest_order.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_post_create_guest_order.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_post_create_guest_order.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCreateGuestOrderApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_post_create_guest_order.v1_route)
                    }
                }
                // Signed-in order creation fills Constants.getCreateOrderApi under the same rule.
                if (storeData.api_version_info.api_ams_wc_post_create_order.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_post_create_order.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCreateOrderApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_post_create_order.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_post_create_order.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_post_create_order.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getCreateOrderApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_post_create_order.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_post_create_order.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_post_create_order.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCreateOrderApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_post_create_order.v1_route)
                    }
                }
                // The order list fills Constants.getMyOrderApi; for v2_status 1 and v2_route "r",
                // the stored text is the v2 base, "/" and "r".
                if (storeData.api_version_info.api_ams_wc_get_orders.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_orders.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getMyOrderApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_orders.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_orders.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_orders.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getMyOrderApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_orders.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_orders.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_orders.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getMyOrderApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_orders.v1_route)
                    }
                }
                // Coupons fill Constants.couponApi; the v1 route here is used only when v2 is off
                // or its route is empty.
                if (storeData.api_version_info.api_ams_wc_get_coupon.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_coupon.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.couponApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_coupon.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_coupon.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_coupon.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.couponApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_coupon.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_coupon.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_coupon.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.couponApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_coupon.v1_route)
                    }
                }
                // Menus fill Constants.customerSideMenuApi under the same rule.
                if (storeData.api_version_info.api_ams_wc_get_menu.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_menu.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.customerSideMenuApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_menu.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_menu.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_menu.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.customerSideMenuApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_menu.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_menu.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_menu.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.customerSideMenuApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_menu.v1_route)
                    }
                }
                // All product categories fill Constants.customerGetAllCategoryApi.
                if (storeData.api_version_info.api_ams_wc_get_all_categories.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_all_categories.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.customerGetAllCategoryApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_all_categories.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_all_categories.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_all_categories.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.customerGetAllCategoryApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_all_categories.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_all_categories.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_all_categories.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.customerGetAllCategoryApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_all_categories.v1_route)
                    }
                }
                // Blogs fill Constants.getBlogsApi; both statuses at 0 leave the key as it was.
                if (storeData.api_version_info.api_ams_wc_get_blogs.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_blogs.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getBlogsApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_blogs.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_blogs.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_blogs.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getBlogsApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_blogs.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_blogs.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_blogs.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getBlogsApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_blogs.v1_route)
                    }
                }
                // Pages fill Constants.getPagesApi.
                if (storeData.api_version_info.api_ams_wc_get_pages.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_pages.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getPagesApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_pages.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_pages.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_pages.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getPagesApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_pages.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_pages.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_pages.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getPagesApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_pages.v1_route)
                    }
                }
                // The pages route resolved just above is written a second time under
                // customerSideMenuPagesApi, using the same v2/v1 rule. Both keys end up with the
                // same URL.
                if (storeData.api_version_info.api_ams_wc_get_pages.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_pages.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.customerSideMenuPagesApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_pages.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_pages.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_pages.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.customerSideMenuPagesApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_pages.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_pages.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_pages.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.customerSideMenuPagesApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_pages.v1_route)
                    }
                }
                // Blog categories fill Constants.getAllBlogCategoryApi.
                if (storeData.api_version_info.api_ams_wc_get_all_blog_categories.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_all_blog_categories.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getAllBlogCategoryApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_all_blog_categories.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_all_blog_categories.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_all_blog_categories.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getAllBlogCategoryApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_all_blog_categories.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_all_blog_categories.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_all_blog_categories.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getAllBlogCategoryApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_all_blog_categories.v1_route)
                    }
                }
                // Points-and-rewards settings fill Constants.customerRewardsSettingApi, written
                // for every store whether or not the rewards plugin is active.
                if (storeData.api_version_info.api_ams_wc_get_pr_settings.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_pr_settings.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.customerRewardsSettingApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_pr_settings.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_pr_settings.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_pr_settings.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.customerRewardsSettingApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_pr_settings.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_pr_settings.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_pr_settings.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.customerRewardsSettingApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_pr_settings.v1_route)
                    }
                }
                // The effective discount route fills Constants.getEffectiveDiscountApi.
                if (storeData.api_version_info.api_ams_wc_get_pr_effective_discount.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_pr_effective_discount.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getEffectiveDiscountApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_pr_effective_discount.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_pr_effective_discount.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_pr_effective_discount.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getEffectiveDiscountApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_pr_effective_discount.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_pr_effective_discount.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_pr_effective_discount.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getEffectiveDiscountApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_pr_effective_discount.v1_route)
                    }
                }
                // Custom posts fill Constants.getCustomPostApi and custom post details the next
                // key; each is chosen on its own statuses, so one may use its v2 route while the
                // other uses its v1 route.
                if (storeData.api_version_info.api_ams_wc_get_custom_posts.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_custom_posts.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomPostApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_custom_posts.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_custom_posts.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_custom_posts.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getCustomPostApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_custom_posts.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_custom_posts.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_custom_posts.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomPostApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_custom_posts.v1_route)
                    }
                }
                if (storeData.api_version_info.api_ams_wc_get_custom_post_details.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_custom_post_details.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomPostDetailsApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_custom_post_details.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_custom_post_details.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_custom_post_details.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getCustomPostDetailsApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_custom_post_details.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_custom_post_details.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_custom_post_details.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomPostDetailsApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_custom_post_details.v1_route)
                    }
                }
                // User verification fills Constants.getVerifyUserApi.
                if (storeData.api_version_info.api_ams_wc_verify_user.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_verify_user.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getVerifyUserApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_verify_user.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_verify_user.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_verify_user.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getVerifyUserApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_verify_user.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_verify_user.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_verify_user.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getVerifyUserApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_verify_user.v1_route)
                    }
                }
                // The user profile fills Constants.getUserProfileApi.
                if (storeData.api_version_info.api_ams_wc_get_user_profile.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_user_profile.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getUserProfileApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_user_profile.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_user_profile.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_user_profile.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getUserProfileApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_user_profile.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_user_profile.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_user_profile.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getUserProfileApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_user_profile.v1_route)
                    }
                }
                // The user-profile route set above is also stored under getUserProfileDetailsApi.
                // Both keys get the same URL.
                if (storeData.api_version_info.api_ams_wc_get_user_profile.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_user_profile.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getUserProfileDetailsApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_user_profile.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_user_profile.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_user_profile.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getUserProfileDetailsApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_user_profile.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_user_profile.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_user_profile.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getUserProfileDetailsApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_user_profile.v1_route)
                    }
                }
                // Auth cookies fill Constants.getUserAuthApi.
                if (storeData.api_version_info.api_ams_wc_get_user_auth_cookies.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_user_auth_cookies.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getUserAuthApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_user_auth_cookies.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_user_auth_cookies.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_user_auth_cookies.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getUserAuthApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_user_auth_cookies.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_user_auth_cookies.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_user_auth_cookies.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getUserAuthApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_user_auth_cookies.v1_route)
                    }
                }
                // Password change fills Constants.getUserChangePasswordApi.
                if (storeData.api_version_info.api_ams_wc_post_user_profile_change_password.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_post_user_profile_change_password.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getUserChangePasswordApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_post_user_profile_change_password.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_post_user_profile_change_password.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_post_user_profile_change_password.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getUserChangePasswordApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_post_user_profile_change_password.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_post_user_profile_change_password.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_post_user_profile_change_password.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getUserChangePasswordApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_post_user_profile_change_password.v1_route)
                    }
                }
                // Logout fills Constants.logoutApi.
                if (storeData.api_version_info.api_ams_wc_get_logout.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_logout.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.logoutApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_logout.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_logout.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_logout.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.logoutApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_logout.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_logout.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_logout.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.logoutApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_logout.v1_route)
                    }
                }
                // Checkout fields fill Constants.getCheckOutFieldApi.
                if (storeData.api_version_info.api_ams_wc_get_checkout_fields.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_checkout_fields.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCheckOutFieldApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_checkout_fields.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_checkout_fields.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_checkout_fields.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getCheckOutFieldApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_checkout_fields.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_checkout_fields.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_checkout_fields.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCheckOutFieldApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_checkout_fields.v1_route)
                    }
                }
                // The password reset route fills Constants.customerForgetPasswordApi.
                if (storeData.api_version_info.api_ams_wc_post_send_password_reset_link.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_post_send_password_reset_link.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.customerForgetPasswordApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_post_send_password_reset_link.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_post_send_password_reset_link.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_post_send_password_reset_link.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.customerForgetPasswordApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_post_send_password_reset_link.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_post_send_password_reset_link.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_post_send_password_reset_link.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.customerForgetPasswordApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_post_send_password_reset_link.v1_route)
                    }
                }
                // Products fill Constants.getCustomerProductsApi.
                if (storeData.api_version_info.api_ams_wc_get_products.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_products.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomerProductsApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_products.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_products.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_products.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getCustomerProductsApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_products.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_products.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_products.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomerProductsApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_products.v1_route)
                    }
                }
                // Product reviews fill Constants.getCustomerProductReviewApi.
                if (storeData.api_version_info.api_ams_wc_get_product_reviews.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_product_reviews.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomerProductReviewApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_product_reviews.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_product_reviews.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_product_reviews.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getCustomerProductReviewApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_product_reviews.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_product_reviews.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_product_reviews.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomerProductReviewApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_product_reviews.v1_route)
                    }
                }
                // Product search fills Constants.getCustomerSearchProductApi.
                if (storeData.api_version_info.api_ams_wc_get_search_products.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_search_products.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomerSearchProductApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_search_products.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_search_products.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_search_products.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getCustomerSearchProductApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_search_products.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_search_products.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_search_products.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomerSearchProductApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_search_products.v1_route)
                    }
                }
                // Product details go under Constants.getCustomerDetailsApi.
                if (storeData.api_version_info.api_ams_wc_get_product_details.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_product_details.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomerDetailsApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_product_details.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_product_details.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_product_details.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getCustomerDetailsApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_product_details.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_product_details.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_product_details.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomerDetailsApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_product_details.v1_route)
                    }
                }
                // The product-reviews route set above is also stored under getCustomerReviewApi, so
                // it matches getCustomerProductReviewApi.
                if (storeData.api_version_info.api_ams_wc_get_product_reviews.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_product_reviews.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomerReviewApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_product_reviews.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_product_reviews.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_product_reviews.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getCustomerReviewApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_product_reviews.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_product_reviews.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_product_reviews.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomerReviewApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_product_reviews.v1_route)
                    }
                }
                // Review star ratings fill Constants.getCustomerProductReviewStarRating.
                if (storeData.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomerProductReviewStarRating,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getCustomerProductReviewStarRating,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomerProductReviewStarRating,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v1_route)
                    }
                }
                // Posting a review fills Constants.getCustomerProductSubmitReviewApi, the last key
                // of the v2 path.
                if (storeData.api_version_info.api_ams_wc_post_product_reviews.v2_status == 1) {
                    if (storeData.api_version_info.api_ams_wc_post_product_reviews.v2_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomerProductSubmitReviewApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_post_product_reviews.v2_route)
                    } else {
                        if (storeData.api_version_info.api_ams_wc_post_product_reviews.v1_status == 1 &&
                            storeData.api_version_info.api_ams_wc_post_product_reviews.v1_route != "") {
                            NewSharedPreference.instance!!.putString(Constants.getCustomerProductSubmitReviewApi,
                                apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_post_product_reviews.v1_route)
                        }
                    }
                } else {
                    if (storeData.api_version_info.api_ams_wc_post_product_reviews.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_post_product_reviews.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomerProductSubmitReviewApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_post_product_reviews.v1_route)
                    }
                }
            } else {
                // The v1 path runs when the v2 test fails. It needs api_v1_status "1" and a
                // non-empty v1 base, looks only at v1_status and v1_route, and joins routes to the
                // v1 base: base "B" and route "r" give "B/r". If this test fails too, no key
                // changes.
                if (apiV1Status == "1" && apiV1BaseUrl != "") {
                    // Login on this path ignores the v2 route even when its status is 1; only
                    // v1_status 1 with a non-empty v1_route writes Constants.getLoginApi.
                    if (storeData.api_version_info.api_ams_wc_login.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_login.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getLoginApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_login.v1_route)
                    }
                    // Register: v1_status 0 leaves Constants.getRegisterApi with its earlier
                    // value, since this path has no other route to fall back on.
                    if (storeData.api_version_info.api_ams_wc_register.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_register.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getRegisterApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_register.v1_route)
                    }
                    if (storeData.api_version_info.api_ams_wc_get_async_dashboard.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_async_dashboard.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.dashBoardApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_async_dashboard.v1_route)
                    }
                    // Countries: v1 base "B" and v1_route "r" store "B/r" under
                    // Constants.getCountryApi.
                    if (storeData.api_version_info.api_ams_wc_get_countries.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_countries.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCountryApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_countries.v1_route)
                    }
                    if (storeData.api_version_info.api_ams_wc_get_payment_gateways.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_payment_gateways.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getPaymentGateWayApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_payment_gateways.v1_route)
                    }
                    // Settings fill Constants.getCustomerSettingApi from the v1 route only.
                    if (storeData.api_version_info.api_ams_wc_get_all_settings.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_all_settings.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomerSettingApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_all_settings.v1_route)
                    }
                    if (storeData.api_version_info.api_ams_wc_get_applicable_shipping_method.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_applicable_shipping_method.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getApplicableShippingApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_applicable_shipping_method.v1_route)
                    }
                    if (storeData.api_version_info.api_ams_wc_post_verify_cart_items.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_post_verify_cart_items.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getVerifyCartItemApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_post_verify_cart_items.v1_route)
                    }
                    if (storeData.api_version_info.api_ams_wc_get_order_details.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_order_details.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getOrderDetailsApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_order_details.v1_route)
                    }
                    if (storeData.api_version_info.api_ams_wc_post_create_guest_order.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_post_create_guest_order.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCreateGuestOrderApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_post_create_guest_order.v1_route)
                    }
                    if (storeData.api_version_info.api_ams_wc_post_create_order.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_post_create_order.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCreateOrderApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_post_create_order.v1_route)
                    }
                    if (storeData.api_version_info.api_ams_wc_get_orders.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_orders.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getMyOrderApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_orders.v1_route)
                    }
                    // Coupons fill Constants.couponApi from the v1 route.
                    if (storeData.api_version_info.api_ams_wc_get_coupon.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_coupon.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.couponApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_coupon.v1_route)
                    }
                    // Menus fill Constants.customerSideMenuApi from the v1 route.
                    if (storeData.api_version_info.api_ams_wc_get_menu.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_menu.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.customerSideMenuApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_menu.v1_route)
                    }
                    if (storeData.api_version_info.api_ams_wc_get_all_categories.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_all_categories.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.customerGetAllCategoryApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_all_categories.v1_route)
                    }
                    if (storeData.api_version_info.api_ams_wc_get_blogs.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_blogs.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getBlogsApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_blogs.v1_route)
                    }
                    // Pages fill Constants.getPagesApi; the next test writes the same address to
                    // customerSideMenuPagesApi, as the v2 path does.
                    if (storeData.api_version_info.api_ams_wc_get_pages.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_pages.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getPagesApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_pages.v1_route)
                    }
                    if (storeData.api_version_info.api_ams_wc_get_pages.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_pages.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.customerSideMenuPagesApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_pages.v1_route)
                    }
                    if (storeData.api_version_info.api_ams_wc_get_all_blog_categories.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_all_blog_categories.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getAllBlogCategoryApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_all_blog_categories.v1_route)
                    }
                    // Points-and-rewards settings fill Constants.customerRewardsSettingApi.
                    if (storeData.api_version_info.api_ams_wc_get_pr_settings.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_pr_settings.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.customerRewardsSettingApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_pr_settings.v1_route)
                    }
                    if (storeData.api_version_info.api_ams_wc_get_pr_effective_discount.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_pr_effective_discount.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getEffectiveDiscountApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_pr_effective_discount.v1_route)
                    }
                    if (storeData.api_version_info.api_ams_wc_get_custom_posts.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_custom_posts.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomPostApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_custom_posts.v1_route)
                    }
                    if (storeData.api_version_info.api_ams_wc_get_custom_post_details.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_custom_post_details.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomPostDetailsApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_custom_post_details.v1_route)
                    }
                    if (storeData.api_version_info.api_ams_wc_verify_user.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_verify_user.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getVerifyUserApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_verify_user.v1_route)
                    }
                    // The profile route fills Constants.getUserProfileApi, and the next test
                    // copies the same address to getUserProfileDetailsApi.
                    if (storeData.api_version_info.api_ams_wc_get_user_profile.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_user_profile.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getUserProfileApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_user_profile.v1_route)
                    }
                    if (storeData.api_version_info.api_ams_wc_get_user_profile.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_user_profile.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getUserProfileDetailsApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_user_profile.v1_route)
                    }
                    if (storeData.api_version_info.api_ams_wc_get_user_auth_cookies.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_user_auth_cookies.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getUserAuthApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_user_auth_cookies.v1_route)
                    }
                    if (storeData.api_version_info.api_ams_wc_post_user_profile_change_password.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_post_user_profile_change_password.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getUserChangePasswordApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_post_user_profile_change_password.v1_route)
                    }
                    if (storeData.api_version_info.api_ams_wc_get_logout.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_logout.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.logoutApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_logout.v1_route)
                    }
                    if (storeData.api_version_info.api_ams_wc_get_checkout_fields.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_checkout_fields.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCheckOutFieldApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_checkout_fields.v1_route)
                    }
                    if (storeData.api_version_info.api_ams_wc_post_send_password_reset_link.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_post_send_password_reset_link.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.customerForgetPasswordApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_post_send_password_reset_link.v1_route)
                    }
                    // Products fill Constants.getCustomerProductsApi.
                    if (storeData.api_version_info.api_ams_wc_get_products.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_products.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomerProductsApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_products.v1_route)
                    }
                    // Product reviews fill Constants.getCustomerProductReviewApi; the same address
                    // also goes to getCustomerReviewApi a few tests below.
                    if (storeData.api_version_info.api_ams_wc_get_product_reviews.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_product_reviews.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomerProductReviewApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_product_reviews.v1_route)
                    }
                    if (storeData.api_version_info.api_ams_wc_get_search_products.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_search_products.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomerSearchProductApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_search_products.v1_route)
                    }
                    if (storeData.api_version_info.api_ams_wc_get_product_details.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_product_details.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomerDetailsApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_product_details.v1_route)
                    }
                    if (storeData.api_version_info.api_ams_wc_get_product_reviews.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_product_reviews.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomerReviewApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_product_reviews.v1_route)
                    }
                    if (storeData.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomerProductReviewStarRating,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v1_route)
                    }
                    // Posting a review is the last v1 key; the v1 path writes the same keys as the
                    // v2 path, in the same order.
                    if (storeData.api_version_info.api_ams_wc_post_product_reviews.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_post_product_reviews.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomerProductSubmitReviewApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_post_product_reviews.v1_route)
                    }
                }
            }
            // Written once the endpoint section ends without a throw, even when neither base
            // qualified and no address was stored; onCreate then skips the default store load on
            // later starts.
            try {
                NewSharedPreference.instance!!.putString("isDefaultHitStatus", "1")
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        }
    }

    private fun onErrorDialogClick(activity: NewMainActivity, dialogInterface: DialogInterface, i: Int) {
    }




    /**
     * Starts the reward fetch and attaches four observers. Two watch rewardRedeem, so every value
     * reaches onRewardRedeemReceived and, when it is not null, onRewardRedeemUpdated as well; the
     * error and loading values go to the companion's lambdas.
     */
    private fun observeRewardsData() {
        rewardViewModel.fetchRewardRedeem()
        // This first rewardRedeem observer passes every value, null included, to
        // onRewardRedeemReceived.
        rewardViewModel.rewardRedeem.observe(this) { redeem -> onRewardRedeemReceived(redeem) }

        /**
         * Subscribes the error data of api call
         */
        rewardViewModel.defaultLoadError.observe(this) { onDefaultLoadError(it) }

        /**
         * Subscribes the loading data of api call
         */
        rewardViewModel.loading.observe(this) { onLoadingChanged(it) }

        // let drops a null value, so only real redeem data is logged.
        rewardViewModel.rewardRedeem.observe(this) { redeem -> redeem?.let { onRewardRedeemUpdated(it) } }

    }


    // The view model keeps the reward settings (pref "CustomerRewardRedeemModel") for the cart; the home
    // screen only logs them.
    private fun onRewardRedeemReceived(redeem: RewardRedeem?) {}

    /**
     * Serialises the redeem model to JSON with Gson and logs it under "rewardRedeem"; nothing else
     * here uses it.
     */
    private fun onRewardRedeemUpdated(redeem: RewardRedeem) {
        Log.e("rewardRedeem", Gson().toJson(redeem))
    }

    /**
     * Runs on each return to the screen: clears "isClick", opens NoInternetActivity when there is
     * no connection, then reapplies the saved language.
     */
    override fun onResume() {
        super.onResume()
        NewSharedPreference.getInstance().putString("isClick", "")

        try {
            val parts: List<String>
            // The offline screen is started without finishing this one or returning, so the
            // language step below still runs.
            if (!Helper.isConnected(this)) {
                startActivity(Intent(this, NoInternetActivity::class.java))
            }
            try {
                languageCode = NewSharedPreference.getInstance().getString(Constants.languageCode)

                // stored code has the form "<language>-<region>"
                parts = languageCode!!.split("-")
                language = parts.get(0)
                // Without a "-", this index throws and the catch keeps the whole stored code as
                // the language; a null code fails at languageCode!! the same way.
                region = parts.get(1)

            } catch (e: Exception) {
                language = languageCode
            }
            // If no code is stored, language is null, language!! throws, and the outer catch skips
            // applying any locale.
            applyLanguage(this, language!!)
        } catch (e: java.lang.Exception) {
        }

    }


    /**
     * Builds a Locale from the language part alone, makes it the process default and writes it
     * into this activity's resource configuration; region never reaches it. A "LanguageCheck" of
     * "0" also makes it rebuild the bar once.
     */
    private fun applyLanguage(activity: Activity, language: String) {
        val locale = Locale(language)
        val res: Resources =
            this@NewMainActivity.getResources()
        val dm = res.displayMetrics
        // Locale.setDefault changes the default for the whole process, so later String.format
        // calls and any other default-locale code use it too.
        Locale.setDefault(locale)
        val conf: Configuration = res.getConfiguration()
        conf.setLocale(locale)

        // updateConfiguration affects resources looked up after this call; text already on screen
        // is not reloaded by it.
        res.updateConfiguration(conf, dm)

        // The flag is blanked before initview runs, so only the first call after something sets
        // "0" rebuilds the bar, and the rebuild itself cannot trigger another.
        if (NewSharedPreference.getInstance().getString("LanguageCheck").equals("0")) {
            NewSharedPreference.getInstance().putString("LanguageCheck", "")
            initview()
        }
    }


    /**
     * Checks the same "LanguageCheck" flag as applyLanguage, before onStart and onResume run. When
     * it is "0", the flag is cleared, this instance finishes and a new one starts with the same
     * intent, so applyLanguage no longer sees "0" afterwards.
     */
    override fun onRestart() {
        super.onRestart()
        if (NewSharedPreference.getInstance().getString("LanguageCheck").equals("0")) {
            NewSharedPreference.getInstance().putString("LanguageCheck", "")
            // intent here is the Intent that started this activity, so the new instance receives
            // the same action and extras.
            val intent = intent
            finish()
            startActivity(intent)
        }
    }


    /**
     * Finishes this activity; its (DialogInterface, Int) parameters fit a dialog button callback.
     */
    private fun onDialogFinishClicked(di: DialogInterface, arg1: Int) {
        finish()
    }



    /**
     * Two lambdas that take a Boolean? and return without acting on it; observeRewardsData routes
     * the reward error and loading values to them.
     */
    private companion object {
        private val onDefaultLoadError = { v: Boolean? -> }

        private val onLoadingChanged = { v: Boolean? -> }
    }




    /**
     * The bar views are bound in initview; setUiColor and the bar-building loop dereference them
     * with !!, so both need initview to have run.
     */
    private var navigationView: BottomNavigationView? = null
    private var _webview_navigation: WebView? = null
    private var _floatingMyApps: FloatingActionButton? = null
    private var navigation_line: TextView? = null
    private var _relativenavigation: RelativeLayout? = null
    /**
     * Icon folder of the item being built, shared across positions. An item whose item_icon_type
     * is none of light, regular or bold keeps the folder set for the item built before it, or the
     * initial value for the first.
     */
    private var icon_path: String? = ""

    /** Opens the screen of a bottom-menu item in the home container, as its item_type names it. */
    private fun openBottomItem(bottomMenuItems: Bottom_menu_item) {
        // Called from onNavigationItemSelected and from initview's single-item path. Only "home"
        // and "main_menu" show the top and bottom ad containers; every other type hides them. An
        // item_type matching no branch changes nothing at all.
        if (bottomMenuItems.item_type == "home") {
            findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.VISIBLE
            val fragment = CustomerHomeFragment()
            // replace takes out whatever homeContainer holds and shows the new fragment under its
            // tag; commit schedules the change rather than running it at once.
            supportFragmentManager.beginTransaction()
                .replace(R.id.homeContainer, fragment, "home").commit()
        } else if (bottomMenuItems.item_type == "cart") {
            findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
            val fragment = CustomerCartFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.homeContainer, fragment, "cart").commit()
        } else if (bottomMenuItems.item_type == "pages") {
            findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
            val fragment = CustomerAllPagesFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.homeContainer, fragment, "allpages").commit()
        } else if (bottomMenuItems.item_type == "settings") {
            findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
            val fragment = CustomerSettingsFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.homeContainer, fragment, "settings").commit()
        } else if (bottomMenuItems.item_type == "profile") {
            findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
            val fragment = CustomerMyAccountFragment()
            // "profile" uses add rather than replace, so the account fragment goes over the
            // current one and the earlier fragment stays in the container.
            supportFragmentManager.beginTransaction()
                .add(R.id.homeContainer, fragment, "myaccount").commit()
        } else if (bottomMenuItems.item_type == "product_categories") {
            findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
            val fragment = CustomerProductCategoryFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.homeContainer, fragment, "productcategory").commit()
        } else if (bottomMenuItems.item_type == "product_search") {
            findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
            val fragment = CustomerProductSearchFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.homeContainer, fragment, "productsearch").commit()
        } else if (bottomMenuItems.item_type == "post_categories") {
            findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
            val fragment = CustomerBlogCategoryFragment()
            // Like "profile", this adds instead of replacing, so the earlier fragment stays
            // underneath the category list.
            supportFragmentManager.beginTransaction()
                .add(R.id.homeContainer, fragment, "").commit()
        } else if (bottomMenuItems.item_type == "post_search") {
            findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
            val fragment = CustomerBlogSearchFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.homeContainer, fragment, "blogsearch").commit()
        } else if (bottomMenuItems.item_type == "orders") {
            findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
            val fragment = CustomerMyOrdersFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.homeContainer, fragment, "myorders").commit()
        } else if (bottomMenuItems.item_type == "web_view") {
            // web_view_settings!! is first read in this log call, so an item without web view
            // settings throws before the ad containers or the fragment change.
            Log.e(
                "appStatusBar",
                bottomMenuItems.web_view_settings!!.show_app_header!!.toString()
            )
            findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
            val bundle = Bundle()
            if (bottomMenuItems.web_view_protocol.toString() == "0") {
                bundle.putString("url", "http://" + bottomMenuItems.web_view_url)
            } else {
                bundle.putString("url", "https://" + bottomMenuItems.web_view_url)
            }
            // The header, website header, footer and hide-element flags travel as text in the
            // bundle; each is read with !!, so one null flag throws before the fragment is
            // created.
            bundle.putString(
                "showheader",
                bottomMenuItems.web_view_settings!!.show_app_header!!.toString()
            )
            bundle.putString(
                "showwebsiteheader",
                bottomMenuItems.web_view_settings!!.show_web_view_header!!.toString()
            )
            bundle.putString(
                "showwebsitefooter",
                bottomMenuItems.web_view_settings!!.show_web_view_footer!!.toString()
            )
            bundle.putString(
                "elementbyclass",
                bottomMenuItems.web_view_settings!!.hide_html_element_by_class!!.toString()
            )
            bundle.putString(
                "elementbyid",
                bottomMenuItems.web_view_settings!!.hide_html_element_by_id!!.toString()
            )
            val fragment = CustomerWebviewFragment()
            // Unlike most branches, this one hands its data to the fragment as arguments instead
            // of writing it to NewSharedPreference.
            fragment.arguments = bundle
            supportFragmentManager.beginTransaction()
                .replace(R.id.homeContainer, fragment, "webview").commit()
        } else if (bottomMenuItems.item_type == "main_menu") {
            // "main_menu" keeps the ad containers visible, as "home" does.
            findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.VISIBLE
            val fragment = CustomerSideMenuFromBottomNaviagtionFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.homeContainer, fragment, "main_menu").commit()
        } else if (bottomMenuItems.item_type == "chat") {
            findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
            val fragment = CustomerChatFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.homeContainer, fragment, "chat").commit()
        } else if (bottomMenuItems.item_type == "post_type") {
            // An id that is empty or not a number counts as 0 (no single item selected)
            val individualItemId = try {
                // For example "42" parses to 42.0 and opens that one item, while "0" parses to 0.0
                // and is handled like an empty id.
                if (bottomMenuItems.invidual_selected_item_id != "") {
                    val parsed = bottomMenuItems.invidual_selected_item_id.toDouble()
                    Log.e("_itemId", parsed.toString())
                    parsed
                } else {
                    0.0
                }
            } catch (e: Exception) {
                0.0
            }
            // The three named groups are tested in order, posts, then products, then pages, so an
            // item that fits more than one goes to the first.
            if (bottomMenuItems.post_type == "posts" || bottomMenuItems.slug == "post") {
                if (individualItemId != 0.0) {
                    // The detail fragments receive no arguments here; the keys written below,
                    // starting with "FromBottom" set to "1", are the only data this method hands
                    // them.
                    NewSharedPreference.getInstance().putString("FromBottom", "1")
                    NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                    NewSharedPreference.getInstance().putString(Constants.itemId, bottomMenuItems.invidual_selected_item_id)
                    NewSharedPreference.getInstance().putString(Constants.item_title, bottomMenuItems.item_title)
                    NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                    // item_name and post_type are read with !!, so a null in either throws after
                    // the earlier keys are already written, and no fragment is shown.
                    NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                    NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                    findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                    // post_settings.enable_web_view_interface_bool equal to 1 picks the custom
                    // details fragment; any other value picks CustomerBlogDetailsFragment, and
                    // both use the tag "postFrag".
                    if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.post_settings!!.enable_web_view_interface_bool == 1) {
                        val fragment = CustomerBlogDetailsCustomFragment()
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.homeContainer, fragment, "postFrag").commit()
                    } else {
                        val fragment = CustomerBlogDetailsFragment()
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.homeContainer, fragment, "postFrag").commit()
                    }
                } else {
                    // Without an id the post-type list opens; itemId and item_title are not
                    // written, so they keep what an earlier tap stored.
                    NewSharedPreference.getInstance().putString("FromBottom", "1")
                    NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                    NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                    NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                    NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                    findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                    val fragment = CustomerPostTypeFregment()
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.homeContainer, fragment, "postFrag").commit()
                }
            } else if (bottomMenuItems.post_type == "product" || bottomMenuItems.slug == "product") {
                if (individualItemId != 0.0) {
                    NewSharedPreference.getInstance().putString("FromBottom", "1")
                    NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                    NewSharedPreference.getInstance().putString(Constants.itemId, bottomMenuItems.invidual_selected_item_id)
                    NewSharedPreference.getInstance().putString(Constants.item_title, bottomMenuItems.item_title)
                    NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                    NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                    NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                    findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                    // The product detail uses the tag "postFrag12", set apart from the "postFrag"
                    // tag of the post and page screens.
                    val fragment = CustomerProductDetailsFragment()
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.homeContainer, fragment, "postFrag12").commit()
                } else {
                    NewSharedPreference.getInstance().putString("FromBottom", "1")
                    NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                    NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                    NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                    NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                    findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                    val fragment = CustomerPostTypeFregment()
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.homeContainer, fragment, "postFrag").commit()
                }
            } else if (bottomMenuItems.slug == "page" || bottomMenuItems.post_type == "page") {
                if (individualItemId != 0.0) {
                    NewSharedPreference.getInstance().putString("FromBottom", "1")
                    NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                    NewSharedPreference.getInstance().putString(Constants.itemId, bottomMenuItems.invidual_selected_item_id)
                    NewSharedPreference.getInstance().putString(Constants.item_title, bottomMenuItems.item_title)
                    NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                    NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                    NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                    findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                    // Pages read cms_settings and compare its flag with the text "1", while posts
                    // read post_settings and compare with the number 1.
                    if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.cms_settings!!.enable_web_view_interface_bool == "1") {
                        val fragment = CustomerBlogDetailsCustomFragment()
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.homeContainer, fragment, "postFrag").commit()
                    } else {
                        val fragment = CustomerPageDetailsFragment()
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.homeContainer, fragment, "postFrag").commit()
                    }
                } else {
                    NewSharedPreference.getInstance().putString("FromBottom", "1")
                    NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                    NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                    NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                    NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                    findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                    // A page item without an id opens the all-pages list under "allpages", the tag
                    // the "pages" type also uses.
                    val fragment = CustomerAllPagesFragment()
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.homeContainer, fragment, "allpages").commit()
                }
            } else {
                // Any other post type with an id opens the custom details fragment directly, with
                // no web view setting checked.
                if (individualItemId != 0.0) {
                    NewSharedPreference.getInstance().putString("FromBottom", "1")
                    NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                    NewSharedPreference.getInstance().putString(Constants.itemId, bottomMenuItems.invidual_selected_item_id)
                    NewSharedPreference.getInstance().putString(Constants.item_title, bottomMenuItems.item_title)
                    NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                    NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                    NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                    findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                    val fragment = CustomerBlogDetailsCustomFragment()
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.homeContainer, fragment, "blogcategory").commit()
                } else if (bottomMenuItems.post_type == "media") {
                    NewSharedPreference.getInstance().putString("FromBottom", "1")
                    NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                    NewSharedPreference.getInstance().putString(Constants.itemId, bottomMenuItems.invidual_selected_item_id)
                    NewSharedPreference.getInstance().putString(Constants.item_title, bottomMenuItems.item_title)
                    NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                    NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                    NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                    findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                    val fragment = CustomerPostTypeFregment()
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.homeContainer, fragment, "postFrag").commit()
                } else {
                    // Other post types without an id set bottomItemType to "post_type" and open
                    // the posts-and-taxonomy fragment; "FromBottom" is not written here. The
                    // taxonomy and search fallbacks below store "taxonomy" and "search" under the
                    // same key.
                    NewSharedPreference.getInstance().putString(Constants.bottomItemType, "post_type")
                    NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                    NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                    NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                    NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                    Log.e(
                        "itemType2",
                        NewSharedPreference.getInstance().getString(Constants.bottomItemType)
                    )
                    findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                    val fragment = CustomerBottomPostsAndTaxnomyFragment()
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.homeContainer, fragment, "postTaxnomy").commit()
                }
            }
        } else if (bottomMenuItems.item_type == "taxonomy") {
            // A taxonomy item with slug "product" opens product search at once; no id is parsed
            // for it.
            if (bottomMenuItems.slug == "product") {
                findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                val fragment = CustomerProductSearchFragment()
                supportFragmentManager.beginTransaction()
                    .replace(R.id.homeContainer, fragment, "productsearch").commit()
            } else {
                // An id that is empty or not a number counts as 0 (no single item selected)
                val individualItemId = try {
                    if (bottomMenuItems.invidual_selected_item_id != "") {
                        val parsed = bottomMenuItems.invidual_selected_item_id.toDouble()
                        Log.e("_itemId", parsed.toString())
                        parsed
                    } else {
                        0.0
                    }
                } catch (e: Exception) {
                    0.0
                }
                // With an id, the paged list for that category opens and bottomItemType becomes
                // "post_type"; without one, the category list opens with item_name passed as
                // SECTION_NAME_LABEL in its arguments.
                if (bottomMenuItems.slug == "category") {
                    if (individualItemId != 0.0) {
                        NewSharedPreference.getInstance().putString("FromBottom", "1")
                        NewSharedPreference.getInstance().putString(Constants.bottomItemType, "post_type")
                        NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                        NewSharedPreference.getInstance().putString(Constants.itemId, bottomMenuItems.invidual_selected_item_id)
                        NewSharedPreference.getInstance().putString(Constants.item_title, bottomMenuItems.item_title)
                        NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                        NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                        NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                        findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                        val fragment = CustomerBlogPaggereFregment()
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.homeContainer, fragment, "blogcategory").commit()
                    } else {
                        val bundle = Bundle()
                        bundle.putString(Constants.SECTION_NAME_LABEL, bottomMenuItems.item_name)
                        findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                        val fragment = CustomerBlogCategoryFragment()
                        fragment.arguments = bundle
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.homeContainer, fragment, "blogcategory").commit()
                    }
                } else if (bottomMenuItems.slug == "product_cat") {
                    // Product categories follow the same split: an id opens
                    // ProductListScreenFragment, no id opens the product category list with
                    // item_name as its label.
                    if (individualItemId != 0.0) {
                        NewSharedPreference.getInstance().putString("FromBottom", "1")
                        NewSharedPreference.getInstance().putString(Constants.bottomItemType, "post_type")
                        NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                        NewSharedPreference.getInstance().putString(Constants.itemId, bottomMenuItems.invidual_selected_item_id)
                        NewSharedPreference.getInstance().putString(Constants.item_title, bottomMenuItems.item_title)
                        NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                        NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                        NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                        findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                        val fragment = ProductListScreenFragment()
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.homeContainer, fragment, "blogcategory").commit()
                    } else {
                        val bundle = Bundle()
                        bundle.putString(Constants.SECTION_NAME_LABEL, bottomMenuItems.item_name)
                        findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                        val fragment = CustomerProductCategoryFragment()
                        fragment.arguments = bundle
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.homeContainer, fragment, "productcategory").commit()
                    }
                } else {
                    if (individualItemId != 0.0) {
                        // Tag-like slugs (post and product tags, course topics and course
                        // categories) with an id open the post-type list for that term; any other
                        // taxonomy with an id opens a details screen.
                        if (bottomMenuItems.slug == "post_tag" || bottomMenuItems.slug == "product_tag" || bottomMenuItems.slug == "course_topic" || bottomMenuItems.slug == "course_cat") {
                            NewSharedPreference.getInstance().putString("FromBottom", "1")
                            NewSharedPreference.getInstance().putString(Constants.bottomItemType, "post_type")
                            NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                            NewSharedPreference.getInstance().putString(Constants.itemId, bottomMenuItems.invidual_selected_item_id)
                            NewSharedPreference.getInstance().putString(Constants.item_title, bottomMenuItems.item_title)
                            NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                            NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                            NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                            findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                            val fragment = CustomerPostTypeFregment()
                            supportFragmentManager.beginTransaction()
                                .replace(R.id.homeContainer, fragment, "blogcategory").commit()
                        } else {
                            // The web view flag is read before any pref is written, so a null in
                            // this settings chain throws before anything changes.
                            val enableWebViewInterface =
                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.post_settings!!.enable_web_view_interface_bool
                            NewSharedPreference.getInstance().putString("FromBottom", "1")
                            NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                            NewSharedPreference.getInstance().putString(Constants.itemId, bottomMenuItems.invidual_selected_item_id)
                            NewSharedPreference.getInstance().putString(Constants.item_title, bottomMenuItems.item_title)
                            NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                            NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                            NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                            findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                            if (enableWebViewInterface == 1) {
                                val fragment = CustomerBlogDetailsCustomFragment()
                                supportFragmentManager.beginTransaction()
                                    .replace(R.id.homeContainer, fragment, "postFrag").commit()
                            } else {
                                val fragment = CustomerBlogDetailsFragment()
                                supportFragmentManager.beginTransaction()
                                    .replace(R.id.homeContainer, fragment, "postFrag").commit()
                            }
                        }
                    } else {
                        // bottomItemType takes item_type, which is "taxonomy" in this branch, so
                        // the posts-and-taxonomy fragment finds a different value here than after
                        // a post_type item.
                        NewSharedPreference.getInstance().putString(Constants.bottomItemType, bottomMenuItems.item_type)
                        NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                        NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                        NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                        NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                        Log.e(
                            "itemType2",
                            NewSharedPreference.getInstance().getString(Constants.bottomItemType)
                        )
                        findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                        val fragment = CustomerBottomPostsAndTaxnomyFragment()
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.homeContainer, fragment, "postTaxnomy").commit()
                    }
                }
            }
        } else if (bottomMenuItems.item_type == "search") {
            // Search items choose by slug: "product" opens product search, "post" blog search,
            // "product_cat" the product category list, and any other slug the posts-and-taxonomy
            // fragment with "search" stored as bottomItemType.
            if (bottomMenuItems.slug == "product") {
                findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                val fragment = CustomerProductSearchFragment()
                supportFragmentManager.beginTransaction()
                    .replace(R.id.homeContainer, fragment, "productsearch").commit()
            } else if (bottomMenuItems.slug == "post") {
                findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                val fragment = CustomerBlogSearchFragment()
                // The blog search fragment reuses the tag "productsearch", the same one the
                // product search uses.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.homeContainer, fragment, "productsearch").commit()
            } else if (bottomMenuItems.slug == "product_cat") {
                findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                val fragment = CustomerProductCategoryFragment()
                supportFragmentManager.beginTransaction()
                    .replace(R.id.homeContainer, fragment, "productcategory").commit()
            } else {
                NewSharedPreference.getInstance().putString(Constants.bottomItemType, bottomMenuItems.item_type)
                NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                Log.e(
                    "itemType2",
                    NewSharedPreference.getInstance().getString(Constants.bottomItemType)
                )
                findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                val fragment = CustomerBottomPostsAndTaxnomyFragment()
                supportFragmentManager.beginTransaction()
                    .replace(R.id.homeContainer, fragment, "postTaxnomy").commit()
            }
        }
    }

    /** A slot of the bar opens the screen of the active bottom-menu item at its position. */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The five slot ids map to positions 0 to 4 in this order: home, search, category, cart,
        // account. An id outside the list gives -1, which no item carries.
        val position = listOf(R.id.action_home, R.id.action_search, R.id.action_category, R.id.action_cart,
            R.id.action_account).indexOf(item.itemId)
        // lastOrNull picks the last active item at that position, so of two active items sharing
        // one, the later in the list wins. With no match the method returns false and the bar
        // keeps its previous selection.
        val bottomMenuItem = NewSharedPreference.getInstance().selectedNewStore?.theme?.app_settings?.app_bottom_menu
            ?.bottom_menu_items?.lastOrNull { it.item_position == position && it.status == 1 } ?: return false
        _intPosition = position
        openBottomItem(bottomMenuItem)
        return true
    }

    /**
     * Binds the bottom navigation views and builds the bar (items, icons, tints and
     * the screen to open) from the bottom menu settings of the selected store.
     */
    private fun initview() {
        // Each call binds the views again and starts by hiding all five slots, so it can run a
        // second time, from applyLanguage, and rebuild the bar from the current store.
        navigationView = findViewById(R.id.navigation)
        _webview_navigation = findViewById(R.id._webview_navigation)
        _relativenavigation = findViewById(R.id._relativenavigation)
        _floatingMyApps = findViewById(R.id._floatingMyApps)
        // The "my apps" button is drawn at 70% opacity.
        _floatingMyApps!!.alpha = 0.7f
        navigation_line = findViewById(R.id.navigation_line)
        // The listener is set before the item loop because setting selectedItemId there calls it,
        // which opens the default item's screen at once.
        navigationView!!.setOnNavigationItemSelectedListener(this)
        // With a reselect listener set, tapping the slot that is already selected goes to this
        // empty listener rather than to onNavigationItemSelected, so the screen is not opened
        // again.
        navigationView!!.setOnItemReselectedListener { item: MenuItem ->
        }
        // Every slot starts hidden; the loop shows only positions found in the store's list and
        // hides a shown slot again when its item is inactive.
        navigationView!!.menu.findItem(R.id.action_home).isVisible = false
        navigationView!!.menu.findItem(R.id.action_search).isVisible = false
        navigationView!!.menu.findItem(R.id.action_category).isVisible = false
        navigationView!!.menu.findItem(R.id.action_cart).isVisible = false
        navigationView!!.menu.findItem(R.id.action_account).isVisible = false
        try {
            // bottom_menu_show_text 1 shows labels, any other value hides them, and a null in this
            // chain leaves the current mode.
            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_show_text == 1) {
                navigationView!!.labelVisibilityMode =
                    BottomNavigationView.LABEL_VISIBILITY_LABELED
            } else {
                navigationView!!.labelVisibilityMode =
                    BottomNavigationView.LABEL_VISIBILITY_UNLABELED
            }
        } catch (e: Exception) {

        }
        try {
            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.equals("") && NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.equals(null)) {
                navigationView!!.visibility = View.GONE
                navigation_line!!.visibility = View.GONE
                _relativenavigation!!.visibility = View.GONE
                findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.VISIBLE
                // Home is added only if no fragment with its tag exists, and
                // commitNowAllowingStateLoss puts it in place before this method goes on, even
                // after state is saved.
                if (supportFragmentManager.findFragmentByTag(NewConstants.customerHomeFragment) == null) {
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.homeContainer,
                            CustomerHomeFragment.newInstance(),
                            NewConstants.customerHomeFragment
                        ).commitNowAllowingStateLoss()
                }
            } else {
                var count = 0
                // Counts active items. Statuses 1, 0, 1 give 2 and the full bar is built; exactly
                // 1 hides the bar; 0 builds a bar with every slot hidden, which the check after
                // the loop replaces with the home screen.
                for (i in 0 until NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size) {
                    val status =
                        NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!![i].status
                    if (status == 1) {
                        ++count
                    }
                }
                Log.e("count", count.toString())
                if (count == 1) {
                    // Only one active item: the bar stays hidden and the screen of the item at position 0 opens directly
                    try {
                        // Only the single-item layout makes the window resize for the soft
                        // keyboard.
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                        navigationView!!.visibility = View.GONE
                        _relativenavigation!!.visibility = View.GONE
                        navigation_line!!.visibility = View.GONE
                        // Home goes in first and synchronously, so the container already holds a
                        // screen if opening the item below throws.
                        if (supportFragmentManager.findFragmentByTag(NewConstants.customerHomeFragment) == null) {
                            supportFragmentManager.beginTransaction()
                                .replace(
                                    R.id.homeContainer,
                                    CustomerHomeFragment.newInstance(),
                                    NewConstants.customerHomeFragment
                                ).commitNowAllowingStateLoss()
                        }
                        // Every item at position 0 is opened in list order, active or not; with
                        // several, the last one ends up shown. Most types replace the home
                        // fragment just added, while "profile" and "post_categories" add over it.
                        for (bottomMenuItems in NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!) {
                            if (bottomMenuItems.item_position == 0) {
                                openBottomItem(bottomMenuItems)
                            }
                        }
                    } catch (e: Exception) {

                    }
                } else {
                    // Items are built in list order, each inside its own try, so an error in one
                    // leaves the slots already built and moves on to the next item.
                    for (bottomMenuItems in NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!) {
                        try {
                            if (bottomMenuItems.item_position == 0) {
                                // The slot is shown before the status test and hidden again for an
                                // inactive item, so when two items share position 0 the later one
                                // decides.
                                navigationView!!.menu.findItem(R.id.action_home).isVisible = true
                                if (bottomMenuItems?.status == 1) {
                                    if (bottomMenuItems.is_default == 1) {
                                        // Setting selectedItemId runs onNavigationItemSelected
                                        // immediately, so the default item's screen opens before
                                        // its title and icon are set below.
                                        navigationView!!.selectedItemId = R.id.action_home
                                    }
                                    var title: String? = bottomMenuItems?.item_name
                                    navigationView!!.menu.findItem(R.id.action_home).title = title
                                    // Chooses the icon folder from the item's style; any other
                                    // style keeps icon_path from the previous item.
                                    if (bottomMenuItems.item_icon_type.equals("light")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.light
                                    } else if (bottomMenuItems.item_icon_type.equals("regular")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.regular
                                    } else if (bottomMenuItems.item_icon_type.equals("bold")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.bold
                                    }
                                    try {
                                        // Only icons whose flaticon colour is "black" get a tint
                                        // list; for any other value the tint is cleared and the
                                        // loaded image keeps its own colours.
                                        if (bottomMenuItems.item_icon_flaticon_color.equals("black")) {
                                            // The colour alpha is scaled to a whole percent: 0.45
                                            // gives "45" and 1 gives "100". Utils.ChangeAlphavalue
                                            // of that text is placed before the hex digits with
                                            // "#" removed, and the joined text goes through
                                            // Helper.colorcodeverify into Color.parseColor.
                                            val icon_opacity = String.format(
                                                "%.0f",
                                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_icon_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                            )
                                            val icon_color =
                                                Utils.ChangeAlphavalue(icon_opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_icon_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                            val selected_icon_opacity = String.format(
                                                "%.0f",
                                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_icon_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                            )
                                            val selected_icon_color =
                                                Utils.ChangeAlphavalue(selected_icon_opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_icon_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                            // The first state matches unchecked slots and the
                                            // second checked ones, so colors[0] is the normal tint
                                            // and colors[1] the selected tint.
                                            val states = arrayOf(
                                                intArrayOf(-android.R.attr.state_checked),
                                                intArrayOf(
                                                    android.R.attr.state_checked
                                                )
                                            )
                                            val colors = intArrayOf(
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        icon_color
                                                    )
                                                ),
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        selected_icon_color
                                                    )
                                                )

                                            )
                                            val csl = ColorStateList(states, colors)
                                            // A failure anywhere in the tint chain, such as a
                                            // missing colour object, lands in the empty catch and
                                            // leaves this slot's tint as it was.
                                            navigationView!!.menu.findItem(R.id.action_home).iconTintList =
                                                csl
                                        } else {
                                            navigationView!!.menu.findItem(R.id.action_home).iconTintList =
                                                null
                                        }
                                    } catch (e: Exception) {

                                    }


                                    // setItemTextColor applies to the whole bar, not this slot, so
                                    // every active item sets it again and the last one built
                                    // decides; setUiColor, which onCreate runs next, can set it
                                    // once more.
                                    try {
                                        val opacity = String.format(
                                            "%.0f",
                                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_text_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                        )
                                        val textColor =
                                            Utils.ChangeAlphavalue(opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_text_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                        Log.e("selectedcolor", "2")

                                        val selected_opacity = String.format(
                                            "%.0f",
                                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_text_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                        )
                                        val selectedTextColor =
                                            Utils.ChangeAlphavalue(selected_opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_text_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                        val states = arrayOf(
                                            intArrayOf(-android.R.attr.state_checked),
                                            intArrayOf(
                                                android.R.attr.state_checked
                                            )
                                        )
                                        val colors =
                                            intArrayOf(
                                                Color.parseColor(Helper.colorcodeverify(textColor)),
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        selectedTextColor
                                                    )
                                                )
                                            )
                                        val csl = ColorStateList(states, colors)
                                        Log.e("selectedcolor", textColor + "//" + selectedTextColor)
                                        navigationView!!.setItemTextColor(csl)
                                    } catch (e: Exception) {
                                        // A failure in the text colours only logs "1" and keeps
                                        // the text colours set earlier.
                                        Log.e("selectedcolor", "1")
                                    }

                                    // This looks up by id the same navigation view that
                                    // navigationView already holds.
                                    val menuItem =
                                        findViewById<BottomNavigationView>(R.id.navigation)
                                            .getMenu()
                                            .findItem(R.id.action_home);
                                    Log.e(
                                        "imageurl",
                                        NewSharedPreference.getInstance().selectedNewStore!!.aws_url + "/" + icon_path + "/" +
                                                bottomMenuItems?.item_icon
                                    )
                                    // The icon address is aws_url, icon folder and item_icon
                                    // joined by "/": a base, "light" and "home.png" give the base
                                    // plus "/light/home.png". Glide loads it as a bitmap
                                    // asynchronously and hands the result to MenuIconTarget along
                                    // with this menu item.
                                    Glide.with(this@NewMainActivity)
                                        .asBitmap()
                                        .load(
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_url + "/" + icon_path + "/" +
                                                    bottomMenuItems?.item_icon
                                        )
                                        .into(MenuIconTarget(menuItem, this@NewMainActivity))
                                } else {
                                    // An inactive item hides its slot again after it was shown
                                    // above.
                                    navigationView!!.menu.findItem(R.id.action_home).isVisible =
                                        false
                                }
                            }

                            // Position 1 fills the search slot with the same steps as position 0:
                            // show, default selection, title, icon folder, tint, text colours and
                            // icon load.
                            if (bottomMenuItems.item_position == 1) {
                                navigationView!!.menu.findItem(R.id.action_search).isVisible = true
                                if (bottomMenuItems?.status == 1) {
                                    if (bottomMenuItems.is_default == 1) {
                                        // As at position 0, a default item here opens its screen
                                        // straight away through the listener, before its title and
                                        // icon are set.
                                        navigationView!!.selectedItemId = R.id.action_search
                                    }
                                    navigationView!!.menu.findItem(R.id.action_search).title =
                                        bottomMenuItems?.item_name
                                    if (bottomMenuItems.item_icon_type.equals("light")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.light
                                    } else if (bottomMenuItems.item_icon_type.equals("regular")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.regular
                                    } else if (bottomMenuItems.item_icon_type.equals("bold")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.bold
                                    }
                                    try {
                                        if (bottomMenuItems.item_icon_flaticon_color.equals("black")) {
                                            val icon_opacity = String.format(
                                                "%.0f",
                                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_icon_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                            )
                                            val icon_color =
                                                Utils.ChangeAlphavalue(icon_opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_icon_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                            val selected_icon_opacity = String.format(
                                                "%.0f",
                                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_icon_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                            )
                                            val selected_icon_color =
                                                Utils.ChangeAlphavalue(selected_icon_opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_icon_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                            val states = arrayOf(
                                                intArrayOf(-android.R.attr.state_checked),
                                                intArrayOf(
                                                    android.R.attr.state_checked
                                                )
                                            )
                                            val colors = intArrayOf(
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        icon_color
                                                    )
                                                ),
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        selected_icon_color
                                                    )
                                                )

                                            )
                                            val csl = ColorStateList(states, colors)
                                            navigationView!!.menu.findItem(R.id.action_search).iconTintList =
                                                csl
                                        } else {
                                            navigationView!!.menu.findItem(R.id.action_search).iconTintList =
                                                null
                                        }

                                    } catch (e: Exception) {

                                    }


                                    try {
                                        val opacity = String.format(
                                            "%.0f",
                                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_text_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                        )
                                        val textColor =
                                            Utils.ChangeAlphavalue(opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_text_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                        Log.e("selectedcolor", "2")

                                        val selected_opacity = String.format(
                                            "%.0f",
                                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_text_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                        )
                                        val selectedTextColor =
                                            Utils.ChangeAlphavalue(selected_opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_text_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                        val states = arrayOf(
                                            intArrayOf(-android.R.attr.state_checked),
                                            intArrayOf(
                                                android.R.attr.state_checked
                                            )
                                        )
                                        val colors =
                                            intArrayOf(
                                                Color.parseColor(Helper.colorcodeverify(textColor)),
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        selectedTextColor
                                                    )
                                                )
                                            )
                                        val csl = ColorStateList(states, colors)
                                        Log.e("selectedcolor", textColor + "//" + selectedTextColor)
                                        navigationView!!.setItemTextColor(csl)
                                    } catch (e: Exception) {
                                        Log.e("selectedcolor", "1")
                                    }

                                    val menuItem =
                                        findViewById<BottomNavigationView>(R.id.navigation)
                                            .getMenu()
                                            .findItem(R.id.action_search);
                                    // The search slot's icon loads the same way as at position 0,
                                    // only without the address log.
                                    Glide.with(this@NewMainActivity)
                                        .asBitmap()
                                        .load(
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_url + "/" + icon_path + "/" +
                                                    bottomMenuItems?.item_icon
                                        )
                                        .into(MenuIconTarget(menuItem, this@NewMainActivity))
                                } else {
                                    navigationView!!.menu.findItem(R.id.action_search).isVisible =
                                        false
                                }
                            }

                            // Position 2 feeds the category slot; a later tap on it reaches
                            // onNavigationItemSelected as position 2, which looks the item up
                            // again in the saved store.
                            if (bottomMenuItems.item_position == 2) {
                                navigationView!!.menu.findItem(R.id.action_category).isVisible =
                                    true
                                if (bottomMenuItems?.status == 1) {
                                    if (bottomMenuItems.is_default == 1) {
                                        navigationView!!.selectedItemId = R.id.action_category
                                    }
                                    navigationView!!.menu.findItem(R.id.action_category).title =
                                        bottomMenuItems?.item_name
                                    if (bottomMenuItems.item_icon_type.equals("light")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.light
                                    } else if (bottomMenuItems.item_icon_type.equals("regular")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.regular
                                    } else if (bottomMenuItems.item_icon_type.equals("bold")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.bold
                                    }
                                    try {
                                        if (bottomMenuItems.item_icon_flaticon_color.equals("black")) {
                                            val icon_opacity = String.format(
                                                "%.0f",
                                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_icon_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                            )
                                            val icon_color =
                                                Utils.ChangeAlphavalue(icon_opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_icon_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                            val selected_icon_opacity = String.format(
                                                "%.0f",
                                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_icon_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                            )
                                            val selected_icon_color =
                                                Utils.ChangeAlphavalue(selected_icon_opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_icon_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                            val states = arrayOf(
                                                intArrayOf(-android.R.attr.state_checked),
                                                intArrayOf(
                                                    android.R.attr.state_checked
                                                )
                                            )
                                            val colors = intArrayOf(
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        icon_color
                                                    )
                                                ),
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        selected_icon_color
                                                    )
                                                )

                                            )
                                            val csl = ColorStateList(states, colors)
                                            navigationView!!.menu.findItem(R.id.action_category).iconTintList =
                                                csl
                                        } else {
                                            navigationView!!.menu.findItem(R.id.action_category).iconTintList =
                                                null
                                        }

                                    } catch (e: Exception) {

                                    }

                                    try {
                                        val opacity = String.format(
                                            "%.0f",
                                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_text_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                        )
                                        val textColor =
                                            Utils.ChangeAlphavalue(opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_text_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")

                                        val selected_opacity = String.format(
                                            "%.0f",
                                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_text_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                        )
                                        val selected_hex =
                                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_text_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                        val selectedTextColor =
                                            Utils.ChangeAlphavalue(selected_opacity) + textColor
                                        val states = arrayOf(
                                            intArrayOf(-android.R.attr.state_checked),
                                            intArrayOf(
                                                android.R.attr.state_checked
                                            )
                                        )
                                        val colors =
                                            intArrayOf(
                                                Color.parseColor(Helper.colorcodeverify(textColor)),
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        selectedTextColor
                                                    )
                                                )
                                            )
                                        val csl = ColorStateList(states, colors)
                                        navigationView!!.setItemTextColor(csl)
                                    } catch (e: Exception) {

                                    }

                                    val menuItem =
                                        findViewById<BottomNavigationView>(R.id.navigation)
                                            .getMenu()
                                            .findItem(R.id.action_category);
                                    Glide.with(this@NewMainActivity)
                                        .asBitmap()
                                        .load(
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_url + "/" + icon_path + "/" +
                                                    bottomMenuItems?.item_icon
                                        )
                                        .into(MenuIconTarget(menuItem, this@NewMainActivity))
                                } else {
                                    navigationView!!.menu.findItem(R.id.action_category).isVisible =
                                        false
                                }
                            }

                            // Position 3 is the cart slot; onNavigationItemSelected maps
                            // action_cart back to 3 when it is tapped.
                            if (bottomMenuItems.item_position == 3) {
                                navigationView!!.menu.findItem(R.id.action_cart).isVisible = true
                                if (bottomMenuItems?.status == 1) {
                                    if (bottomMenuItems.is_default == 1) {
                                        navigationView!!.selectedItemId = R.id.action_cart
                                    }
                                    navigationView!!.menu.findItem(R.id.action_cart).title =
                                        bottomMenuItems?.item_name
                                    if (bottomMenuItems.item_icon_type.equals("light")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.light
                                    } else if (bottomMenuItems.item_icon_type.equals("regular")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.regular
                                    } else if (bottomMenuItems.item_icon_type.equals("bold")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.bold
                                    }
                                    try {
                                        if (bottomMenuItems.item_icon_flaticon_color.equals("black")) {
                                            val icon_opacity = String.format(
                                                "%.0f",
                                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_icon_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                            )
                                            val icon_color =
                                                Utils.ChangeAlphavalue(icon_opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_icon_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                            val selected_icon_opacity = String.format(
                                                "%.0f",
                                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_icon_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                            )
                                            val selected_icon_color =
                                                Utils.ChangeAlphavalue(selected_icon_opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_icon_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                            val states = arrayOf(
                                                intArrayOf(-android.R.attr.state_checked),
                                                intArrayOf(
                                                    android.R.attr.state_checked
                                                )
                                            )
                                            val colors = intArrayOf(
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        icon_color
                                                    )
                                                ),
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        selected_icon_color
                                                    )
                                                )

                                            )
                                            val csl = ColorStateList(states, colors)
                                            navigationView!!.menu.findItem(R.id.action_cart).iconTintList =
                                                csl
                                        } else {
                                            navigationView!!.menu.findItem(R.id.action_cart).iconTintList =
                                                null
                                        }

                                    } catch (e: Exception) {

                                    }


                                    try {

                                        val opacity = String.format(
                                            "%.0f",
                                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_text_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                        )
                                        val textColor =
                                            Utils.ChangeAlphavalue(opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_text_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")

                                        val selected_opacity = String.format(
                                            "%.0f",
                                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_text_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                        )
                                        val selected_hex =
                                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_text_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                        val selectedTextColor =
                                            Utils.ChangeAlphavalue(selected_opacity) + textColor
                                        val states = arrayOf(
                                            intArrayOf(-android.R.attr.state_checked),
                                            intArrayOf(
                                                android.R.attr.state_checked
                                            )
                                        )
                                        val colors =
                                            intArrayOf(
                                                Color.parseColor(Helper.colorcodeverify(textColor)),
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        selectedTextColor
                                                    )
                                                )
                                            )
                                        val csl = ColorStateList(states, colors)
                                        navigationView!!.setItemTextColor(csl)
                                    } catch (e: Exception) {

                                    }
                                    val menuItem =
                                        findViewById<BottomNavigationView>(R.id.navigation)
                                            .getMenu()
                                            .findItem(R.id.action_cart);
                                    Glide.with(this@NewMainActivity)
                                        .asBitmap()
                                        .load(
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_url + "/" + icon_path + "/" +
                                                    bottomMenuItems?.item_icon
                                        )
                                        .into(MenuIconTarget(menuItem, this@NewMainActivity))
                                } else {
                                    navigationView!!.menu.findItem(R.id.action_cart).isVisible =
                                        false
                                }
                            }
                            // Position 4, the account slot, is the last one; an item whose
                            // position is above 4 matches no test here and never gets a slot.
                            if (bottomMenuItems.item_position == 4) {
                                navigationView!!.menu.findItem(R.id.action_account).isVisible =
                                    true
                                if (bottomMenuItems?.status == 1) {
                                    if (bottomMenuItems.is_default == 1) {
                                        navigationView!!.selectedItemId = R.id.action_account
                                    }
                                    navigationView!!.menu.findItem(R.id.action_account).title =
                                        bottomMenuItems?.item_name
                                    if (bottomMenuItems.item_icon_type.equals("light")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.light
                                    } else if (bottomMenuItems.item_icon_type.equals("regular")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.regular
                                    } else if (bottomMenuItems.item_icon_type.equals("bold")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.bold
                                    }
                                    try {
                                        if (bottomMenuItems.item_icon_flaticon_color.equals("black")) {
                                            val icon_opacity = String.format(
                                                "%.0f",
                                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_icon_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                            )
                                            val icon_color =
                                                Utils.ChangeAlphavalue(icon_opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_icon_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                            val selected_icon_opacity = String.format(
                                                "%.0f",
                                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_icon_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                            )
                                            val selected_icon_color =
                                                Utils.ChangeAlphavalue(selected_icon_opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_icon_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                            val states = arrayOf(
                                                intArrayOf(-android.R.attr.state_checked),
                                                intArrayOf(
                                                    android.R.attr.state_checked
                                                )
                                            )
                                            val colors = intArrayOf(
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        icon_color
                                                    )
                                                ),
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        selected_icon_color
                                                    )
                                                )

                                            )
                                            val csl = ColorStateList(states, colors)
                                            navigationView!!.menu.findItem(R.id.action_account).iconTintList =
                                                csl
                                        } else {
                                            navigationView!!.menu.findItem(R.id.action_account).iconTintList =
                                                null
                                        }

                                    } catch (e: Exception) {

                                    }

                                    try {
                                        val opacity = String.format(
                                            "%.0f",
                                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_text_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                        )
                                        val textColor =
                                            Utils.ChangeAlphavalue(opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_text_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")

                                        val selected_opacity = String.format(
                                            "%.0f",
                                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_text_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                        )
                                        val selected_hex =
                                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_text_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                        val selectedTextColor =
                                            Utils.ChangeAlphavalue(selected_opacity) + textColor
                                        val states = arrayOf(
                                            intArrayOf(-android.R.attr.state_checked),
                                            intArrayOf(
                                                android.R.attr.state_checked
                                            )
                                        )
                                        val colors =
                                            intArrayOf(
                                                Color.parseColor(Helper.colorcodeverify(textColor)),
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        selectedTextColor
                                                    )
                                                )
                                            )
                                        val csl = ColorStateList(states, colors)
                                        navigationView!!.setItemTextColor(csl)
                                    } catch (e: Exception) {

                                    }
                                    val menuItem =
                                        findViewById<BottomNavigationView>(R.id.navigation)
                                            .getMenu()
                                            .findItem(R.id.action_account);
                                    Glide.with(this@NewMainActivity)
                                        .asBitmap()
                                        .load(
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_url + "/" + icon_path + "/" +
                                                    bottomMenuItems?.item_icon
                                        )
                                        .into(MenuIconTarget(menuItem, this@NewMainActivity))
                                } else {
                                    navigationView!!.menu.findItem(R.id.action_account).isVisible =
                                        false
                                }
                            }
                        } catch (e: Exception) {

                        }
                    }
                    // No item ended up visible: drop the bar and show the home screen
                    if (!navigationView!!.menu.findItem(R.id.action_home).isVisible &&
                        !navigationView!!.menu.findItem(R.id.action_cart).isVisible &&
                        !navigationView!!.menu.findItem(R.id.action_account).isVisible &&
                        !navigationView!!.menu.findItem(R.id.action_category).isVisible &&
                        !navigationView!!.menu.findItem(R.id.action_search).isVisible
                    ) {
                        navigationView!!.visibility = View.GONE
                        navigation_line!!.visibility = View.GONE
                        _relativenavigation!!.visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.VISIBLE
                        // Home is added only if no fragment with its tag exists yet, so a rebuild
                        // from applyLanguage does not stack a second home screen.
                        if (supportFragmentManager.findFragmentByTag(NewConstants.customerHomeFragment) == null) {
                            supportFragmentManager.beginTransaction()
                                .replace(
                                    R.id.homeContainer,
                                    CustomerHomeFragment.newInstance(),
                                    NewConstants.customerHomeFragment
                                ).commitNowAllowingStateLoss()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Reached when the bottom menu cannot be read, for example with no selected store or
            // bottom menu: the bar, its line and wrapper are hidden, and home is shown if it is
            // not there yet.
            navigationView!!.visibility = View.GONE
            navigation_line!!.visibility = View.GONE
            _relativenavigation!!.visibility = View.GONE
            if (supportFragmentManager.findFragmentByTag(NewConstants.customerHomeFragment) == null) {
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.homeContainer,
                        CustomerHomeFragment.newInstance(),
                        NewConstants.customerHomeFragment
                    ).commitNowAllowingStateLoss()
            }
        }

        // "My apps": the portal's list of the user's apps, or its sign-in when no portal session is kept.
        _floatingMyApps!!.setOnClickListener {
            (getSystemService(VIBRATOR_SERVICE) as Vibrator).vibrate(80)
            // After an 80 ms vibration, IS_PORTAL_SESSION picks the target: true opens the
            // portal's app list, false its sign-in screen.
            val portal = if (NewSharedPreference.getInstance().getBoolean(Constants.IS_PORTAL_SESSION))
                Portal_MyApps_Activity::class.java else Portal_Login_Activity::class.java
            // CLEAR_TOP and NEW_TASK are added to the intent, and finish removes this home screen,
            // so back from the portal does not return here.
            startActivity(Intent(this, portal).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
            finish()
        }
    }




    private var baseStyle: BaseStyle? = null


    // Applies the selected store's theme colours to the bottom navigation, its divider line
    // and the status bar, and shows the "my apps" button only in demo mode.
    private fun setUiColor() {
        try {
            // With no selected store or theme this read throws, and the outer catch skips all
            // colouring and the status bar setup; the demo check at the end still runs because it
            // sits outside this try.
            baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style

            try {
                // An empty portal_data selects plain colours; a non-empty one selects the WebView
                // background with colours from the colour objects. A null portal_data throws at
                // !!, and the catch applies the plain colours.
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_bg_colour_object!!.portal_data!!.isEmpty()) {
                    val states = arrayOf(
                        intArrayOf(-android.R.attr.state_checked), // unchecked
                        intArrayOf(android.R.attr.state_checked)  // checked
                    )

                    val colors = intArrayOf(
                        Color.parseColor(
                            Helper.colorcodeverify(
                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_icon_and_text_colour)),

                        Color.parseColor(
                            Helper.colorcodeverify(
                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_item_colour))
                    )

                    val myList = ColorStateList(states, colors)
                    // Icons and text share one state list here: bottom_menu_icon_and_text_colour
                    // when unchecked, bottom_menu_selected_item_colour when checked.
                    navigationView!!.itemIconTintList = myList
                    navigationView!!.itemTextColor = myList

                    navigationView!!.setBackgroundColor(
                        Color.parseColor(Helper.colorcodeverify(
                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_bg_colour)))
                    navigation_line!!.setBackgroundColor(
                        Color.parseColor(Helper.colorcodeverify(
                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_border_colour)))
                }
                else {
                    // The bar-wide icon tint list is removed in this mode.
                    navigationView!!.itemIconTintList = null

                    // The WebView is made visible and loads a small HTML page whose body
                    // background style is the portal_data text.
                    _webview_navigation!!.visibility = View.VISIBLE
                    val body = "<body style=\"background:" + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_bg_colour_object!!.portal_data!! + ";</body>"
                    val html = "<html><body>" + body + "<p style=\"color:green;\"></p>\n</body></html>"
                    _webview_navigation!!.loadDataWithBaseURL("", html, "text/html", "UTF-8", null)

                    // The border uses the same alpha-to-percent step as the bar items: alpha 0.2
                    // becomes "20", which ChangeAlphavalue puts before the border hex digits.
                    val borderAlpha = String.format("%.0f",NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_border_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble()/1.0 * 100)
                    val borderColor = Utils.ChangeAlphavalue(borderAlpha) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_border_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#","")

                    navigation_line!!.setBackgroundColor(
                        Color.parseColor(Helper.colorcodeverify(borderColor)))

                    // Text colours for this mode sit in their own try; a failure logs "1" and
                    // keeps the text colours initview set.
                    try {

                        val textAlpha = String.format("%.0f",NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_text_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble()/1.0 * 100)
                        val textColor = Utils.ChangeAlphavalue(textAlpha) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_text_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#","")
                        Log.e("selectedcolor","2")
                        val selectedTextAlpha = String.format("%.0f",NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_text_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble()/1.0 * 100)
                        val selectedTextColor = Utils.ChangeAlphavalue(selectedTextAlpha) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_text_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#","")

                        val states = arrayOf(
                            intArrayOf(-android.R.attr.state_checked), // unchecked
                            intArrayOf(android.R.attr.state_checked)  // checked
                        )

                        val colors = intArrayOf(
                            Color.parseColor(Helper.colorcodeverify(textColor)),

                            Color.parseColor(Helper.colorcodeverify(selectedTextColor))
                        )

                        val myList = ColorStateList(states, colors)
                        Log.e("selectedcolor", "$textColor//$selectedTextColor")

                        navigationView!!.itemTextColor = myList
                    } catch (e: Exception) {
                        Log.e("selectedcolor", "1")
                    }

                    }

            }
            catch (e: Exception) {
                // Fallback after any throw above: plain colours are applied, though a WebView
                // already made visible in the other mode stays visible.
                try {

                    val states = arrayOf(
                        intArrayOf(-android.R.attr.state_checked), // unchecked
                        intArrayOf(android.R.attr.state_checked)  // checked
                    )

                    val colors = intArrayOf(
                        Color.parseColor(
                            Helper.colorcodeverify(
                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_icon_and_text_colour)),

                        Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_item_colour))
                    )

                    val myList = ColorStateList(states, colors)
                    navigationView!!.itemIconTintList = myList
                    navigationView!!.itemTextColor = myList

                    navigationView!!.setBackgroundColor(
                        Color.parseColor(Helper.colorcodeverify(
                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_bg_colour)))
                    navigation_line!!.setBackgroundColor(
                        Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_border_colour)))
                }  catch (e: java.lang.Exception) {

                }
            }

            try {
                // The status bar is made transparent and content is laid out under it: translucent
                // mode is cleared, the window draws the system bar background, and the layout
                // extends full screen.
                val window: Window = window
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                window.statusBarColor = Color.TRANSPARENT
            }
            catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
    }
        catch (e:Exception) {

        }
        // ===============================  CHECK DEMO FLOW  =========================
        try {
            // The "my apps" button shows only when wacApp.IS_DEMO is true; any exception here
            // hides it.
            if (wacApp.IS_DEMO) {
                _floatingMyApps!!.visibility = View.VISIBLE
            } else {
                _floatingMyApps!!.visibility = View.GONE
            }
        } catch (e: Exception) {
            _floatingMyApps!!.visibility = View.GONE
        }
    }
}
