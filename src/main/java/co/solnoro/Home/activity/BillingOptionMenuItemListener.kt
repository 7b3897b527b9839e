/*
 * Handles a pick from a popup menu of billing options. It finds the option whose HTML-stripped
 * text equals the menu item's title and copies it into the anchor field and into the checkout's
 * billing key and value.
 */
package co.solnoro.Home.activity

import android.text.Html
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.PopupMenu

/**
 * Writes the chosen option of the billing field of [listener] into the field, the billing request and, for a custom
 * field, hashMap.
 */
class BillingOptionMenuItemListener(private val listener: BillingOptionsClickListener, private val anchor: View) :
    PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val activity = listener.activity
        val field = activity.customCheckoutData!!.checkout_billing_fields[listener.index]
        for (option in activity.customCheckoutData!!.checkout_billing_fields[listener.position].options) {
            val text = Html.fromHtml(option, Html.FROM_HTML_MODE_LEGACY).toString()
            // Only an anchor that is the activity's billingSelectView is filled. An empty option
            // text still sets the request but is not added to hashMap.
            if (anchor.id == activity.billingSelectView!!.id && text == item.title) {
                (anchor as EditText).setText(text)
                activity.applicableShippingReq.billing.key = field.field_name
                activity.applicableShippingReq.billing.value = text
                if (field.custom && text != "") {
                    activity.hashMap[field.field_name] = text
                }
            }
        }
        return true
    }
}
