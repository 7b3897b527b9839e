/*
 * Dismisses the logout confirmation dialog stored on the profile activity when the user taps no.
 */
package co.solnoro.Home.activity

import android.content.DialogInterface

internal class CancelLogoutListener(private val parent: LogoutButtonClickListener) : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface?, which: Int)
    {
        parent.activity.deleteDialog?.dismiss()
    }
}
