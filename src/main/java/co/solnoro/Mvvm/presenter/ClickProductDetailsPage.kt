/*
 * Single-method callback; implementers receive one Int through _clickProduct.
 */
package co.solnoro.Mvvm.presenter

interface ClickProductDetailsPage {
    fun _clickProduct(value : Int)
}
