package co.solnoro.Mvvm.model.response.DashboardResponse

import co.solnoro.Mvvm.model.response.PortalResponseModel.App_data_Header

/**
 * Absent keys keep defaults; an explicit JSON null leaves the field null.
 */
data class Categories_solid_text_color_object(
    val app_data: App_data_Header? = App_data_Header(),
    val portal_data: String?=""
)
