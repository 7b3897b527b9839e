package co.solnoro.Mvvm.model.response.ProductPaggingViewModel

/** A WooCommerce product as the product lists show it. */
open class ProductPaggingResonseModel(
    var id: Int = 0,
    var name: String? = null,
    var price: String? = null,
    var images: List<ProductImage>? = null
)

class ProductImage(var src: String? = null)
