/*
 * Reply to a forgotten-password request, carrying only the server's message.
 */
package co.solnoro.Mvvm.model.response.ForgetPasswordResponse

class ForgetResonse(var message: String? = null)
