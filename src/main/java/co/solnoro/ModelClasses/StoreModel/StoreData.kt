package co.solnoro.ModelClasses.StoreModel

import co.solnoro.Mvvm.model.response.PortalResponseModel.Active_plugin
import co.solnoro.Mvvm.model.response.PortalResponseModel.Aws_directory
import co.solnoro.Mvvm.model.response.PortalResponseModel.Loginsignup_screen

import java.io.Serializable

// The store configuration as the older screens read it: the same JSON as the newer DataStore (the portal's
// "default" reply, saved by the newer code), with the fields these screens use; parts that both read alike are
// the newer classes under the older names.

typealias ActivePlugins = Active_plugin
typealias AwsDirectory = Aws_directory
typealias LoginRegister = co.solnoro.Mvvm.model.response.PortalResponseModel.LoginRegister
typealias LoginBackground = co.solnoro.Mvvm.model.response.PortalResponseModel.LoginBackground
typealias LoginLogo = co.solnoro.Mvvm.model.response.PortalResponseModel.LoginLogo
typealias LoginsignupScreen = Loginsignup_screen

class StoreData(
    var currency: String? = null,
    var currency_symbol: String? = null,
    var aws_url: String? = null,
    var aws_directory: AwsDirectory? = null,
    var account_settings: ArrayList<AccountSetttings>? = null,
    var active_plugins: List<ActivePlugins>? = null,
    var payment_success_callback_urls: List<String>? = null,
    var payment_fail_callback_urls: List<String>? = null,
    var theme: Theme? = null
)

class AccountSetttings(var id: String? = null, var value: Any? = null)

class Theme(
    var base_style: BaseStyle? = null,
    var loginsignup_screen: LoginsignupScreen? = null,
    var app_settings: AppSettings? = null
)

class BaseStyle(
    var header_primary_color: String? = null,
    var header_secondary_color: String? = null,
    var button_color: String? = null,
    var button_text_color: String? = null
)

class AppSettings(
    var general_settings: GeneralSettings? = null,
    var cms_settings: CMSSettings? = null,
    var checkout_settings: CheckoutSettings? = null
)

class GeneralSettings(var disable_login_signup_module: Int? = null, var guest_browsing_allowed_bool: Int? = null)

class CMSSettings(
    var enable_web_view_interface_bool: String? = null,
    var enable_hyperlinks_on_web_view_bool: String? = null,
    var enable_form_inputs_on_web_view_bool: String? = null
)

class CheckoutSettings(var show_payment_methods_screen_bool: Int? = null)

/** A currency the store offers, as picked in the settings. */
class Currency(var code: String? = null, var name: String? = null, var isSelected: Boolean = false) : Serializable
