/*
 * Single-method callback; implementers receive one String through _ClickMethod.
 */
package co.solnoro.Mvvm.presenter

interface WebviewclickAdapter {
    fun _ClickMethod(value: String)
}
