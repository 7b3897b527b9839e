package co.solnoro.Mvvm.model.response.DashboardResponse

import co.solnoro.Mvvm.model.response.PortalResponseModel.App_data_Header

/**
 * The nested header defaults to an empty instance, so a missing `app_data` key still gives a
 * non-null object.
 */
data class Section_button_text_color_object(
    val app_data: App_data_Header? = App_data_Header(),
    val portal_data: String? = ""
)
