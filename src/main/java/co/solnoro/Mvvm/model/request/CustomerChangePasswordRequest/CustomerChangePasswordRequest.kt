/*
 * Request body carrying a customer's user id with the old and new passwords.
 */
package co.solnoro.Mvvm.model.request.CustomerChangePasswordRequest

class CustomerChangePasswordRequest(
    var user_id: String? = null, var old_password: String? = null, var new_password: String? = null
)
