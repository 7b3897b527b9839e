package co.solnoro.Mvvm.model.response.SettingResponseModel

/** A WooCommerce setting; value may be a string or a list; options are a select setting's choices (id to label). */
class SettingResponse(var value: Any? = null, var id: String? = null, var options: Any? = null)
