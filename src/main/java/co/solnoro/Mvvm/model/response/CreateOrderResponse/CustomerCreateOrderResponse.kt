package co.solnoro.Mvvm.model.response.CreateOrderResponse

/** The created order: its pay page is order_checkout_payment_url when given. */
class CustomerCreateOrderResponse(var id: Int = 0, var order_key: String = "", var order_checkout_payment_url: String? = null)
