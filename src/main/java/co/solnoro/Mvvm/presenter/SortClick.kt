/*
 * Single-method callback; implementers receive a String id through sortClick.
 */
package co.solnoro.Mvvm.presenter

interface SortClick {
    fun sortClick(id: String)
}
