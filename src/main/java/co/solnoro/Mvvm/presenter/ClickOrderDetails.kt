/*
 * Callback implemented to receive a String id through clickOrderList.
 */
package co.solnoro.Mvvm.presenter

interface ClickOrderDetails {
    fun clickOrderList(id: String)
}
