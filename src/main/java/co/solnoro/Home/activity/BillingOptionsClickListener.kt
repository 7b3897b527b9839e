/*
 * Opens a popup menu of option labels for the billing field at position, anchored to the clicked
 * view. The popup passes item clicks to BillingOptionMenuItemListener together with this listener
 * and the anchor.
 */
package co.solnoro.Home.activity

import android.text.Html
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import co.solnoro.R

class BillingOptionsClickListener(
    val activity: NewCheckoutActivity,
    val position: Int, val index: Int
) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        activity.billingSelectView = view
        val anchor = activity.billingSelectView
        val popup = PopupMenu(activity.context!!, anchor!!, Gravity.RIGHT)
        if (anchor.id == activity.billingSelectView!!.id) {

            // Options may hold HTML, so each is converted to plain text before it becomes a menu
            // title.
            for (j in 0 until activity.customCheckoutData!!.checkout_billing_fields[position].options.size) {
                popup.menu
                    .add(Html.fromHtml(activity.customCheckoutData!!.checkout_billing_fields[position].options[j], Html.FROM_HTML_MODE_LEGACY).toString())
            }
        }

        popup.setOnMenuItemClickListener(BillingOptionMenuItemListener(this, anchor))

        val inflater = popup.menuInflater
        // The comment_menu items are added after the option items, so they appear below them.
        inflater.inflate(R.menu.comment_menu, popup.menu)

        popup.show()
    }
}
