/*
 * Holds only a nullable portal string, which is empty unless a value is supplied.
 */
package co.solnoro.Mvvm.model.response.DashboardResponse

data class Section_button_color_object(
    val portal_data: String? = ""
)
