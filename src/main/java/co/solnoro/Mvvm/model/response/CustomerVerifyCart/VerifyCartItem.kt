package co.solnoro.Mvvm.model.response.CustomerVerifyCart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A response without line_items leaves this null despite the non-null type.
 */
class VerifyCartItem(
    @field:SerializedName("line_items")
    @field:Expose
    var line_items:List<Line_items>
) {
}
