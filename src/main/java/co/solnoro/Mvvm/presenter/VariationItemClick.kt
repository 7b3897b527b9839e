/*
 * Single-method callback; implementers receive one String through adapterClick.
 */
package co.solnoro.Mvvm.presenter

interface VariationItemClick {
    fun adapterClick(value: String)
}
