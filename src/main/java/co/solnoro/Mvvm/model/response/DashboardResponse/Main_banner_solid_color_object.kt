/*
 * Has the same shape as Main_banner_font_color_object: an App_data_Header and a portal string,
 * each nullable with a non-null default.
 */
package co.solnoro.Mvvm.model.response.DashboardResponse

data class Main_banner_solid_color_object(
    val app_data: App_data_Header? = App_data_Header(),
    val portal_data: String? = ""
)
