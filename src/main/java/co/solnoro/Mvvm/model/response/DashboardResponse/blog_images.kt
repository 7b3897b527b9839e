/*
 * Gson model whose untyped fields are bound to the JSON keys "medium" and "large", and each is
 * null until a value is set.
 */
package co.solnoro.Mvvm.model.response.DashboardResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class blog_images(
    @Expose
    @SerializedName("medium")
    var medium: Any? = null,
    @Expose
    @SerializedName("large")
    var large: Any? = null
)
