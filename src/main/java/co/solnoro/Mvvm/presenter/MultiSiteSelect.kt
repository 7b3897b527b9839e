/*
 * Callback receiving a String clientId and a second value typed Any.
 */
package co.solnoro.Mvvm.presenter

interface MultiSiteSelect {
    fun selectSite(clientId: String, clientSecert: Any)
}
