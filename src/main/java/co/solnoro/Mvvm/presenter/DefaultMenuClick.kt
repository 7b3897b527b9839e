/*
 * Callback passing seven strings about a menu item, including slug, post_type and rest_base.
 */
package co.solnoro.Mvvm.presenter

interface DefaultMenuClick {
    fun defaultItemMenuClick(firstvalue : String,slug : String,post_type : String,invidual_selected_item_id : String, item_title : String,rest_base : String, item_name : String)
}
