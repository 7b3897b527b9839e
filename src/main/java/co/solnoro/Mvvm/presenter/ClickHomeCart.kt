/*
 * Callback taking two strings, iv_back and dashboard, for clickHomeCart.
 */
package co.solnoro.Mvvm.presenter

interface ClickHomeCart {
    fun clickHomeCart (iv_back:String,dashboard: String)
}
