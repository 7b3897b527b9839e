package co.solnoro.Mvvm.model.request.EditProfile

import co.solnoro.Mvvm.model.response.UserDetails.Shipping

/** The profile's changes; billing carries the phone number. */
class CustomerEditProfileRequest(
    var user_id: String? = null, var first_name: String? = null, var last_name: String? = null,
    var email: String? = null, var billing: Shipping? = null
)
