/*
 * Callback receiving clientId, clientScret and appName strings for a list click.
 */
package co.solnoro.Mvvm.presenter

interface PortalAppListClick {
    fun _portalAppListClickListner(clientId : String,clientScret : String,appName: String)
}
