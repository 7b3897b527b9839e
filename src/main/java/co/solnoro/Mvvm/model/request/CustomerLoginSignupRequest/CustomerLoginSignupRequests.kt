package co.solnoro.Mvvm.model.request.CustomerLoginSignupRequest

/** Sign-in: the e-mail address or user name, and the password. */
class CustomerLoginRegisterRequestModel(var username: String? = null, var password: String? = null)

class CustomerRegisterRequestModel(
    var email: String? = null, var password: String? = null,
    var first_name: String? = null, var last_name: String? = null
)

class CustomerForgetPaaawordRequestModel(var email: String? = null)

/** The store's own check of a Facebook or Google account's e-mail: it signs in the customer with it, or registers one. */
class CustomerUserVerifyRequest(var email: String? = null, var first_name: String? = null, var last_name: String? = null)

/** The token call of a Google account: its server auth code, e-mail address and name. */
class CustomerGoogleLogInRequest(var code: String? = null, var email: String? = null, var first_name: String? = null, var last_name: String? = null)
