/*
 * Plain holders for a customer order and its line items; every field except status may be null.
 */
package co.solnoro.ModelClasses.Orders

/** A WooCommerce order of the customer's order list. */
class Data(
    var id: String? = null,
    var order_key: String? = null,
    var status: String = "",
    var total: String? = null,
    var date_created: String? = null,
    var line_items: ArrayList<Line_items>? = null
)

/**
 * One item of an order's line_items.
 */
class Line_items(
    var name: String? = null,
    var quantity: Int? = null,
    var price: Float? = null,
    var currency: String? = null,
    var image: String? = null
)
