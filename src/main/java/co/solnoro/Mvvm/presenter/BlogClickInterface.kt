/*
 * Callback implemented to receive a clicked blog entry's value, id and title.
 */
package co.solnoro.Mvvm.presenter

interface BlogClickInterface {
    fun adapterClickBlog(value: String, id: String, title: String)
}
