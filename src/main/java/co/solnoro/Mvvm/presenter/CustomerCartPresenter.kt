/*
 * Single-method callback; implementers receive a String id through Cart.
 */
package co.solnoro.Mvvm.presenter

interface CustomerCartPresenter {
    fun Cart(id: String)
}
