package co.solnoro.Mvvm.model.response.ProductPaggingViewModel

/** A WooCommerce product, as a product list row shows it. */
class ProductPaggingResonseModel(var id: Int? = null, var name: String? = null, var price: String? = null)
