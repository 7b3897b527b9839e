/*
 * Reads the order id from the host activity's intent and posts it as an order_id JSON body to the
 * order-details API. It then fills three text views from the response in one pass. Nothing is kept
 * between calls.
 */
package co.solnoro.Mvvm.views.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import co.solnoro.Mvvm.adapter.PostAdapter.postDate
import co.solnoro.Mvvm.services.AmsServices
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.R
import com.google.gson.JsonObject

/** One order (its id in the activity's extra [CustomerMyOrdersFragment.ORDER_ID]): status, date, items, shipping and total. */
class CustomerOrderDetailsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_customer_order_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val id = requireActivity().intent.getStringExtra(CustomerMyOrdersFragment.ORDER_ID)
        val body = JsonObject().apply { addProperty("order_id", id) }
        storeCall(AmsServices().orderDetails(NewSharedPreference.getInstance().getString(Constants.getOrderDetailsApi).toString(), body)) { o ->
            view.findViewById<TextView>(R.id.orderId).text = "#${o.id} · ${o.status} · ${postDate(o.date_created)}"
            // Each line item becomes one line, e.g. name "Shirt", quantity 2 and total 40.00 give
            // "Shirt × 2   40.00".
            view.findViewById<TextView>(R.id.orderItems).text =
                o.line_items.joinToString("\n") { "${it.name} × ${it.quantity}   ${it.total}" }
            // The currency falls back to empty, so the total still shows without one. The shipping
            // total sits on the line above it.
            view.findViewById<TextView>(R.id.totalPrice).text =
                "${getString(R.string.shipping)} ${o.shipping_total}\n${getString(R.string.total)} ${o.currency.orEmpty()} ${o.total}"
        }
    }

    companion object {
        fun newInstance() = CustomerOrderDetailsFragment()
    }
}
