package co.solnoro.Mvvm.model.response.SettingResponseModel

/** A WooCommerce setting; value may be a string or a list. */
class SettingResponse(var value: Any? = null)
