/*
 * Tests the product details screen against store-data.json: shown fields, related products,
 * variations, the cart, reviews, and recreation. storeLoaded starts the server and waits for the
 * home's bar, so the store is loaded before any details screen is built. details writes the
 * product id to the itemId preference, builds the screen, and waits for both name and related
 * list. Cart checks read SharedPreference's cart list, and ViewModelProvider on the screen's
 * fragment returns its existing view model so its loading state can be read.
 */
package co.solnoro.Mvvm.views

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import co.solnoro.Mvvm.adapter.ProductPaggingAdapter.PagginProductAdapter
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.viewmodel.ReviewSubmitViewModel
import co.solnoro.Mvvm.views.activity.BlogDetails.CustomerProductDetailsActivityByFragment
import co.solnoro.Mvvm.views.activity.MainActivity.NewMainActivity
import co.solnoro.R
import co.solnoro.TestServer
import co.solnoro.TestServer.waitFor
import co.solnoro.Utils.SharedPreference
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The product details screen on the stand-in server: the product, a variation, the cart, the reviews. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsTest {
    private val data = JsonParser.parseReader(File("stubs/server/store-data.json").reader()).asJsonObject
    private val products = data.getAsJsonArray("products").map { it.asJsonObject }
    /**
     * A getter, so each check reads the cart list as it is at that moment.
     */
    private val cart get() = SharedPreference.instance.cartProductsArrayList

    @Before
    fun storeLoaded() {
        TestServer.start()
        val home = Robolectric.buildActivity(NewMainActivity::class.java).setup()
        waitFor { home.get().findViewById<View>(R.id.navigation).visibility == View.VISIBLE }
    }

    /**
     * The details of product [id] (pref itemId, as a product list writes it), once loaded with its related products laid
     * out (a list bound after the test would run in the next test's start, before its application is there).
     */
    private fun details(id: Int): Activity {
        // The screen reads the product to show from this preference, not from its intent, so the
        // value must be written first.
        NewSharedPreference.getInstance().putString(Constants.itemId, id.toString())
        val screen = Robolectric.buildActivity(CustomerProductDetailsActivityByFragment::class.java).setup().get()
        // Waits for the related list too, so its loading does not run on into the next test.
        waitFor { text(screen, R.id.productName).isNotEmpty() && screen.findViewById<RecyclerView>(R.id.productRelated).childCount > 0 }
        return screen
    }

    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()
    private fun product(id: Int) = products.first { it["id"].asInt == id }

    @Test
    fun theDetailsShowTheDataFilesProduct() {
        val screen = details(101)
        val p = product(101)
        val reviews = data.getAsJsonArray("product_reviews").map { it.asJsonObject }.filter { it["product_id"].asInt == 101 }
        // Every other product sharing at least one category, taking the first five in data-file
        // order; `it in` uses JsonArray.contains.
        val related = products.filter { o -> o != p && o.getAsJsonArray("categories").any { it in p.getAsJsonArray("categories") } }.take(5)
        assertEquals(p["name"].asString, text(screen, R.id.productName))
        // The price field shows the sale price and the regular price is shown apart, both with the
        // currency symbol in front.
        assertEquals(Constants.currencySymbol + p["sale_price"].asString, text(screen, R.id.productPrice))
        assertEquals(Constants.currencySymbol + p["regular_price"].asString, text(screen, R.id.productRegularPrice))
        assertEquals(p["short_description"].asString, text(screen, R.id.productDescription))
        screen.findViewById<View>(R.id.productFullDescLink).performClick()
        // The full description panel only appears after the link is tapped.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.fullDescPanel).visibility)
        assertEquals(p["description"].asString, text(screen, R.id.fullDescText))

        val list = screen.findViewById<RecyclerView>(R.id.productRelated)
        // Waits on the adapter's item count and the reviews' row count, since both load after the
        // name is shown.
        waitFor { list.adapter!!.itemCount == related.size && screen.findViewById<LinearLayout>(R.id.productReviews).childCount == reviews.size }
        // Sorted on both sides, so the order of related products is not checked.
        assertEquals(related.map { it["name"].asString }.sorted(), (list.adapter as PagginProductAdapter).snapshot().items.map { it.name.orEmpty() }.sorted())
        // Average rating to two decimals and the count, e.g. ratings 4 and 5 give "4.50 (2)"; the
        // format uses the default locale.
        assertEquals("%.2f (%d)".format(reviews.map { it["rating"].asDouble }.average(), reviews.size), text(screen, R.id.productRatingCount))
    }

    @Test
    fun choosingAVariationShowsItsPriceAndCartsIt() {
        val screen = details(126) as AppCompatActivity
        // Option 1 of the product's first attribute; m is the variation whose first attribute has
        // that option.
        val option = product(126).getAsJsonArray("attributes")[0].asJsonObject.getAsJsonArray("options")[1].asString
        val m = product(126).getAsJsonArray("variation_items").map { it.asJsonObject }
            .first { it.getAsJsonArray("attributes")[0].asJsonObject["option"].asString == option }
        screen.findViewById<View>(R.id.addToCart).performClick()
        // Adding before a variation is chosen leaves the cart empty.
        assertTrue(cart.isEmpty())

        val rows = screen.findViewById<LinearLayout>(R.id.productAttributes)
        waitFor { rows.childCount == 1 }
        rows.getChildAt(0).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        assertEquals(Constants.currencySymbol + m["sale_price"].asString, text(screen, R.id.productPrice))
        assertEquals(Constants.currencySymbol + m["regular_price"].asString, text(screen, R.id.productRegularPrice))
        screen.findViewById<View>(R.id.addToCart).performClick()
        // The cart entry carries the variation's id, with 126 as its parent.
        assertEquals(listOf(m["id"].asInt to 126), cart.map { it.id to it.parentId })
        assertEquals(m["sale_price"].asString, cart[0].price_)
    }

    @Test
    fun addingTwiceGivesQuantityTwo() {
        val add = details(101).findViewById<View>(R.id.addToCart)
        add.performClick()
        add.performClick()
        // The second tap raises the quantity to 2 on one entry rather than adding a second one.
        assertEquals(listOf(Triple(101, 2, product(101)["sale_price"].asString)), cart.map { Triple(it.id, it.quantity, it.price_) })
    }

    @Test
    fun anOutOfStockProductIsNotCarted() {
        val screen = details(124)
        // Confirms the data file gives this product zero stock, so the stock label and empty cart
        // follow from it.
        assertEquals(0, product(124)["stock_quantity"].asInt)
        assertEquals(screen.getString(R.string.out_of_stock), text(screen, R.id.productStock))
        screen.findViewById<View>(R.id.addToCart).performClick()
        assertTrue(cart.isEmpty())
    }

    private fun fillReview(screen: Activity, name: String, email: String, review: String) {
        screen.findViewById<EditText>(R.id.reviewName).setText(name)
        screen.findViewById<EditText>(R.id.reviewEmail).setText(email)
        screen.findViewById<EditText>(R.id.reviewText).setText(review)
        screen.findViewById<View>(R.id.reviewSend).performClick()
    }

    @Test
    fun aSentReviewAppearsInTheList() {
        val screen = details(126) as AppCompatActivity
        val reviews = screen.findViewById<LinearLayout>(R.id.productReviews)
        waitFor { reviews.childCount > 0 }
        val before = reviews.childCount
        fillReview(screen, "Kim Park", "kim@solnoro.example", "Soft and true to size.")
        waitFor { reviews.childCount == before + 1 }
        // The new review is row 0, ahead of the existing ones.
        assertEquals("★★★★★ Kim Park\nSoft and true to size.", (reviews.getChildAt(0) as TextView).text.toString())
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.container)!!
        assertEquals(false, ViewModelProvider(fragment)[ReviewSubmitViewModel::class.java].loading.value)
        // After sending, loading is false and the name field is cleared.
        assertEquals("", text(screen, R.id.reviewName))
    }

    @Test
    fun aRecreatedDetailsScreenKeepsOneEntryOnItsBackStack() {
        val screen = details(101) as AppCompatActivity
        // recreate() destroys and rebuilds the activity with the same intent, so the details
        // fragment is set up twice.
        val again = Robolectric.buildActivity(CustomerProductDetailsActivityByFragment::class.java, screen.intent).setup().recreate().get()
        waitFor { text(again, R.id.productName).isNotEmpty() && again.findViewById<RecyclerView>(R.id.productRelated).childCount > 0 }
        // Exactly one back stack entry means the second setup did not push another details
        // fragment.
        assertEquals(1, again.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun aReviewWithAnEmptyFieldIsNotSent() {
        val screen = details(101) as AppCompatActivity
        fillReview(screen, "Kim Park", "kim@solnoro.example", "")
        shadowOf(Looper.getMainLooper()).idle()
        // The empty review field gets an error set on it.
        assertNotNull(screen.findViewById<EditText>(R.id.reviewText).error)
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.container)!!
        // loading is still null, so the view model never started a send.
        assertNull(ViewModelProvider(fragment)[ReviewSubmitViewModel::class.java].loading.value)
    }
}
