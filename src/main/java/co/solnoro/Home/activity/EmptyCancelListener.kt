/*
 * Cancel listener that does nothing when a dialog is cancelled.
 */
package co.solnoro.Home.activity

import android.content.DialogInterface

internal object EmptyCancelListener : DialogInterface.OnCancelListener
{
    override fun onCancel(dialog: DialogInterface?)
    {
    }
}
