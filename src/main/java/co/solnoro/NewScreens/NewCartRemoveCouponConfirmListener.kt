/*
 * Handles the yes button: clears the stored coupon and its sum, then recomputes the cart total
 * from item prices and quantities.
 */
package co.solnoro.NewScreens

import android.content.DialogInterface

import co.solnoro.Utils.SharedPreference
import co.solnoro.constants.Constants

class NewCartRemoveCouponConfirmListener(private val listener: NewCartRemoveCouponClickListener) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        SharedPreference.getInstance().removeCoupon()
        SharedPreference.getInstance().putString(Constants.COUPON_SUM,"")
        listener.activity.cTotal = 0F
        // E.g. 2.5×2 and 1×3 give 5 then 8; an empty cart never calls setTotalForCart.
        for (cart in SharedPreference.getInstance().cartProductsArrayList) {
            listener.activity.cTotal = listener.activity.cTotal + (cart.price_!!.toFloat() * cart.quantity!!)
            listener.activity.setTotalForCart(listener.activity.cTotal)
        }
    }

}
