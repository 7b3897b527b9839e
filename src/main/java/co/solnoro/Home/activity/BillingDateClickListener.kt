/*
 * Lets the user pick a billing date for the checkout billing field at index. Clicking installs a
 * listener on the activity's billingDate view, and that listener opens a date picker. The picked
 * date is written into billingDate and into the billing key and value of applicableShippingReq.
 * For custom fields it is also stored in the activity's hashMap.
 */
package co.solnoro.Home.activity

import android.app.DatePickerDialog
import android.view.View
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class BillingDateClickListener(
    private val activity: NewCheckoutActivity,
    private val index: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Shared by the picker callback and the click listener below, so each reopening of the
        // picker starts on the date picked last, or on today before any pick.
        val myCalendar: Calendar = Calendar.getInstance()
        val date =
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                myCalendar.set(Calendar.YEAR, year)
                myCalendar.set(Calendar.MONTH, monthOfYear)
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                // The pattern gives a two-digit day, the full month name and a four-digit year;
                // Locale.US keeps the month name in English whatever the device locale.
                val myFormat = "dd MMMM, yyyy"
                val sdf =
                    SimpleDateFormat(myFormat, Locale.US)
                activity.billingDate!!.text = sdf.format(myCalendar.time)

                activity.applicableShippingReq.billing.key =
                    activity.customCheckoutData!!.checkout_billing_fields[index].field_name
                activity.applicableShippingReq.billing.value =
                    activity.billingDate!!.text.toString()
                // Only custom fields with a non-empty date go into hashMap, keyed by the field's
                // field_name, so a later pick for the same field overwrites the earlier entry.
                if (activity.customCheckoutData!!.checkout_billing_fields[index].custom &&
                    activity.billingDate!!.text.toString()!="") {
                    activity.hashMap.put(
                        activity.applicableShippingReq.billing.key,
                        activity.applicableShippingReq.billing.value
                    )
                }



            }

        // The picker is opened from this listener on billingDate rather than directly here, so it
        // appears when billingDate itself is clicked.
        activity.billingDate!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                DatePickerDialog(
                    activity, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)
                ).show()

            }
        })
    }
}
