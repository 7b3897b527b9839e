/*
 * An empty request model with no fields to send.
 */
package co.solnoro.Mvvm.model.request.SideMenuMOdel

class RequestSideMenuModel
