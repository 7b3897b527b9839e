/*
 * Describes a colour fill by its colours, type, angle and locations.
 */
package co.solnoro.Mvvm.model.response.DashboardResponse

import java.util.ArrayList

/**
 * angle is typed Any, so it accepts a number or text.
 */
data class App_data_Header(val colors: ArrayList<colors>? = null,
                           val type:String?="",
                           val angle:Any?="",
                           val locations: ArrayList<String>?=null)
