/*
 * Callback for a tapped payment method, passing its id and title.
 */
package co.solnoro.Home.activity

interface ClickPaymentMethod {
    fun methodclick(id: String?, title: String?)
}
