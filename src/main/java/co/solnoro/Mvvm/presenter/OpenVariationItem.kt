package co.solnoro.Mvvm.presenter

/**
 * The parameter named any is an Int. options is an ArrayList, so a read-only List cannot be
 * passed.
 */
interface OpenVariationItem {
    fun valueAddVariation(string:String,any:Int,options: ArrayList<String>,_defaultValue : String)
}
