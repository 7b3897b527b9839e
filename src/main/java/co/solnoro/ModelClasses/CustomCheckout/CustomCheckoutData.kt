package co.solnoro.ModelClasses.CustomCheckout

/** The checkout form's fields, as the store's checkout field editor defines them. */
class CustomCheckoutData(
    var checkout_billing_fields: List<CheckoutField> = ArrayList(),
    var checkout_shipping_fields: List<CheckoutField> = ArrayList(),
    var checkout_additional_fields: List<CheckoutField> = ArrayList()
)

/** One field; type is text, textarea, password, select, multiselect, radio, checkbox, date, heading (or country, state, email, tel). */
class CheckoutField(
    var type: String = "",
    var field_name: String = "",
    var label: String = "",
    var placeholder: String = "",
    var enabled: Boolean = false,
    var custom: Boolean = false,
    var required: Boolean = false,
    var autocomplete: String? = null,
    var options: List<String> = ArrayList()
)
