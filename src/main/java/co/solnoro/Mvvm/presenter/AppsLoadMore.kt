/*
 * Single-method callback; implementers receive one Int through _loadmore.
 */
package co.solnoro.Mvvm.presenter

interface AppsLoadMore {
    fun _loadmore(value: Int)
}
