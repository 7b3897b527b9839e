/*
 * Solid text colour for categories, as app data or a portal string.
 */
package co.solnoro.Mvvm.model.response.DashboardResponse

data class Categories_solid_text_color_object(
    val app_data: App_data_Header? = App_data_Header(),
    val portal_data: String?=""
)
