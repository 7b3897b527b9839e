package co.solnoro.Mvvm.model.response.PortalResponseModel

import co.solnoro.Mvvm.model.response.DashboardResponse.Section_heading_color

// The store configuration that the portal's "default" call returns. Fields that the app only
// turns into text are Strings, so Gson takes numbers and booleans for them too; flags that the
// app compares with 1 are Ints.

class DataStore(
    var service: String? = null,
    var service_type: String? = null,
    var store_authorization: String? = null,
    var currency: String? = null,
    var currency_symbol: String? = null,
    var language: String? = null,
    var active_plugins: ArrayList<Active_plugin> = ArrayList(),
    var aws_url: String? = null,
    var aws_directory: Aws_directory? = null,
    var api_v1_status: String? = null,
    var api_v2_status: String? = null,
    var api_v1_baseurl: String? = null,
    var api_v2_baseurl: String? = null,
    var api_version_info: Api_version_info = Api_version_info(),
    var payment_success_callback_urls: List<String>? = null, var payment_fail_callback_urls: List<String>? = null,
    var theme: Theme? = null
)

class Active_plugin(var name: String? = null)

class Aws_directory(var icons: Icons? = null, var loginRegister: LoginRegister? = null)
class Icons(var light: String? = null, var regular: String? = null, var bold: String? = null)
class LoginRegister(var loginBackground: LoginBackground? = null, var loginLogo: LoginLogo? = null)
class LoginBackground(var background: String? = null)
class LoginLogo(var logo: String? = null)

/** A route of the store's API, in its v1 and v2 forms. */
class Api_route(
    var v1_status: Int? = null,
    var v1_route: String? = null,
    var v2_status: Int? = null,
    var v2_route: String? = null
)

class Api_version_info(
    var api_ams_wc_login: Api_route = Api_route(),
    var api_ams_wc_register: Api_route = Api_route(),
    var api_ams_wc_get_async_dashboard: Api_route = Api_route(),
    var api_ams_wc_get_countries: Api_route = Api_route(),
    var api_ams_wc_get_payment_gateways: Api_route = Api_route(),
    var api_ams_wc_get_all_settings: Api_route = Api_route(),
    var api_ams_wc_get_applicable_shipping_method: Api_route = Api_route(),
    var api_ams_wc_post_verify_cart_items: Api_route = Api_route(),
    var api_ams_wc_get_order_details: Api_route = Api_route(),
    var api_ams_wc_post_create_guest_order: Api_route = Api_route(),
    var api_ams_wc_post_create_order: Api_route = Api_route(),
    var api_ams_wc_get_orders: Api_route = Api_route(),
    var api_ams_wc_get_coupon: Api_route = Api_route(),
    var api_ams_wc_get_menu: Api_route = Api_route(),
    var api_ams_wc_get_all_categories: Api_route = Api_route(),
    var api_ams_wc_get_blogs: Api_route = Api_route(),
    var api_ams_wc_get_pages: Api_route = Api_route(),
    var api_ams_wc_get_all_blog_categories: Api_route = Api_route(),
    var api_ams_wc_get_pr_settings: Api_route = Api_route(),
    var api_ams_wc_get_pr_effective_discount: Api_route = Api_route(),
    var api_ams_wc_get_custom_posts: Api_route = Api_route(),
    var api_ams_wc_get_custom_post_details: Api_route = Api_route(),
    var api_ams_wc_verify_user: Api_route = Api_route(),
    var api_ams_wc_get_user_profile: Api_route = Api_route(),
    var api_ams_wc_get_user_auth_cookies: Api_route = Api_route(),
    var api_ams_wc_post_user_profile_change_password: Api_route = Api_route(),
    var api_ams_wc_get_logout: Api_route = Api_route(),
    var api_ams_wc_get_checkout_fields: Api_route = Api_route(),
    var api_ams_wc_post_send_password_reset_link: Api_route = Api_route(),
    var api_ams_wc_get_products: Api_route = Api_route(),
    var api_ams_wc_get_product_reviews: Api_route = Api_route(),
    var api_ams_wc_get_search_products: Api_route = Api_route(),
    var api_ams_wc_get_product_details: Api_route = Api_route(),
    var api_ams_wc_get_product_reviews_star_ratings: Api_route = Api_route(),
    var api_ams_wc_post_product_reviews: Api_route = Api_route()
)

class Theme(
    var base_style: BaseStyle? = null,
    var loginsignup_screen: Loginsignup_screen? = null,
    var subscription_add_ons: Subscription_add_ons? = null,
    var app_settings: App_settings? = null,
    var dashboard_screen: Dashboard_screen? = null
)

class BaseStyle(var header_primary_color: String? = null, var header_secondary_color: String? = null)

class Loginsignup_screen(
    var login_screen_button_text_color: String? = null,
    var login_screen_button_color: String? = null,
    var login_screen_primary_color: String? = null,
    var login_screen_secondary_color: String? = null,
    var login_screen_bg_color: String? = null,
    var login_screen_bg_image: String? = null,
    var app_id: String? = null,
    var user_id: String? = null,
    var opacity_color: String? = null,
    var opacity_percent: String? = null,
    var login_screen_app_logo_image: String? = null,
    var login_screen_app_logo_text: String? = null,
    var login_screen_app_logo_text_color: String? = null
)

/** Add-ons bought from the app builder; status 1 means paid. */
class Subscription_add_ons(var consent_form_feature: Add_on? = null, var language_support_feature: Add_on? = null)
class Add_on(var status: Int? = null, var data: Add_on_data? = null)
/** The consent form's texts, or the language add-on's store language codes ("en_US"). */
class Add_on_data(var form_title: String? = null, var form_description: String? = null, var languages: ArrayList<String>? = null)

class Dashboard_screen(var show_web_view_header_footer: Int? = null)

class App_settings(
    var general_settings: General_settings? = null,
    var app_business_details: App_business_details? = null,
    var menu: Menu? = null,
    var post_settings: Post_settings? = null,
    var cms_settings: Cms_settings? = null,
    var app_bottom_menu: App_bottom_menu? = null
)

class General_settings(
    var is_login_first_screen: String? = null,
    var guest_browsing_allowed_bool: Int? = null,
    var social_login_fb_allowed_bool: Int? = null,
    var social_login_google_allowed_bool: Int? = null,
    var user_registration_allowed_bool: Int? = null,
    var website_terms_conditions_page_url: String? = null,
    var disable_login_signup_module: String? = null,
    var app_share_allowed_bool: Int? = null,
    var app_share_url: String? = null
)

class App_business_details(var business_contact_email: String? = null, var business_contact_phone: String? = null)

class Menu(
    var menu_type: String? = null,
    var default_menus: ArrayList<String>? = null,
    var custom_menu_categories: Custom_menu? = null,
    var custom_menu_pages: Custom_menu? = null,
    var custom_menu_blogs: Custom_menu? = null
)

/** include may be a list of page ids. */
class Custom_menu(var enable: String? = null, var include: Any? = null)

class Post_settings(var enable_web_view_interface_bool: Int? = null)
class Cms_settings(var enable_web_view_interface_bool: String? = null)

class App_bottom_menu(var bottom_menu_items: ArrayList<Bottom_menu_item>? = null, var bottom_menu_style: Bottom_menu_style? = null)

class Bottom_menu_item(
    var item_position: Int? = null,
    var status: Int? = null,
    var is_default: Int? = null,
    var item_type: String? = null,
    var item_name: String? = null,
    var item_title: String? = null,
    var item_icon: String? = null,
    var item_icon_type: String? = null,
    var item_icon_flaticon_color: String? = null,
    var slug: String? = null,
    var rest_base: String? = null,
    var post_type: String? = null,
    var invidual_selected_item_id: String = "",
    var web_view_protocol: String? = null,
    var web_view_url: String? = null,
    var web_view_settings: Web_view_settings? = null
)

class Web_view_settings(
    var show_app_header: String? = null,
    var show_web_view_header: String? = null,
    var show_web_view_footer: String? = null,
    var hide_html_element_by_id: String? = null,
    var hide_html_element_by_class: String? = null
)

// The colour objects have the one shape of the dashboard's: CSS text (portal_data), stops (app_data).
class Bottom_menu_style(
    var bottom_menu_show_text: Int? = null,
    var bottom_menu_bg_colour: String? = null,
    var bottom_menu_border_colour: String? = null,
    var bottom_menu_icon_and_text_colour: String? = null,
    var bottom_menu_selected_item_colour: String? = null,
    var bottom_menu_bg_colour_object: Section_heading_color? = null,
    var bottom_menu_border_colour_object: Section_heading_color? = null,
    var bottom_menu_icon_colour_object: Section_heading_color? = null,
    var bottom_menu_selected_icon_colour_object: Section_heading_color? = null,
    var bottom_menu_text_colour_object: Section_heading_color? = null,
    var bottom_menu_selected_text_colour_object: Section_heading_color? = null
)
