/*
 * Gson model for the keys rendered and protected, and the backticks let the Kotlin keyword
 * protected serve as a property name.
 */
package co.solnoro.Mvvm.model.response.DashboardResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class content(

    @Expose
    @SerializedName("rendered")
    var rendered: Any? = null,

    @Expose
    @SerializedName("protected")
    var `protected`: Any? = null
)
