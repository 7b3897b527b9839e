package co.solnoro.Mvvm.presenter

/**
 * options is an ArrayList, so a read-only List cannot be passed.
 */
interface OpenVariationItem {
    fun valueAddVariation(attributeName:String,position:Int,options: ArrayList<String>,chosenOption : String)
}
