/*
 * Callback implemented to receive the term string passed to remove.
 */
package co.solnoro.Mvvm.presenter

interface RemoveSearchItemClick {
    fun remove(term: String)
}
