package co.solnoro.Mvvm.model.response.DashboardResponse

import co.solnoro.Mvvm.model.response.PortalResponseModel.App_data_Header

/**
 * app_data is PortalResponseModel's App_data_Header; an explicit JSON null replaces these
 * defaults.
 */
data class Blog_categories_bg_color_object(

    val app_data: App_data_Header? = App_data_Header(),
    val portal_data: String?=""
)
