/*
 * Callback receiving tax and total as Doubles through setCartTax.
 */
package co.solnoro.Mvvm.presenter

interface CustomerCartSetTaxPresenter {
    fun setCartTax(tax: Double,total: Double)
}
