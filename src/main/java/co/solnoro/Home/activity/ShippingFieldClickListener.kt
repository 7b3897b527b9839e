/*
 * Shows a popup menu of a checkout shipping field's options and stores the pick in the activity's
 * shared shipping request. The options are read from the field at position, HTML-decoded and added
 * as menu titles. Choosing one finds the option with the same decoded text and puts it into the
 * clicked EditText. The request's key is then set from the name of the field at fieldIndex, and
 * its value from that text. Custom fields with non-empty text are also copied into the activity's
 * hashMap.
 */
package co.solnoro.Home.activity

import android.text.Html
import android.text.Html.FROM_HTML_MODE_LEGACY
import android.view.Gravity
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.PopupMenu

import co.solnoro.R

internal class ShippingFieldClickListener(
    private val activity: NewCheckoutActivity,
    private val position: Int,
    private val fieldIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The clicked view is saved first, so the id check before the menu is filled compares the
        // view with itself and passes.
        activity.shippingSelectView = view

        // Create a PopupMenu, giving it the clicked view for an anchor
        val popup =
            PopupMenu(activity.context!!, view, Gravity.RIGHT)

        // Add each option of the field to the popup
        if (view.id == activity.shippingSelectView!!.id) {
            for (j in 0 until activity.customCheckoutData!!.checkout_shipping_fields[position].options.size) {
                popup.menu.add(
                    Html.fromHtml(
                            activity.customCheckoutData!!.checkout_shipping_fields[position].options[j], FROM_HTML_MODE_LEGACY
                        )
                        .toString()
                )
            }
        }
        popup.setOnMenuItemClickListener { item ->
            if (view.id == activity.shippingSelectView!!.id) {
                for (j in 0 until activity.customCheckoutData!!.checkout_shipping_fields[position].options.size) {
                    // Each option is matched to the chosen title by its decoded text; when nothing
                    // matches, the view and the request stay unchanged.
                    if (Html.fromHtml(
                            activity.customCheckoutData!!.checkout_shipping_fields[position].options[j], FROM_HTML_MODE_LEGACY
                        ).toString() == item.title
                    ) {
                        (view as EditText).setText(
                            Html.fromHtml(
                                activity.customCheckoutData!!.checkout_shipping_fields[position].options[j], FROM_HTML_MODE_LEGACY
                            ).toString()
                        )
                        (activity.applicableShippingReq.shipping)
                            .key =
                            activity.customCheckoutData!!.checkout_shipping_fields[fieldIndex].field_name
                        (activity.applicableShippingReq.shipping)
                            .value =
                            view.text
                                .toString()
                        if (activity.customCheckoutData!!.checkout_shipping_fields[fieldIndex].custom) {
                            if (view.text.toString() != "") {
                                activity.hashMap[activity.applicableShippingReq.shipping.key] =
                                    activity.applicableShippingReq.shipping.value
                            }
                        }
                    }
                }
            }
            // Returning true marks the menu click as handled.
            true
        }
        // Adds the items of the comment_menu resource to this popup alongside the options.
        popup.inflate(R.menu.comment_menu)

        // Showing the popup menu
        popup.show()
    }
}
