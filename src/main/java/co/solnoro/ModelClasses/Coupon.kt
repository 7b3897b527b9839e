package co.solnoro.ModelClasses

/** A coupon applied to the cart. */
class Coupon(
    var id: Int? = null,
    var code: String? = null,
    var amount: String? = null,
    var discount: String? = null,
    var free_shipping: Boolean = false
)
