/*
 * Shows a yes/no dialog asking whether to remove the cart's coupon; only confirming changes
 * anything.
 */
package co.solnoro.NewScreens

import android.app.AlertDialog
import android.view.View

import co.solnoro.R

class NewCartRemoveCouponClickListener(val activity: NewCartActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        AlertDialog.Builder(activity)
                .setMessage(activity.resources.getString(R.string.want_remove_coupon))
                .setPositiveButton(activity.resources.getString(R.string.yes), NewCartRemoveCouponConfirmListener(this))
                .setNegativeButton(activity.resources.getString(R.string.no), null).show()
    }

}
