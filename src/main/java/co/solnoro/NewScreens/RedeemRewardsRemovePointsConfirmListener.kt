/*
 * Handles the yes button on the rewards screen: resets the points label to rewardBalance, blanks
 * the stored discount and points, shows the redeem views, hides pointsCard and empties
 * pointsField.
 */
package co.solnoro.NewScreens

import android.content.DialogInterface
import android.view.View

import co.solnoro.Utils.SharedPreference
import co.solnoro.constants.Constants

class RedeemRewardsRemovePointsConfirmListener(private val listener: RedeemRewardsRemovePointsClickListener): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        listener.activity.points!!.text = listener.activity.rewardBalance
        SharedPreference.getInstance().putString(Constants.rewardDiscountAmount, "")
        SharedPreference.getInstance().putString(Constants.rewardPointsToCalculate, "")
        // Each view must already be bound, since every !! here throws on null.
        listener.activity.pointsRelate!!.visibility = View.VISIBLE
        listener.activity.alertRelate!!.visibility = View.VISIBLE
        listener.activity.applyRedeem!!.visibility = View.VISIBLE
        listener.activity.minimum!!.visibility = View.VISIBLE
        listener.activity.pointsCard!!.visibility = View.GONE
        listener.activity.pointsField!!.setText("")
    }
}
