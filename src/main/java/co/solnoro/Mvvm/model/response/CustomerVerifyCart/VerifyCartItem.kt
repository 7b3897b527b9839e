package co.solnoro.Mvvm.model.response.CustomerVerifyCart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A response without line_items leaves this null despite the non-null type. subtotal and total_tax are money strings.
 */
class VerifyCartItem(
    @field:SerializedName("line_items")
    @field:Expose
    var line_items:List<Line_items>,

    @field:SerializedName("subtotal")
    @field:Expose
    var subtotal:String,

    @field:SerializedName("total_tax")
    @field:Expose
    var total_tax:String
) {
}
