/*
 * Callback taking four strings: iv_back, dashboard, section label and section name.
 */
package co.solnoro.Mvvm.presenter

interface ClickHomeBlogCategory {
    fun clickHomeBlogCategory(iv_back:String,dashboard: String,sectionNameLabel : String,sectionName : String)
}
