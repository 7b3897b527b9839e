/*
 * Robolectric tests that walk a guest through checkout. The flow goes from NewCheckoutActivity's
 * billing form, built from the store's field settings, through AdditionalFieldsActivity to
 * CustomerCustomCheckout, and finally to the WebViewActivity pay page. Each step is built from the
 * intent the previous step started, which is found by polling the shadow. A placed order is
 * fetched back from the server through AmsServices, using the id and key in the pay page's URL.
 * The @Before step loads the store through the home screen, so the API routes read from
 * preferences already exist.
 */
package co.solnoro.Mvvm.views

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import co.solnoro.Home.activity.AdditionalFieldsActivity
import co.solnoro.Home.activity.NewCheckoutActivity
import co.solnoro.Home.activity.WebViewActivity
import co.solnoro.ModelClasses.products.Product
import co.solnoro.Mvvm.model.response.CustomerMyOrders.CustomerMyOrdersModel
import co.solnoro.Mvvm.services.AmsServices
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.activity.Checkout.CustomerCustomCheckout
import co.solnoro.Mvvm.views.activity.MainActivity.NewMainActivity
import co.solnoro.R
import co.solnoro.TestServer.waitFor
import co.solnoro.TestServer
import co.solnoro.Utils.SharedPreference
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The checkout from a filled cart to the created order, on the stand-in server (a guest: nobody signed in). */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    @Before
    fun storeLoaded() {
        // The home screen's store load must finish before any test. place() reads the
        // order-details route from preferences, and the checkout builds its fields from the
        // store's settings.
        TestServer.start()
        val home = Robolectric.buildActivity(NewMainActivity::class.java).setup()
        waitFor { home.get().findViewById<View>(R.id.navigation).visibility == View.VISIBLE }
    }

    private fun cart(vararg items: Product) {
        SharedPreference.instance.cartProductsArrayList = arrayListOf(*items)
    }

    /** The checkout's forms, once the store's fields are shown. */
    private fun checkout(): CustomerCustomCheckout {
        // Billing fields are added when the store's field settings arrive, so the wait makes sure
        // fill() finds them.
        val checkout = Robolectric.buildActivity(NewCheckoutActivity::class.java).setup().get()
        waitFor { checkout.findViewById<LinearLayout>(R.id.billingFields).childCount > 0 }
        return checkout
    }

    private fun Activity.field(name: String) = window.decorView.findViewWithTag<EditText>(name)

    /** Taps [item] in the open picker. */
    private fun pick(item: String) {
        // Finds the row whose adapter item equals item and clicks it with a null view. If no row
        // matches, first throws.
        val list = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.list)
        list.performItemClick(null, (0 until list.count).first { list.adapter.getItem(it) == item }, 0)
    }

    /** Fills the billing form with an address in [country], leaving out [skip]. */
    private fun fill(checkout: Activity, country: String, skip: String = "") {
        // The default skip of "" equals none of the names, so every field is filled.
        mapOf("billing_first_name" to "Ann", "billing_last_name" to "Lee", "billing_address_1" to "1 Harbor Road", "billing_city" to "Sampletown",
            "billing_postcode" to "10001", "billing_phone" to "555 0100", "billing_email" to "ann@example.com")
            .forEach { (name, value) -> if (name != skip) checkout.field(name).setText(value) }
        // The country is a picker rather than typed text: a click opens the dialog that pick()
        // then answers.
        checkout.field("billing_country").performClick()
        pick(country)
    }

    /**
     * nextStartedActivity removes each intent as it is read, so the also keeps the first non-null
     * one that the wait sees.
     */
    private fun started(from: Activity, screen: Class<*>): Intent {
        var intent: Intent? = null
        waitFor { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        assertEquals(screen.name, intent!!.component!!.className)
        return intent!!
    }

    private fun <T : Activity> next(from: Activity, screen: Class<T>): T = Robolectric.buildActivity(screen, started(from, screen)).setup().get()

    /** Continues from the filled forms through the additional fields to the order step. */
    private fun orderStep(checkout: Activity): CustomerCustomCheckout {
        // The steps run in order. Each next() waits for its screen's intent, and each screen is
        // waited on until its server-driven views have children.
        checkout.findViewById<View>(R.id.checkoutButton).performClick()
        val additional = next(checkout, AdditionalFieldsActivity::class.java)
        waitFor { additional.findViewById<LinearLayout>(R.id.main).childCount > 0 }
        additional.findViewById<View>(R.id.submit).performClick()
        val order = next(additional, CustomerCustomCheckout::class.java)
        waitFor { order.findViewById<ViewGroup>(R.id.paymentMethods).childCount > 0 }
        return order
    }

    /** Places the order and reads it back from the server by the id in its pay page's address. */
    private fun place(order: Activity): CustomerMyOrdersModel {
        // The order id is the third path segment of the pay page URL, and its "key" query
        // parameter must equal the stored order's order_key.
        order.findViewById<View>(R.id.checkoutButton).performClick()
        val pay = Uri.parse(started(order, WebViewActivity::class.java).getBundleExtra("extra")!!.getString("checkOutUrl"))
        val id = pay.pathSegments[2]
        val body = JsonObject().apply { addProperty("order_id", id) }
        // blockingGet waits on the current thread for the server's answer.
        val placed = AmsServices().orderDetails(NewSharedPreference.getInstance().getString(Constants.getOrderDetailsApi)!!, body).blockingGet()
        assertEquals(pay.getQueryParameter("key"), placed.order_key)
        return placed
    }

    @Test
    fun aGuestOrderOfTwoItemsIsStoredWithTheirTotals() {
        // Products 101 and 119 are marked non-virtual so that shipping applies.
        cart(Product(id = 101, quantity = 1, virtual = false), Product(id = 119, quantity = 2, virtual = false))
        val checkout = checkout()
        fill(checkout, "United States (US)")
        val order = orderStep(checkout)
        // Flat rate (the first of the US zone's methods), chosen by the additional-fields step
        assertEquals("Flat rate   5.00", (order.findViewById<ViewGroup>(R.id.shippingMethods).getChildAt(0) as TextView).text)
        val placed = place(order)
        // 101 at its sale price 39.00, 2 × 119 at 39.99, shipping 5.00
        assertEquals(listOf("Sunrise Hoodie" to 1, "Solar Path Light 4-Pack" to 2), placed.line_items.map { it.name to it.quantity })
        assertEquals("pending" to "5.00", placed.status to placed.shipping_total)
        // 39.00 + 2 × 39.99 = 118.98, and with 5.00 shipping the total is 123.98.
        assertEquals("123.98", placed.total)
    }

    /**
     * Returns the view and all its descendants depth-first, each parent before its children.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun eachAdditionalFieldKeepsItsOwnValue() {
        cart(Product(id = 101, quantity = 1, virtual = false))
        val checkout = checkout()
        fill(checkout, "United States (US)")
        checkout.findViewById<View>(R.id.checkoutButton).performClick()
        val additional = next(checkout, AdditionalFieldsActivity::class.java)
        waitFor { additional.findViewById<LinearLayout>(R.id.main).childCount > 0 }
        val form = additional.findViewById<LinearLayout>(R.id.main).all()
        // For a field inside a TextInputLayout, the hint belongs to the layout two levels up.
        // Otherwise the EditText's own hint is used.
        mapOf("A LINE FOR THE CARD" to "Happy birthday", "NOTES ABOUT YOUR ORDER" to "Ring twice", "GIFT RECIPIENT" to "Ben", "DELIVERY PHONE" to "555 0199")
            .forEach { (hint, text) -> form.filterIsInstance<EditText>().first { ((it.parent.parent as? TextInputLayout)?.hint ?: it.hint).toString() == hint }.setText(text) }
        // Both radio groups number their buttons alike; the second group's "Bag" is its own
        listOf("Morning", "Bag").forEach { option -> form.filterIsInstance<RadioButton>().first { it.text == option }.performClick() }
        // The submit step passes the entered values on in the next intent's "hashMap" extra.
        additional.findViewById<View>(R.id.submit).performClick()
        @Suppress("UNCHECKED_CAST")
        val values = started(additional, CustomerCustomCheckout::class.java).getSerializableExtra("hashMap") as Map<String, String>
        // Only these keys are compared, so the value typed under the order notes hint and any
        // other keys in the map are not checked.
        val expected = mapOf("gift_message" to "Happy birthday", "gift_recipient" to "Ben", "delivery_phone" to "555 0199", "delivery_time" to "Morning", "packaging" to "Bag")
        assertEquals(expected, values.filterKeys { it in expected })
    }

    @Test
    fun aSearchInTheMultiSelectKeepsTheItemsCheckedBeforeIt() {
        cart(Product(id = 101, quantity = 1, virtual = false))
        // The field is a multi-select, so a click opens a dialog with a list and a search view.
        val field = checkout().field("shipping_instructions")
        field.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<ListView>(R.id.list)
        pick("Call on arrival")
        dialog.findViewById<SearchView>(R.id.search_view).setQuery("bell", false)
        // Filtering finishes asynchronously, so the wait lets the list shrink to the single match
        // before it is picked.
        waitFor { list.count == 1 }
        pick("No bell")
        dialog.findViewById<View>(R.id.ok).performClick()
        // The earlier pick survives the search, and the field joins the chosen items with ", ".
        assertEquals("Call on arrival, No bell", field.text.toString())
    }

    @Test
    fun aMissingRequiredFieldStopsTheCheckout() {
        cart(Product(id = 101, quantity = 1, virtual = false))
        val checkout = checkout()
        fill(checkout, "United States (US)", skip = "billing_city")
        checkout.findViewById<View>(R.id.checkoutButton).performClick()
        // Validation runs at once on the click, so the error and the missing started intent are
        // checked without waiting.
        assertEquals(checkout.getString(R.string.required_field), checkout.field("billing_city").error?.toString())
        assertNull(shadowOf(checkout).nextStartedActivity)
    }

    @Test
    fun aCountryWithoutShippingZonesGetsTheNoShippingAnswer() {
        cart(Product(id = 101, quantity = 1, virtual = false))
        val checkout = checkout()
        fill(checkout, "India")
        val order = orderStep(checkout)
        // The order screen's intent carries, under SHIPPING_METHOD_TITLE, the answer given for a
        // country that has no shipping zone.
        val extra = order.intent.getBundleExtra(CustomerCustomCheckout.EXTRA)!!
        assertEquals("zone_zero_with_no_shipping_methods", extra.getString(CustomerCustomCheckout.SHIPPING_METHOD_TITLE))
        assertEquals(order.getString(R.string.no_shipping_methods), (order.findViewById<ViewGroup>(R.id.shippingMethods).getChildAt(0) as TextView).text)
    }

    @Test
    fun anAllVirtualCartSkipsShipping() {
        // A cart holding only virtual products needs no shipping.
        cart(Product(id = 136, quantity = 2, virtual = true))
        val checkout = checkout()
        // The ship-to-a-different-address option is already hidden before the form is filled.
        assertEquals(View.GONE, checkout.findViewById<View>(R.id.shipToDifferentAddress).visibility)
        fill(checkout, "United States (US)")
        val order = orderStep(checkout)
        assertEquals(View.GONE, order.findViewById<View>(R.id.shippingHeading).visibility)
        val placed = place(order)
        // Shipping is 0.00, so the 50.00 total is for the two items alone.
        assertEquals("0.00" to "50.00", placed.shipping_total to placed.total)
    }
}
