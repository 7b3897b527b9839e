/*
 * Callback for a tapped shipping method: id, method id, cost and title.
 */
package co.solnoro.Home.activity

interface ClickShipingMethod {
    fun methodclick(id: String?, method_id: String?, cost: Float, title: String?)
}
