package co.solnoro.Mvvm.views.activity.MainActivity

import android.app.AlertDialog
import android.content.DialogInterface
import android.text.Html
import android.util.Log
import co.solnoro.Mvvm.model.response.PortalResponseModel.DataStore
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

/**
 * The class holds the language parts parsed from the saved code.
 */
@AndroidEntryPoint
class NewMainActivity : CustomAppCompactActivity(),
    BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * The full language code last read from the saved value or from the store, for example
     * "en-US".
     */
    private var lan: String? = null
    /**
     * The part before "-" is the only part passed to applyLanguage. It is kept on the instance, so
     * it survives between calls.
     */
    private var first: String? = null
    /**
     * The part after "-" is left unchanged when the code has no "-" or is mapped to "ab".
     */
    private var second: String? = null

    // Writes the store's theme, app settings and API endpoint values into shared preferences,
    // then applies the selected language.
    private fun onStoreLoaded(storeData: DataStore) {
        // Two store objects are in play. storeData is the argument, and the theme keys and
        // endpoint URLs below come from it. storeDefaultModel is rebuilt from the JSON saved under
        // "responseDefaultModel". The selected store, the currency symbol and the language are all
        // taken from that saved copy, not from storeData.
        var strNewStore = NewSharedPreference.instance.getString("responseDefaultModel");
        var storeDefaultModel = Gson().fromJson(strNewStore, DataStore::class.java);
        try {
            // The error dialog appears only when the saved fail code is exactly "HTTP 420" and the
            // saved fail message is not the empty string. Any exception while checking or showing
            // it is swallowed so store setup continues.
            if (NewSharedPreference.instance.getString(Constants.defaultFailCode) == "HTTP 420" && NewSharedPreference.instance.getString(
                    Constants.defaultFail
                ) != "") {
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
        // selectedNewStore reads further down (currency at 137, language at 147) therefore see the
        // saved copy. If that JSON gives no model, those reads hit !! and their try blocks skip
        // them.
        NewSharedPreference.instance.setSelectedNewStore(storeDefaultModel)
        try {
            // This write has its own try so that a store without the consent-form feature does not
            // stop the theme keys below. If the chain is incomplete, "ConsentForm" is simply not
            // updated.
            NewSharedPreference.instance.putString("ConsentForm",
                storeData.theme!!.subscription_add_ons!!.consent_form_feature!!.status.toString())
        } catch (e: Exception) {
        }
        // One try covers all the writes that follow. The first null hit by a !! throws, and every
        // key after it is skipped for this call. For example, a null aws_directory at 64 leaves
        // LoginScreenAppId and everything after it unwritten. Keys written before the throw keep
        // their new values.
        try {
            // Fields read without !! are converted by Kotlin's Any?.toString(). An absent value is
            // therefore stored as the four-character text "null", not skipped. Readers of these
            // keys see "null" rather than a missing entry.
            NewSharedPreference.instance!!.putString("ButtonTextColor",
                storeData.theme!!.loginsignup_screen!!.login_screen_button_text_color.toString())
            NewSharedPreference.instance!!.putString("ButtonColor",
                storeData.theme!!.loginsignup_screen!!.login_screen_button_color.toString())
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
            // The login background comes from aws_directory rather than theme. A null
            // aws_directory here also skips every later key in this block.
            NewSharedPreference.instance!!.putString("LoginScreenBackground",
                storeData.aws_directory!!.loginRegister!!.loginBackground!!.background.toString())
            NewSharedPreference.instance!!.putString("LoginScreenAppId",
                storeData.theme!!.loginsignup_screen!!.app_id!!.toString())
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
            // "SignInUpModule" and "DisableLoginSignUpModule" (at 106) are both filled from
            // disable_login_signup_module, so they always hold the same text.
            NewSharedPreference.instance!!.putString("SignInUpModule",
                storeData.theme!!.app_settings!!.general_settings!!.disable_login_signup_module.toString())
            // "DisplayShareOption" and "AppShareOption" (at 108) are both filled from
            // app_share_allowed_bool.
            NewSharedPreference.instance!!.putString("DisplayShareOption",
                storeData.theme!!.app_settings!!.general_settings!!.app_share_allowed_bool.toString())
            NewSharedPreference.instance!!.putString("DisplayShareUrl",
                storeData.theme!!.app_settings!!.general_settings!!.app_share_url.toString())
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
            // service_type and store_authorization sit directly on storeData. They are written
            // only if every key above them succeeded.
            NewSharedPreference.instance!!.putString("ServiceType",
                storeData.service_type.toString())
            NewSharedPreference.instance!!.putString("StoreAuthorization",
                storeData.store_authorization.toString())
            NewSharedPreference.instance!!.putString("MenuType",
                storeData.theme!!.app_settings!!.menu!!.menu_type.toString())
            NewSharedPreference.instance!!.putString("CustomMenuCategories",
                storeData.theme!!.app_settings!!.menu!!.custom_menu_categories!!.enable!!.toString())
            // The "CustomMenuCategoriesPages" key holds custom_menu_pages.include, while
            // "CustomMenuCategoriesPagesEnable" (at 127) holds custom_menu_pages.enable.
            NewSharedPreference.instance!!.putString(
                "CustomMenuCategoriesPages",
                storeData.theme!!.app_settings!!.menu!!.custom_menu_pages!!.include!!.toString())
            NewSharedPreference.instance!!.putString("CustomMenuBlog",
                storeData.theme!!.app_settings!!.menu!!.custom_menu_blogs!!.enable!!.toString())
            NewSharedPreference.instance!!.putString("CustomMenuCategoriesPagesEnable",
                storeData.theme!!.app_settings!!.menu!!.custom_menu_pages!!.enable!!.toString())
            // The value is converted without !!, so a missing default_menus is stored as "null".
            NewSharedPreference.instance!!.putString(
                "DefaultMenu",                storeData.theme!!.app_settings!!.menu!!.default_menus.toString().toString()  )

            // The object itself is converted with toString(), so the stored text is whatever
            // app_bottom_menu's class produces for it.
            NewSharedPreference.instance!!.putString("BottomMenuItem",
                storeData.theme!!.app_settings!!.app_bottom_menu!!.toString())
        } catch (e: Exception) {
        }
        // This has its own try so that a missing selected store does not block the language and
        // endpoint setup. Unlike the other catches, this one prints the stack trace.
        try {
            NewSharedPreference.instance.putString(Constants.currencySymbolKey,
                NewSharedPreference.instance!!.selectedNewStore!!.currency_symbol.toString())
        } catch (e: Exception) {
            e?.printStackTrace()
        }
        // This runs outside the try, so it uses whatever is stored under the key, including a
        // value from an earlier call if 137 failed. Html.fromHtml decodes HTML entities, so
        // "&#36;" is stored as "$" in Constants.currencySymbol.
        Constants.currencySymbol = Html.fromHtml(NewSharedPreference.instance!!.getString(
            Constants.currencySymbolKey)).toString()

        // Shipping is switched on for every store. No field of storeData or the saved model
        // affects this flag.
        NewSharedPreference.instance!!.putBoolean(Constants.SHIPPING_ENABLE, true)
        try {
            // A missing language_support_feature makes the ?. comparison false, so the store is
            // handled like one with language support off (the "No" branch).
            if (NewSharedPreference.instance!!.selectedNewStore!!.theme!!.subscription_add_ons!!.language_support_feature?.status == 1) {
                //Yes
                if (NewSharedPreference.instance.getString(Constants.languageCode).length == 0) {
                    try {
                        // The store language uses "_" while the saved code uses "-". For example,
                        // "en_US" becomes "en-US", which is saved and split into first "en" and
                        // second "US".
                        lan =
                            NewSharedPreference.instance!!.selectedNewStore!!.language.toString()
                                .replace("_", "-")
                        // "zh-TW" is the one store language not saved as-is. Its saved code and
                        // the value applied are both "ab", and second is left untouched.
                        if (lan.equals("zh-TW")) {
                            NewSharedPreference.instance!!.putString(Constants.languageCode, "ab")
                            first = "ab"
                        } else {
                            // The code is saved before it is split. A value with no "-" is
                            // therefore still stored even though the split below fails.
                            NewSharedPreference.instance!!.putString(Constants.languageCode,
                                lan!!)
                            var arrayOfString = lan!!.split("-")
                            first = arrayOfString[0]
                            // A code without "-" has only one part, so index 1 throws. For
                            // example, "fr" splits to ["fr"]. The catch then sets first to the
                            // whole code, and second keeps whatever it held before.
                            second = arrayOfString[1]
                        }
                    } catch (e: Exception) {
                        // If the exception came from the earlier !! reads, lan may still be null
                        // here. first!! on the next line then throws, and the outer catch skips
                        // applyLanguage.
                        first = lan
                    }
                    // Only the language part is passed on. second is stored on the instance but is
                    // not used in this method.
                    applyLanguage(this, first!!);
                } else {
                    try {
                        lan =
                            NewSharedPreference.instance!!.getString(Constants.languageCode)
                        // Same split as the store path. For example, a saved "de-DE" gives first
                        // "de", and a saved "de" gives first "de" through the catch.
                        var arrayOfString = lan!!.split("-")
                        first = arrayOfString[0]
                        second = arrayOfString[1]
                    } catch (e: Exception) {
                        // When the saved code is null, lan!! throws, first becomes null, and
                        // first!! at 178 throws into the outer catch. In that case no language is
                        // applied.
                        first = lan
                    }
                    applyLanguage(this, first!!);
                }
            } else {
                //No
                try {
                    // With language support off, only the saved code is used and the store
                    // language is ignored. If nothing is saved, the same null path as at 176
                    // applies.
                    lan =
                        NewSharedPreference.instance!!.getString(Constants.languageCode)
                    // The split rules match 172: "xx-YY" gives first "xx", and a code with no "-"
                    // gives the whole code through the catch.
                    var arrayOfString = lan!!.split("-")
                    first = arrayOfString[0]
                    second = arrayOfString[1]
                } catch (e: Exception) {
                    first = lan
                }
                applyLanguage(this, first!!);
            }
        } catch (e: Exception) {
        }
        try {
            // All four values are converted to text here, so the status checks compare against the
            // string "1", not a number.
            var apiV2Status = storeData.api_v2_status.toString()
            var apiV1Status = storeData.api_v1_status.toString()
            var apiV2BaseUrl = storeData.api_v2_baseurl.toString()
            var apiV1BaseUrl = storeData.api_v1_baseurl.toString()
            // This only logs the v2 status at error level and does not change the flow.
            Log.e("apiV2Status", apiV2Status)
            // v2 mode runs only when api_v2_status is "1" and the v2 base URL is not the empty
            // string. Both values went through toString() above, so an absent field arrives as the
            // text "null". The check here only rejects the empty string.
            if (apiV2Status == "1" && apiV2BaseUrl != "") {
                if (storeData.api_version_info.api_ams_wc_login.v2_status == 1) {
                    // A v2 status of 1 with an empty v2 route falls back to the v1 route. This
                    // mirrors the else branch at 214, so both cases store the same URL.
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
                    // v2 is off for this endpoint, but the v1 route is still joined to
                    // apiV2BaseUrl because the store-level v2 switch is on.
                    if (storeData.api_version_info.api_ams_wc_login.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_login.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getLoginApi,
                            apiV2BaseUrl + "/" + storeData.api_version_info.api_ams_wc_login.v1_route)
                    }
                }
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
                // The pages route resolved at 490 is written a second time under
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
                // The user-profile route from 634 is also stored under getUserProfileDetailsApi.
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
                // The product-reviews route from 778 is also stored under getCustomerReviewApi, so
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
                // v1 mode is reached only when the v2 check failed. Here only v1 routes are used,
                // joined to apiV1BaseUrl with a "/". If v1 is also off or has an empty base URL,
                // none of the endpoint keys are written on this call. Whatever they held before
                // stays in place.
                if (apiV1Status == "1" && apiV1BaseUrl != "") {
                    if (storeData.api_version_info.api_ams_wc_login.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_login.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getLoginApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_login.v1_route)
                    }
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
                    if (storeData.api_version_info.api_ams_wc_get_coupon.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_coupon.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.couponApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_coupon.v1_route)
                    }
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
                    if (storeData.api_version_info.api_ams_wc_get_pages.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_pages.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getPagesApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_pages.v1_route)
                    }
                    // As in v2 mode, the pages route is stored under both getPagesApi and
                    // customerSideMenuPagesApi.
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
                    if (storeData.api_version_info.api_ams_wc_get_user_profile.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_user_profile.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getUserProfileApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_user_profile.v1_route)
                    }
                    // As in v2 mode, the user-profile route fills both getUserProfileApi and
                    // getUserProfileDetailsApi.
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
                    if (storeData.api_version_info.api_ams_wc_get_products.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_get_products.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomerProductsApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_get_products.v1_route)
                    }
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
                    // As in v2 mode, the product-reviews route fills both
                    // getCustomerProductReviewApi and getCustomerReviewApi.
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
                    if (storeData.api_version_info.api_ams_wc_post_product_reviews.v1_status == 1 &&
                        storeData.api_version_info.api_ams_wc_post_product_reviews.v1_route != "") {
                        NewSharedPreference.instance!!.putString(Constants.getCustomerProductSubmitReviewApi,
                            apiV1BaseUrl + "/" + storeData.api_version_info.api_ams_wc_post_product_reviews.v1_route)
                    }
                }
            }
            // This marker runs only after every endpoint block above has finished. An exception
            // anywhere in the endpoint section jumps to the outer catch, which skips the remaining
            // endpoint keys and this write.
            try {
                NewSharedPreference.instance!!.putString("isDefaultHitStatus", "1")
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        }
    }

    /**
     * This is called from the OK button of the "HTTP 420" error dialog. The dialog dismisses
     * itself after the click whatever this method does.
     */
    private fun onErrorDialogClick(activity: NewMainActivity, dialogInterface: DialogInterface, i: Int) {
    }
}
