/*
 * Reply to a customer password change, holding only the server's message.
 */
package co.solnoro.Mvvm.model.response.CustomerChangePasswordResponse

class CustomerChangePasswordResponse(var message: String? = null)
