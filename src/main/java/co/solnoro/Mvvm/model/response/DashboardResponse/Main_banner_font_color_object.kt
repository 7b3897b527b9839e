/*
 * Pairs an App_data_Header with a portal string, and each is nullable but has a non-null default.
 */
package co.solnoro.Mvvm.model.response.DashboardResponse

data class Main_banner_font_color_object(
    val app_data: App_data_Header? = App_data_Header(),
    val portal_data: String? = ""
)
