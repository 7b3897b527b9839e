package co.solnoro.Mvvm.model.request.CustomerLoginSignupRequest

/** Sign-in: the e-mail address or user name, and the password. */
class CustomerLoginRegisterRequestModel(var username: String? = null, var password: String? = null)

class CustomerRegisterRequestModel(
    var email: String? = null, var password: String? = null,
    var first_name: String? = null, var last_name: String? = null
)

class CustomerForgetPaaawordRequestModel(var email: String? = null)

/** The store's own check of a Facebook account's e-mail: it signs in the customer with it, or registers one. */
class CustomerUserVerifyRequest(var email: String? = null, var first_name: String? = null, var last_name: String? = null)

// Request body that nothing builds yet (Google sign-in is not in this build).
class CustomerGoogleLogInRequest
