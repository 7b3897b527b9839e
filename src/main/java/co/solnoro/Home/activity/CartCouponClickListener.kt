/*
 * Confirms removal of an applied coupon by showing an alert titled with the applied code.
 */
package co.solnoro.Home.activity

import android.view.View

import androidx.appcompat.app.AlertDialog

import co.solnoro.R

/**
 * Asks the user whether the applied coupon should be removed.
 */
class CartCouponClickListener(val activity: CartActivity) : View.OnClickListener {

    override open fun onClick(view: View?) {
        val builder = AlertDialog.Builder(activity)
        // Reads the code shown at the moment of the tap.
        builder.setTitle(activity.codeApplied.text)
        builder.setMessage(activity.getString(R.string.want_remove_coupon))
        //initialise the click listener
        val dialogClickListener = CartCouponDialogListener(this)
        // Both buttons share one listener, which acts only on yes; cancel just lets the dialog
        // close.
        builder.setPositiveButton(activity.getString(R.string.yes), dialogClickListener)
        builder.setNegativeButton(activity.getString(R.string.cancel_capital), dialogClickListener)
        val dialog = builder.create()
        dialog.show()
    }
}
