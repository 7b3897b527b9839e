package co.solnoro.Mvvm.model.response.Coupon

/** A coupon the store accepted for the cart, with the discount it gives on the cart's subtotal. */
class CouponResponseModel(var id: Int? = null, var code: String? = null, var amount: String? = null, var discount: String? = null)
class CouponMessageResponseModel
