package co.solnoro.Mvvm.model.request.ApplicableShippingMethodsRequest

import co.solnoro.ModelClasses.Address

/** The address and the cart's items (product_id, quantity) whose shipping methods are asked for. */
class ShippingMethodsRequest(var shipping: Address, var free_shipping_by_coupon: Boolean, var line_items: List<Map<String, Any?>>)
