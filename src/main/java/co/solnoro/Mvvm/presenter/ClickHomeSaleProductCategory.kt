/*
 * Callback taking a section name, section label and type string.
 */
package co.solnoro.Mvvm.presenter

interface ClickHomeSaleProductCategory {
    fun clickHomeSaleProduct (sectionName : String,sectionLable : String,type:String)
}
