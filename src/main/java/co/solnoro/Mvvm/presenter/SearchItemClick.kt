/*
 * Callback implemented to receive value_ and text strings through searchClick.
 */
package co.solnoro.Mvvm.presenter

interface SearchItemClick {
    fun searchClick(value_: String, text: String)
}
