/*
 * Callback taking iv_back and a section label for clickHomeProductCategory.
 */
package co.solnoro.Mvvm.presenter

interface ClickHomeProductCategory {
    fun clickHomeProductCategory(iv_back:String,sectionLabel: String)
}
