/*
 * Carries an App_data_Header and a portal string, and the defaults give non-null values when an
 * argument is left out.
 */
package co.solnoro.Mvvm.model.response.DashboardResponse

data class Section_heading_color(
    val app_data: App_data_Header? = App_data_Header(),
    val portal_data: String? = ""
)
