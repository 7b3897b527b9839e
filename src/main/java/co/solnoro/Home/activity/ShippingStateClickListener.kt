/*
 * Shows a popup menu of the activity's shipping state names next to the clicked view. When a name
 * is picked it is written into that view, which the handler casts to EditText. Names go through
 * HTML-to-text conversion twice: when the menu is built and when the picked title is matched back
 * to a state.
 */
package co.solnoro.Home.activity

import android.text.Html
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.PopupMenu
import co.solnoro.R

class ShippingStateClickListener(
    private val activity: NewCheckoutActivity,
    private val stateIndex: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        activity.selectedShippingState = view
        val shippingStateView = activity.selectedShippingState
        val popup = PopupMenu(activity.context!!, shippingStateView!!, Gravity.RIGHT)
        if (shippingStateView.id == activity.selectedShippingState!!.id)
            // Each menu title is the plain-text form of a state name, which the item click handler
            // compares against.
            for (i in activity.shippingStateList.indices) {
                popup.menu.add(
                    Html.fromHtml(
                        activity.shippingStateList[i].name,
                        Html.FROM_HTML_MODE_LEGACY
                    ).toString()
                )
            }
        popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {

                if (shippingStateView.id == activity.selectedShippingState!!.id) {
                    for (i in activity.shippingStateList.indices) {
                        // Every state is checked against the title. If two names give the same
                        // plain text, the EditText ends with the last match, and a title that
                        // matches no state leaves the text unchanged.
                        if (Html.fromHtml(
                                activity.shippingStateList[i].name,
                                Html.FROM_HTML_MODE_LEGACY
                            ).toString() == item.title
                        ) {
                            (shippingStateView as EditText).setText(
                                Html.fromHtml(
                                    activity.shippingStateList[i].name,
                                    Html.FROM_HTML_MODE_LEGACY
                                ).toString()
                            )
                        }
                    }
                }

                // The click is reported as handled for any item, including items that match no
                // state.
                return true
            }
        })
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.comment_menu, popup.menu)
        popup.show()
    }
}
