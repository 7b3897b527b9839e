/*
 * Builds and shows a yes/no logout confirmation when the profile screen's logout button is tapped.
 * The dialog is stored on the activity so the no listener can dismiss it, and the yes listener
 * starts the logout request.
 */
package co.solnoro.Home.activity

import android.content.DialogInterface
import android.view.View

import androidx.appcompat.app.AlertDialog

import co.solnoro.Mvvm.views.activity.MyProfile.CustomerMyProfileActivity
import co.solnoro.R

internal class LogoutButtonClickListener(val activity: CustomerMyProfileActivity) : View.OnClickListener
{
    override fun onClick(v: View?)
    {
        activity.deleteDialog = AlertDialog.Builder(activity).create()
        activity.deleteDialog?.setOnCancelListener(EmptyCancelListener)
        activity.deleteDialog?.setMessage(activity.getString(R.string.want_to_logout))
        activity.deleteDialog?.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.yes), ConfirmLogoutListener(this))
        activity.deleteDialog?.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.no), CancelLogoutListener(this))
        // Together with the next line, this keeps the dialog open until yes or no is tapped.
        activity.deleteDialog?.setCanceledOnTouchOutside(false)
        activity.deleteDialog?.setCancelable(false)
        activity.deleteDialog?.show()
    }
}
