package co.solnoro.ModelClasses

/** A WooCommerce setting of the store's settings list; options are the choices of a select setting. */
class WooCommerceSettings(var id: String = "", var value: Any? = null, var options: Options = Options())

class Options(
    var price: String = "",
    var date: String = "",
    var rating: String = "",
    var popularity: String = "",
    var menu_order: String = ""
)
