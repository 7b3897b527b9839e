/*
 * Starts the logout request as a GET with an empty JSON body when the user confirms.
 */
package co.solnoro.Home.activity

import android.content.DialogInterface

import co.solnoro.Utils.Const

import com.google.gson.JsonObject

internal class ConfirmLogoutListener(private val parent: LogoutButtonClickListener) : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface?, which: Int)
    {
        // The activity's api must be non-null here, or the !! throws.
        parent.activity.nc.NetworkAPICall(parent.activity.api!!.API_LOGOUT, true, Const.GET, JsonObject())
    }
}
