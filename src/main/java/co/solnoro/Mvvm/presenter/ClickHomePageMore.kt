/*
 * Callback taking two strings, iv_back and dashboard, for clickHomePageMore.
 */
package co.solnoro.Mvvm.presenter

interface ClickHomePageMore {
    fun clickHomePageMore (iv_back:String,dashboard: String)
}
