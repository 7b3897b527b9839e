/*
 * Callback implemented to receive a clicked item's value, id and title.
 */
package co.solnoro.Mvvm.presenter

interface PageClickInterface {
    fun adapterClick(value: String,id : String,title : String)
}
