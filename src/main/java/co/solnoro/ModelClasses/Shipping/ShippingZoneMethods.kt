package co.solnoro.ModelClasses.Shipping

/** A shipping method that applies to the cart's address. */
class ShippingZoneMethods(var id: String = "", var title: String? = null, var cost: Any? = null)
