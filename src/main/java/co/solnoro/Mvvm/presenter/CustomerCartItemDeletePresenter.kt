/*
 * Callback implemented to receive a status string through CartItemDelete.
 */
package co.solnoro.Mvvm.presenter

interface CustomerCartItemDeletePresenter {
    fun CartItemDelete(status: String)
}
