/*
 * Serializable holder of a hex string and an untyped alpha whose default is the integer 0.
 */
package co.solnoro.Mvvm.model.response.DashboardResponse

import java.io.Serializable

class colors(
    val hex: String? = "",
    val alpha: Any? = 0
):Serializable
