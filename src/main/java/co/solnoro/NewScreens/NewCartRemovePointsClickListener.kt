/*
 * Shows a yes/no dialog asking whether to remove redeemed reward points from the cart; only
 * confirming changes anything.
 */
package co.solnoro.NewScreens

import android.app.AlertDialog
import android.view.View

import co.solnoro.R

class NewCartRemovePointsClickListener(val activity: NewCartActivity) : View.OnClickListener{

    override fun onClick(view: View) {
        AlertDialog.Builder(activity)
                .setMessage(activity.resources.getString(R.string.want_remove_points))
                .setPositiveButton(activity.resources.getString(R.string.yes), NewCartRemovePointsConfirmListener(this))
                .setNegativeButton(activity.resources.getString(R.string.no), null).show()
    }

}
