package co.solnoro.Mvvm.model.response.ProductResponse

import co.solnoro.Mvvm.model.response.ProductPaggingViewModel.ProductPaggingResonseModel

/**
 * A WooCommerce product of the plain (unpaged) product calls, or a variation of a variable product: the paged list's
 * fields and what the details screen shows and the cart keeps.
 */
class ProductResonseModel : ProductPaggingResonseModel() {
    var type: String? = null
    var regular_price: String? = null
    var sale_price: String? = null
    var on_sale: Boolean? = null
    var stock_status: String? = null
    var virtual: Boolean? = null
    var description: String? = null
    var short_description: String? = null
    var attributes: List<ProductAttribute>? = null
    var related_ids: List<Int>? = null
}

/** A product's attribute (variation: chosen per variation, from options) or a variation's (its one option). */
class ProductAttribute(var name: String? = null, var variation: Boolean? = null, var options: ArrayList<String>? = null, var option: String? = null)

class ProductReviewsResponseModel
