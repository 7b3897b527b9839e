/*
 * Robolectric tests of WebViewActivity, both as an order's pay page and as a blog post viewer.
 * Before each test the home screen loads the store and a one-product cart is stored. press builds
 * the pay URL from the order's key on the server and opens the activity. It then reads the page
 * over HTTP, requests the named button's link without following redirects, and hands the redirect
 * target to the web view's client, where the activity reacts. The tests check the order status on
 * the server, the cart and the screen or dialog that follows.
 */
package co.solnoro.Home.activity

import android.content.Intent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.os.bundleOf
import co.solnoro.ModelClasses.products.Product
import co.solnoro.Mvvm.views.activity.MainActivity.NewMainActivity
import co.solnoro.Mvvm.views.activity.MyOrders.CustomerMyOrdersActivity
import co.solnoro.R
import co.solnoro.TestServer
import co.solnoro.Utils.Const
import co.solnoro.Utils.Network.API
import co.solnoro.Utils.SharedPreference
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** An order's pay page in WebViewActivity (as the orders list opens it): pay or cancel on the stand-in pay page. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    /**
     * Base URL of the payment site, under which both the orders route and the pay pages are
     * reached.
     */
    private val site = API.instance.API_PAYMENT_URL

    @Before
    fun storeLoaded() {
        TestServer.start()
        val home = Robolectric.buildActivity(NewMainActivity::class.java).setup()
        // The bottom navigation becoming visible marks the store as loaded.
        TestServer.waitFor { home.get().findViewById<View>(R.id.navigation).visibility == View.VISIBLE }
        // A non-empty cart lets both tests check that paying and cancelling empty it.
        SharedPreference.instance.cartProductsArrayList = arrayListOf(Product(id = 101, quantity = 1, price_ = "39.00"))
    }

    /**
     * Fetches order id through the include filter and takes the first element of the returned
     * array.
     */
    private fun order(id: Int) = JsonParser.parseString(URL("$site/api/wc/v1/orders?include=$id").readText()).asJsonArray[0].asJsonObject

    /** Opens order [id]'s pay page, follows its [button] as the web view would and hands the redirect to the page's client. */
    private fun press(id: Int, button: String): WebViewActivity {
        val url = "$site/checkout/order-pay/$id/?pay_for_order=true&key=" + order(id)["order_key"].asString
        val extra = bundleOf("checkOutUrl" to url, "slug" to "Pay", "callingClass" to Const.FROM_PAYMENT_ACTIVITY)
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, Intent().putExtra("extra", extra)).setup().get()
        val web = shadowOf(screen.findViewById<WebView>(R.id.webView))
        assertEquals(url, web.lastLoadedUrl)
        // Picks the href of the anchor whose text is exactly button from the page HTML; the !!
        // throws if there is no such link.
        val target = Regex("href=\"([^\"]+)\">$button<").find(URL(url).readText())!!.groupValues[1]
        val link = URL(target).openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header can be read and handed to the client
        // as the URL a browser would load next.
        link.instanceFollowRedirects = false
        assertEquals(302, link.responseCode)
        // Robolectric does not run the page, so shouldOverrideUrlLoading is called directly. True
        // means the activity handled the URL itself instead of loading it.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(screen.findViewById(R.id.webView), link.getHeaderField("Location")))
        return screen
    }

    @Test
    fun payingMarksTheOrderPaidEmptiesTheCartAndThanks() {
        val screen = press(505, "Pay")
        // After the Pay redirect, the server reports the order as "processing".
        assertEquals("processing", order(505)["status"].asString)
        assertTrue(SharedPreference.instance.cartProductsArrayList.isEmpty())
        assertEquals(Activity_Thanks::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun cancellingMarksItFailedAndTheDialogLeadsToOrdersOrHome() {
        val screen = press(506, "Cancel")
        assertEquals("failed", order(506)["status"].asString)
        assertTrue(SharedPreference.instance.cartProductsArrayList.isEmpty())
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Both dialog buttons are clicked in turn, and each started activity is taken from the
        // shadow's queue in that order.
        dialog.findViewById<View>(R.id.viewOrdersBtn).performClick()
        assertEquals(CustomerMyOrdersActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        dialog.findViewById<View>(R.id.goToHome).performClick()
        assertEquals(NewMainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPostBodyLosesItsBracketedCodesAlsoAfterAStrayClosingBracket() {
        // In this worked example, the stray ] in "Tea] and" is kept, while [gallery ids="1"] and
        // the nested [a[b]] are removed whole. The spaces around them remain, which gives "Tea]
        // and   cakes".
        val extra = bundleOf("blogs" to "$site/blog/", "slug" to "Tea", "date" to "", "body" to "Tea] and [gallery ids=\"1\"] [a[b]] cakes")
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, Intent().putExtra("extra", extra)).setup().get()
        val web = screen.findViewById<WebView>(R.id.webView)
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("<div class=\"bodydata\">Tea] and   cakes</div>"))
        // The web view never loads plain HTTP content into a secure page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.settings.mixedContentMode)
    }
}
