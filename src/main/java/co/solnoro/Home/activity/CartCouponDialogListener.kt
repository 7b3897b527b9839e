package co.solnoro.Home.activity

import android.content.DialogInterface
import android.view.View

/**
 * Handles the answer to the remove-coupon dialog; on yes the coupon is removed
 * and the discount is added back to the cart total.
 */
class CartCouponDialogListener(val clickListener: CartCouponClickListener) : DialogInterface.OnClickListener {

    override open fun onClick(dialog: DialogInterface, which: Int) {
        // Only the positive button acts. Cancel shares this listener and falls through, so the
        // dialog just closes.
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                clickListener.activity.couponLay.visibility = View.VISIBLE
                clickListener.activity.couponAppliedLinear.visibility = View.GONE
                clickListener.activity.couponCode.setText("")

                // Separators are stripped before parsing, e.g. "1,250.50" becomes 1250.5; a
                // non-numeric total throws.
                var cart_total: Float = clickListener.activity.finalcartvalue.toString().trim().replace(",", "").toFloat()
                cart_total += clickListener.activity.discount
                // Zeroed after being added back, so a repeated removal adds nothing.
                clickListener.activity.discount = 0f


                clickListener.activity.setTotalForCart(cart_total)

            }
        }
    }

}
