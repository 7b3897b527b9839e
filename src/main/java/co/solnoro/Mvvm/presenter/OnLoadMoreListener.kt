/*
 * Callback with no arguments; implementers run their loading step in onLoadMore.
 */
package co.solnoro.Mvvm.presenter

interface OnLoadMoreListener {
    fun onLoadMore()
}
