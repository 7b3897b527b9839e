package co.solnoro.Mvvm.model.response.CustomerMyOrders

/** A WooCommerce order: the fields the order list and details show. */
data class CustomerMyOrdersModel(
    val id: Int = 0,
    val status: String? = null,
    val date_created: String? = null,
    val order_key: String? = null,
    val currency: String? = null,
    val shipping_total: String? = null,
    val total: String? = null,
    val line_items: List<LineItem> = emptyList(),
) {
    data class LineItem(val name: String? = null, val quantity: Int = 0, val total: String? = null)
}
