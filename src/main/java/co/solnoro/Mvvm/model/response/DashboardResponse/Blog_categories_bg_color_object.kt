package co.solnoro.Mvvm.model.response.DashboardResponse

/**
 * An explicit JSON null replaces these defaults.
 */
data class Blog_categories_bg_color_object(

    val app_data: App_data_Header? = App_data_Header(),
    val portal_data: String?=""
)
