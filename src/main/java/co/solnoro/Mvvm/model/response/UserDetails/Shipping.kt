/*
 * Describes a shipping block from a user-details response, which Gson reads and writes using the
 * JSON key named in each @SerializedName.
 */
package co.solnoro.Mvvm.model.response.UserDetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Shipping(

        @Expose
        @SerializedName("first_name")
        var first_name: Any? = null,
        @Expose
        @SerializedName("last_name")
        var last_name: Any? = null,
        @Expose
        @SerializedName("company")
        var company: Any? = null,
        @Expose
        @SerializedName("address_1")
        var address_1: Any? = null,
        @Expose
        @SerializedName("address_2")
        var address_2: Any? = null,
        @Expose
        @SerializedName("city")
        var city: Any? = null,
        @Expose
        @SerializedName("postcode")
        var postcode: Any? = null,
        @Expose
        @SerializedName("country")
        var country: Any? = null,
        @Expose
        @SerializedName("state")
        var state: Any? = null,
        @Expose
        @SerializedName("email")
        var email: Any? = null,
        @Expose
        @SerializedName("phone")
        var phone: Any? = null
)
