/*
 * Robolectric tests of the order list, order details and cancelling. The customer is chosen by
 * writing user_id to preferences before CustomerMyOrdersActivity is built. Expected ids come from
 * the data file's "orders", filtered by customer_id and sorted by descending date_created string.
 * Rows are found by their index in the paging adapter's snapshot, so they line up only while the
 * rows are laid out from the first item. The screen activity is kept in a field so tests can read
 * the intents it starts.
 */
package co.solnoro.Mvvm.views

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.solnoro.Mvvm.adapter.MyOrders.MyOrderListPageAdapter
import co.solnoro.Mvvm.services.AmsServices
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.activity.MainActivity.NewMainActivity
import co.solnoro.Mvvm.views.activity.MyOrders.CustomerMyOrderDetailsActivity
import co.solnoro.Mvvm.views.activity.MyOrders.CustomerMyOrdersActivity
import co.solnoro.R
import co.solnoro.TestServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The signed-in customer's orders, an order's details and cancelling, on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MyOrdersTest {
    /**
     * Parsed again for every test, because JUnit makes a new instance each time.
     */
    private val orders = JsonParser.parseReader(File("stubs/server/store-data.json").reader()).asJsonObject
        .getAsJsonArray("orders").map { it.asJsonObject }

    @Before
    fun signedIn() {
        TestServer.start()
        val home = Robolectric.buildActivity(NewMainActivity::class.java).setup()
        TestServer.waitFor { home.get().findViewById<View>(R.id.navigation).visibility == View.VISIBLE }
    }

    /**
     * Set by ordersOf, which each test calls first, and read afterward to get the intents the
     * screen started.
     */
    private lateinit var screen: CustomerMyOrdersActivity

    private fun ordersOf(customer: Int): RecyclerView {
        NewSharedPreference.getInstance().putString("user_id", customer.toString())
        screen = Robolectric.buildActivity(CustomerMyOrdersActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.myOrdersRecyclerView)
        // At least one row must be laid out before ids or rows are read.
        TestServer.waitFor { list.childCount > 0 }
        return list
    }

    private fun ids(list: RecyclerView) = (list.adapter as MyOrderListPageAdapter).snapshot().items.map { it.id }
    /**
     * If the id is not in the snapshot, indexOf gives -1, and getChildAt returns null for an index
     * out of range.
     */
    private fun row(list: RecyclerView, id: Int): View? = list.getChildAt(ids(list).indexOf(id))

    @Test
    fun theSignedInCustomerSeesTheirOrdersNewestFirstAndOpensOne() {
        val list = ordersOf(11)
        val mine = orders.filter { it["customer_id"].asInt == 11 }.sortedByDescending { it["date_created"].asString }
        // The list must hold exactly this customer's orders, newest first, with no others.
        assertEquals(mine.map { it["id"].asInt }, ids(list))
        row(list, 501)!!.performClick()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(CustomerMyOrderDetailsActivity::class.java.name, intent.component!!.className)
        // The details screen is built from the intent that the row click started.
        val details = Robolectric.buildActivity(CustomerMyOrderDetailsActivity::class.java, intent).setup().get()
        val items = details.findViewById<TextView>(R.id.orderItems)
        TestServer.waitFor { items.text.isNotEmpty() }
        // 501: 1 × 39.00 and 2 × 39.99, shipping 5.00
        assertEquals(2, items.text.lines().size)
        // Order 501 has two lines, one per product, and the second reads 2 × 39.99 = 79.98.
        assertTrue(items.text.contains("× 2   79.98"))
        // 39.00 + 79.98 + 5.00 shipping = 123.98.
        assertTrue(details.findViewById<TextView>(R.id.totalPrice).text.endsWith("123.98"))
    }

    @Test
    fun aPendingOrderCanBeCancelledACompletedOneCannot() {
        val list = ordersOf(12)
        // Order 504 is completed, so its row hides the cancel button. Order 503 is pending and can
        // be cancelled from its row.
        assertEquals(View.GONE, row(list, 504)!!.findViewById<View>(R.id.cancleButtons).visibility)
        row(list, 503)!!.findViewById<View>(R.id.cancleButtons).performClick()
        // Polls until the row's status text reads "cancelled", since the row is updated after the
        // server answers.
        TestServer.waitFor { row(list, 503)?.findViewById<TextView>(R.id.orderStatus)?.text?.toString() == "cancelled" }
        // Asks the server directly to cancel the completed order, to check that the server refuses
        // it too, not only the screen.
        val url = NewSharedPreference.getInstance().getString(Constants.getMyOrderApi) + "/504"
        val e = assertThrows(RuntimeException::class.java) {
            AmsServices().updateOrder(url, JsonObject().apply { addProperty("status", "cancelled") }).blockingGet()
        }
        // The HttpException is found either as the cause of the RuntimeException that blockingGet
        // throws, or as the thrown exception itself.
        assertEquals(400, (e.cause as? HttpException ?: e as HttpException).code())
    }
}
