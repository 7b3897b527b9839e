package co.solnoro.Mvvm.model.response.UserDetails

/** A store customer (WooCommerce customer fields), and the server's message about the call. */
open class CustomerUserDetailsModel(
    var id: Int? = null, var email: String? = null, var username: String? = null,
    var first_name: String? = null, var last_name: String? = null,
    var billing: Shipping? = null, var shipping: Shipping? = null, var message: String? = null
)
