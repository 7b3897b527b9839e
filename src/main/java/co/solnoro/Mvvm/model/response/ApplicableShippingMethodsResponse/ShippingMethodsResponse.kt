package co.solnoro.Mvvm.model.response.ApplicableShippingMethodsResponse

/** A shipping method for the address; id "0" with title zone_zero_with_no_shipping_methods when there is none. */
class ShippingMethodsResponse(var id: String = "", var method_id: String = "", var title: String = "", var cost: Float = 0f)
