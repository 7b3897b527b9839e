/*
 * Robolectric tests of the cart. The cart is seeded by writing Product entries into
 * SharedPreference's cart list before any screen is built, and totals are read from
 * R.id.totalPrice. Each test loads the store through the home screen first. It then uses either
 * the home screen's navigation slot or a separately built NewCartActivity as the cart. Changes
 * that wait on the server are polled with TestServer.waitFor, and confirmation dialogs are
 * answered through the latest AlertDialog's positive button.
 */
package co.solnoro.Mvvm.views

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import co.solnoro.Home.activity.CartFacebookLoginCallback
import co.solnoro.Home.activity.CartFacebookLoginRequestCallback
import co.solnoro.Home.activity.NewCheckoutActivity
import co.solnoro.ModelClasses.products.Product
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.CustomerSession
import co.solnoro.Mvvm.views.activity.MainActivity.NewMainActivity
import co.solnoro.NewScreens.NewCartActivity
import co.solnoro.R
import co.solnoro.TestServer
import co.solnoro.Utils.SharedPreference
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Locale

/** The cart: items and totals from the store's verify call, coupons, reward points, checkout; on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CartTest {
    /**
     * Maps each product id to its JSON object for item() below; if ids repeat, associateBy keeps
     * the last. A price uses sale_price unless that string is empty, then regular_price.
     */
    private val products = JsonParser.parseReader(File("stubs/server/store-data.json").reader()).asJsonObject
        .getAsJsonArray("products").map { it.asJsonObject }.associateBy { it["id"].asInt }

    @Before
    fun server() = TestServer.start()

    /** A cart entry of the data's product [id] at its price (the sale price where it has one). */
    private fun item(id: Int, quantity: Int = 1) = products.getValue(id).let { p ->
        Product(id = id, quantity = quantity, price_ = p["sale_price"].asString.ifEmpty { p["regular_price"].asString },
            title = Product.Rendered(p["name"].asString))
    }

    /**
     * Replaces the whole cart list. It must run before the cart screen is built, because the
     * screen reads the list then.
     */
    private fun fill(vararg items: Product) {
        SharedPreference.instance.cartProductsArrayList = arrayListOf(*items)
    }

    /** The home screen once the store (and so every route) has loaded. */
    private fun home() = Robolectric.buildActivity(NewMainActivity::class.java).setup().also { controller ->
        TestServer.waitFor { controller.get().findViewById<View>(R.id.navigation).visibility == View.VISIBLE }
    }.get()

    /** The home screen's cart slot (the default store's "cart" item is in the category position). */
    private fun cartSlot() = home().also {
        // Selecting action_category opens the cart in this store's layout. Idling the main looper
        // lets the fragment transaction run before any view lookups.
        it.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.action_category
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun cartActivity(): Activity {
        // home() loads the store first; the cart activity is then built on its own, without an
        // intent.
        home()
        return Robolectric.buildActivity(NewCartActivity::class.java).setup().get()
    }

    private fun Activity.total() = findViewById<TextView>(R.id.totalPrice)?.text?.toString()
    /**
     * Locale.ROOT keeps a dot as the decimal separator whatever the default locale. For example,
     * money(78.0) gives the currency symbol followed by "78.00".
     */
    private fun money(value: Double) = Constants.currencySymbol + String.format(Locale.ROOT, "%.2f", value)
    /**
     * The expected text has two spaces after "Total", matching how the screen writes it.
     */
    private fun Activity.waitForTotal(value: Double) = TestServer.waitFor { total() == "Total  " + money(value) }
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()
    /**
     * Clicks the positive button of the latest android.app.AlertDialog, then idles the main looper
     * so the click's posted work runs before the next check.
     */
    private fun confirm() {
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun fromTheCartSlotTwoProductsGiveTheSumOfTheirPricesAndCheckoutOpens() {
        fill(item(101), item(104))
        val home = cartSlot()

        // 39.00 + 19.99 is formatted by %.2f as "58.99", so the tiny floating-point error of the
        // sum does not show.
        home.waitForTotal(39.00 + 19.99)
        assertEquals("Sunrise Hoodie", home.findViewById<TextView>(R.id.itemName).text.toString())
        home.tap(R.id.checkout)
        // Only the started intent is checked; the checkout screen is not built.
        assertEquals(NewCheckoutActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun aValidCouponLowersTheTotalByItsAmountAndRemovingItRestoresIt() {
        // Two of product 101 at its sale price of 39.00 give 78.00. The coupon then takes 5.00
        // off, giving 73.00.
        fill(item(101, 2))
        val cart = cartActivity()
        cart.waitForTotal(78.00)

        cart.findViewById<EditText>(R.id.couponCode).setText("save5")
        cart.tap(R.id.applyCoupon)
        cart.waitForTotal(73.00)
        assertEquals("save5", cart.findViewById<TextView>(R.id.codeApplied).text.toString())
        cart.tap(R.id.removeCoupon)
        confirm()

        cart.waitForTotal(78.00)
        // Removing the coupon must also clear the stored coupon list, not only restore the total.
        assertTrue(SharedPreference.instance.multiCouponArrayList.isEmpty())
    }

    @Test
    fun anExpiredOrUnknownCouponShowsTheServersMessageAndLeavesTheTotal() {
        fill(item(101, 2))
        val cart = cartActivity()
        cart.waitForTotal(78.00)

        for ((code, message) in listOf("spring10" to "This coupon has expired.", "nope" to "Coupon \"nope\" does not exist!")) {
            // Clearing toasts lets the wait below see only this code's answer.
            ShadowToast.reset()
            cart.findViewById<EditText>(R.id.couponCode).setText(code)
            cart.tap(R.id.applyCoupon)
            TestServer.waitFor { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(message, ShadowToast.getTextOfLatestToast())
            // Read directly, without waiting, because the toast already shows that the server has
            // answered.
            assertEquals("Total  " + money(78.00), cart.total())
        }
    }

    @Test
    fun redeemingPointsLowersTheTotalAndRemovingThemRestoresIt() {
        // Set before the home screen is built, so its reward load is for customer 11.
        SharedPreference.instance.putString("user_id", "11") // jane: 240 points, 100 points = 5.00 off
        fill(item(102))
        val home = cartSlot()
        home.waitForTotal(55.00)
        // The rewards block shows once the customer's points have loaded.
        TestServer.waitFor { home.findViewById<View>(R.id.rewards).visibility == View.VISIBLE }
        assertEquals("240", home.findViewById<TextView>(R.id.points).text.toString())

        home.findViewById<EditText>(R.id.pointsField).setText("100")
        home.tap(R.id.applyRedeem)
        home.waitForTotal(50.00)
        // Redeeming 100 of 240 points leaves 140 and takes 5.00 off 55.00, giving 50.00.
        assertEquals("140", home.findViewById<TextView>(R.id.points).text.toString())
        home.tap(R.id.removePoints)
        confirm()

        home.waitForTotal(55.00)
    }

    @Test
    fun deletingTheLastItemEmptiesTheCart() {
        fill(item(124)) // none in stock
        val home = cartSlot()
        // Waits until the store's answer marks the item as out of stock in its price text.
        TestServer.waitFor { home.findViewById<TextView>(R.id.itemPrice)?.text?.endsWith("Out of stock") == true }

        home.tap(R.id.itemDelete)

        // Checked without waiting, so the delete and the empty view change take effect at once on
        // the tap.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.cartEmpty).visibility)
        assertTrue(SharedPreference.instance.cartProductsArrayList.isEmpty())
    }

    @Test
    fun aFacebookSignInFromTheCartSignsInTheCustomerOfThatEmail() {
        fill(item(101))
        val cart = cartActivity() as NewCartActivity

        // Calls the Facebook graph-request callback directly with a JSON holding only an email and
        // a null response. This drives the app's sign-in by email without the Facebook SDK making
        // any request.
        CartFacebookLoginRequestCallback(CartFacebookLoginCallback(cart)).onCompleted(JSONObject().put("email", "jane@solnoro.example"), null)

        TestServer.waitFor { cart.findViewById<View>(R.id.rewards).visibility == View.VISIBLE }
        // The email belongs to customer 11, whose session becomes the signed-in one once the
        // rewards block shows.
        assertEquals("11", CustomerSession.userId)
    }
}
