package co.solnoro.ModelClasses.products

/**
 * A product or post of the older lists, and an item of the cart (SharedPreference.cartProductsArrayList):
 * parentId is the variable product of a variation, price_ the price the cart counts.
 */
class Product(
    var id: Int? = null,
    var parentId: Int? = null,
    var quantity: Int? = null,
    var price: String? = null,
    var salePrice: String? = null,
    var onSale: Boolean? = null,
    var price_: String? = null,
    var virtual: Boolean? = null,
    var title: Rendered? = null,
    var content: Rendered? = null,
    var date: String? = null,
    var link: String? = null,
    var image_src: String? = null,
    var featured_image_src: String? = null,
    var blog_images: BlogImages? = null
) {
    class Rendered(var rendered: String? = null)

    class BlogImages(var medium: String? = null, var large: String? = null)
}
