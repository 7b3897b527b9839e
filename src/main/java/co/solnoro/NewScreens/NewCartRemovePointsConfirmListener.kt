/*
 * Handles the yes button: blanks the stored reward discount and points, then recomputes the cart
 * total from item prices and quantities.
 */
package co.solnoro.NewScreens

import android.content.DialogInterface

import co.solnoro.Utils.SharedPreference
import co.solnoro.constants.Constants

class NewCartRemovePointsConfirmListener(private val listener: NewCartRemovePointsClickListener): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        SharedPreference.getInstance().putString(Constants.rewardDiscountAmount, "")
        SharedPreference.getInstance().putString(Constants.rewardPointsToCalculate, "")
        listener.activity.cTotal = 0F
        for (cart in SharedPreference.getInstance().cartProductsArrayList) {
            // The !! operators throw if a cart item lacks price_ or quantity; the total is pushed
            // to the activity after every item.
            listener.activity.cTotal = listener.activity.cTotal + (cart.price_!!.toFloat() * cart.quantity!!)
            listener.activity.setTotalForCart(listener.activity.cTotal)
        }
    }
}
