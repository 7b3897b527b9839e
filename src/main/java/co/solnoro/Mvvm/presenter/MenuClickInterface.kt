/*
 * Callback receiving seven strings describing a menu entry, including url and title.
 */
package co.solnoro.Mvvm.presenter

interface MenuClickInterface {
    fun menuClick(objects : String, type : String, url : String, object_id : String,post_content : String,title :String,date: String)
}
