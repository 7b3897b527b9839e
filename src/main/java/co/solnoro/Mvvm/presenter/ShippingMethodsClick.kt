/*
 * Callback receiving id, method_id, a Float cost and a title.
 */
package co.solnoro.Mvvm.presenter

interface ShippingMethodsClick {
    fun methodclick(id: String,method_id : String,cost : Float,title : String)
}
