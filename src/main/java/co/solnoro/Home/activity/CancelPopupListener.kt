package co.solnoro.Home.activity

import android.content.DialogInterface

/**
 * A stateless singleton, so one instance can be passed as the button listener of any dialog.
 */
object CancelPopupListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        //Nothing to do, the dialog just closes
    }
}
