package co.solnoro.Home.activity

import android.view.View

import androidx.appcompat.app.AlertDialog

/**
 * Dismisses the forgot dialog and clears the apply-coupon flag.
 */
class CartForgotDialogClickListener(
    val activity: CartActivity,
    val alert: AlertDialog?
    ) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Throws if no dialog was passed; the flag is cleared only after the dismissal.
        alert!!.dismiss()
        activity.applyCouponClicked = false
    }
}
