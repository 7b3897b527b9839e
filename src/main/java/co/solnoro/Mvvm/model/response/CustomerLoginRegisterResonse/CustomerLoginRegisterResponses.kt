package co.solnoro.Mvvm.model.response.CustomerLoginRegisterResonse

import co.solnoro.Mvvm.model.response.UserDetails.CustomerUserDetailsModel

/** Sign-in, registration and the Facebook account check answer the customer. */
class CustomerLoginResponse : CustomerUserDetailsModel()
class CustomerRegisterResponse : CustomerUserDetailsModel()
class CustomerUserVerifyReponse : CustomerUserDetailsModel()

/** The website's sign-in cookie for the customer. */
class CustomerAuthCookiesResponse(var cookie_name: String? = null, var cookie: String? = null)

/** The token call's answer: the account the tokens were given for. */
class CustomerGoogleLoginResponse(var email: String? = null, var first_name: String? = null, var last_name: String? = null)
