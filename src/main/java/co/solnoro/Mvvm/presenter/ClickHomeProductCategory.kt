package co.solnoro.Mvvm.presenter

/**
 * Overrides must match the spelling clickHOmeProductCategory, including the capital O.
 */
interface ClickHomeProductCategory {
    fun clickHOmeProductCategory(iv_back:String,dashboard: String)
}
