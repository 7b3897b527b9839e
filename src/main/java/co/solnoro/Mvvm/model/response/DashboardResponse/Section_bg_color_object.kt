/*
 * Wraps one nullable portal string that defaults to an empty string.
 */
package co.solnoro.Mvvm.model.response.DashboardResponse

data class Section_bg_color_object(
    val portal_data: String? = ""
)
