/*
 * Callback receiving a section label, a sticky flag and a type string.
 */
package co.solnoro.Mvvm.presenter

interface ClickHomeBlog {
    fun clickHomeBlog(sectionNameLbel : String, sticky : Boolean, type : String)
}
