/*
 * Shows a yes/no dialog on the rewards screen asking whether to remove applied points; only
 * confirming changes anything.
 */
package co.solnoro.NewScreens

import android.app.AlertDialog
import android.view.View

import co.solnoro.R

class RedeemRewardsRemovePointsClickListener(val activity: RedeemRewardsActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        AlertDialog.Builder(activity)
                .setMessage(activity.resources.getString(R.string.want_remove_points))
                .setPositiveButton(activity.resources.getString(R.string.yes), RedeemRewardsRemovePointsConfirmListener(this))
                .setNegativeButton(activity.resources.getString(R.string.no), null).show()
    }

}
