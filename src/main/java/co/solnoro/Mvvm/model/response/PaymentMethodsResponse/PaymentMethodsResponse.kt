/*
 * One payment method the store offers, given by id and title.
 */
package co.solnoro.Mvvm.model.response.PaymentMethodsResponse

class PaymentMethodsResponse(var id: String = "", var title: String = "")
