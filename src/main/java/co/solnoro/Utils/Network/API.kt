package co.solnoro.Utils.Network

import co.solnoro.Mvvm.utils.wacApp
import co.solnoro.R

/**
 * The older screens' API URLs, on the store server of the setting store_server_url (the same server as
 * the newer code). The store, post, category-tree and currency routes are the older API's own; the others are the
 * store routes the newer code also calls.
 */
class API private constructor() {
    private val server = wacApp.instance.getString(R.string.store_server_url)
    private val app = server + "api/wc/app/"
    private val shop = server + "api/wc/v1/"

    val API_STORE = app + "store"
    val API_GET_POST_DATA = app + "post"
    val API_GET_BLOG_CATEGORIES = app + "blog-categories"
    val API_GET_PRODUCT_CATEGORIES = app + "categories"
    val API_CURRENCIES = app + "currencies"
    val API_FORGOT_PASSWORD = shop + "customer/forgot-password"
    val API_LOGOUT = shop + "customer/logout"
    val CHECKOUT_FIELDS = shop + "checkout/fields"
    val API_APPLICABLE_SHIPPING_METHODS = shop + "shipping-methods"
    val API_CREATE_ORDER = shop + "checkout/order"
    val CREATE_GUEST_ORDER = shop + "checkout/guest-order"
    /** The shop's website, whose pay page ("/checkout/order-pay/...") opens in the web view. */
    val API_PAYMENT_URL = server.removeSuffix("/")

    companion object {
        @JvmField
        val instance = API()

        @JvmStatic
        fun getInstance() = instance
    }
}
