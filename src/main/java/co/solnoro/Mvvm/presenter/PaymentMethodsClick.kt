/*
 * Callback implemented to receive an id and title through methodclick.
 */
package co.solnoro.Mvvm.presenter

interface PaymentMethodsClick {
    fun methodclick(id: String,title:String)
}
