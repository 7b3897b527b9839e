/*
 * Holds one product entry from a cart verification response, filled by Gson. Each JSON key maps to
 * the field of the same name, and @Expose keeps a field when Gson serialises only exposed fields.
 */
package co.solnoro.Mvvm.model.response.CustomerVerifyCart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Prices and stock_quantity arrive as strings and need parsing before any arithmetic. A missing
 * key leaves its field null despite the non-null type.
 */
class Line_items(
    @field:SerializedName("product_id")
    @field:Expose
    val product_id:Int,

    @field:SerializedName("name")
    @field:Expose
    var name:String,

    @field:SerializedName("type")
    @field:Expose
    var type:String,

    @field:SerializedName("status")
    @field:Expose
    var status:String,

    @field:SerializedName("get_price")
    @field:Expose
    var get_price:String,

    @field:SerializedName("get_regular_price")
    @field:Expose
    var get_regular_price:String,

    @field:SerializedName("get_sale_price")
    @field:Expose
    var get_sale_price:String,

    @field:SerializedName("manage_stock")
    @field:Expose
    var manage_stock:Boolean,

    @field:SerializedName("stock_quantity")
    @field:Expose
    var stock_quantity:String,

    @field:SerializedName("stock_status")
    @field:Expose
    var stock_status:String,

    @field:SerializedName("on_sale")
    @field:Expose
    var on_sale:Boolean
) {

}
