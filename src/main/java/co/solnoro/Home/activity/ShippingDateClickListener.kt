/*
 * Sets up a date picker for a checkout shipping field and copies the chosen date into the
 * activity's shared shipping request. A click on the view this listener is attached to only
 * registers another listener on the activity's shippingDate view, and later clicks there open the
 * dialog. Picking a date fills shippingDate and sets the request's key and value, and custom
 * fields also go into hashMap.
 */
package co.solnoro.Home.activity

import android.app.DatePickerDialog
import android.view.View
import android.widget.DatePicker

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class ShippingDateClickListener(
    private val activity: NewCheckoutActivity,
    private val fieldIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The calendar is captured by both lambdas, so a reopened dialog starts on the last picked
        // date.
        val myCalendar = Calendar.getInstance()
        val date =
            DatePickerDialog.OnDateSetListener { view1: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                myCalendar[Calendar.YEAR] = year
                myCalendar[Calendar.MONTH] = monthOfYear
                myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                // Locale.US keeps English month names whatever the device language.
                val sdf = SimpleDateFormat("dd MMMM, yyyy", Locale.US)
                activity.shippingDate!!.setText(sdf.format(myCalendar.time))
                (activity.applicableShippingReq.shipping)
                    .key =
                    activity.customCheckoutData!!.checkout_shipping_fields[fieldIndex].field_name
                (activity.applicableShippingReq.shipping)
                    .value =
                    activity.shippingDate!!.text.toString()
                if (activity.customCheckoutData!!.checkout_shipping_fields[fieldIndex].custom) {
                    if (activity.shippingDate!!.text
                            .toString() != ""
                    ) {
                        activity.hashMap[activity.applicableShippingReq.shipping.key] =
                            activity.applicableShippingReq.shipping.value
                    }
                }
            }
        activity.shippingDate!!.setOnClickListener {
            DatePickerDialog(
                activity, date, myCalendar[Calendar.YEAR],
                myCalendar[Calendar.MONTH], myCalendar[Calendar.DAY_OF_MONTH]
            ).show()
        }
    }
}
