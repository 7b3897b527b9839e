/*
 * Combines an App_data_Header and a portal string, and each falls back to a non-null default when
 * omitted.
 */
package co.solnoro.Mvvm.model.response.DashboardResponse

data class Section_button_text_color_object(
    val app_data: App_data_Header? = App_data_Header(),
    val portal_data: String? = ""
)
