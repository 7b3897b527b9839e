/*
 * Gson model that maps the keys src and date_created to Any? fields, so each value keeps whatever
 * JSON type was parsed and callers must cast it.
 */
package co.solnoro.Mvvm.model.response.DashboardResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class categoryImages(

    @Expose
    @SerializedName("src")
    var src: Any? = null,

    @Expose
    @SerializedName("date_created")
    var date_created: Any? = null
)
