/*
 * Callback implemented to receive the order id passed to cancelClick.
 */
package co.solnoro.Mvvm.presenter

interface CancelClick {
    fun cancelClick(orderId : String)
}
