/*
 * Callback receiving link, slug, body, date and page_id strings.
 */
package co.solnoro.Mvvm.presenter

interface MenuClickIncludeInterface {
    fun menuClickInclude(link : String,slug : String,body : String,date : String,page_id : String)
}
