/*
 * Tests the product list, sort, search and details screens against store-data.json. home builds
 * NewMainActivity and waits for its bar; tapSecondSlot can rewrite the bar's second menu item in
 * the saved store before tapping it. homeAndGarden goes through the categories list to a
 * ProductListScreen, and shown reads the paging adapter's snapshot so items not laid out still
 * count. Expected products come from productsOf, which follows category parents one level down.
 */
package co.solnoro.Mvvm.views

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import co.solnoro.Home.activity.ActivityShorting
import co.solnoro.Mvvm.model.response.ProductPaggingViewModel.ProductPaggingResonseModel
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.activity.BlogDetails.CustomerProductDetailsActivityByFragment
import co.solnoro.Mvvm.views.activity.MainActivity.NewMainActivity
import co.solnoro.Mvvm.views.activity.ProductActivity.ProductListScreen
import co.solnoro.Mvvm.views.activity.ProductActivity.ui.main.ProductListScreenFragment
import co.solnoro.R
import co.solnoro.TestServer
import co.solnoro.TestServer.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProductScreensTest {
    private val data = JsonParser.parseReader(File("stubs/server/store-data.json").reader()).asJsonObject
    private val prefs get() = NewSharedPreference.getInstance()

    @Before
    fun server() = TestServer.start()

    /** The data file's products of category [id] and its subcategories. */
    private fun productsOf(id: Int): List<JsonObject> {
        // The category itself and its direct children only; grandchildren are not included.
        val ids = data.getAsJsonArray("product_categories").map { it.asJsonObject }
            .filter { it["id"].asInt == id || it["parent"].asInt == id }.map { it["id"].asInt }
        return data.getAsJsonArray("products").map { it.asJsonObject }.filter { p -> p.getAsJsonArray("categories").any { it.asInt in ids } }
    }

    private fun home(): ActivityController<NewMainActivity> {
        val controller = Robolectric.buildActivity(NewMainActivity::class.java).setup()
        waitFor { controller.get().findViewById<View>(R.id.navigation).visibility == View.VISIBLE }
        return controller
    }

    /** Makes the bar's second slot the given item of the store, then taps it. */
    private fun tapSecondSlot(home: NewMainActivity, type: String? = null, slug: String = "", id: String = "0") {
        // With no type the saved menu is left as it is and the slot is just tapped.
        if (type != null) {
            val store = prefs.selectedNewStore!!
            store.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.first { it.item_position == 1 }
                .apply { item_type = type; this.slug = slug; invidual_selected_item_id = id }
            prefs.selectedNewStore = store
        }
        home.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.action_search
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    @Suppress("UNCHECKED_CAST")
    private fun shown(list: RecyclerView) =
        (list.adapter as PagingDataAdapter<ProductPaggingResonseModel, *>).snapshot().items.map { it.name.orEmpty() }

    /** From the bar: Categories, then Home & Garden, whose product list it returns. */
    private fun homeAndGarden(): ActivityController<ProductListScreen> {
        val home = home().get()
        tapSecondSlot(home)
        val categories = home.findViewById<RecyclerView>(R.id.categoryList)
        waitFor { rows(categories).isNotEmpty() }
        rows(categories).first { it.findViewById<TextView>(R.id.categoryName).text.toString() == "Home & Garden" }.performClick()
        // Takes the started intent and checks it is the product list before building that screen
        // from it.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(ProductListScreen::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(ProductListScreen::class.java, started).setup()
    }

    @Test
    fun aCategoryShowsItsProductsPageByPage() {
        val products = homeAndGarden().get().findViewById<RecyclerView>(R.id.productList)
        val expected = productsOf(5).map { it["name"].asString }
        // The first page has at least 20 items; scrolling to its end makes the list load more,
        // until the count matches the data file.
        waitFor { products.adapter!!.itemCount >= 20 }
        products.scrollToPosition(products.adapter!!.itemCount - 1)
        waitFor { products.adapter!!.itemCount == expected.size }

        // More than 20 products means a second page was needed to reach the full count.
        assertTrue(expected.size > 20)
        assertEquals(expected.sorted(), shown(products).sorted())
    }

    @Test
    fun sortingByPriceReordersTheList() {
        val controller = homeAndGarden()
        val products = controller.get().findViewById<RecyclerView>(R.id.productList)
        // The sort button is tapped only after the list has items and the responseSettingData
        // preference is written.
        waitFor { products.adapter!!.itemCount > 0 && prefs.getString("responseSettingData") != null }
        controller.get().findViewById<View>(R.id.productListSort).performClick()
        val sortScreen = Robolectric.buildActivity(ActivityShorting::class.java, shadowOf(controller.get()).nextStartedActivity).setup().get()
        val sortRows = sortScreen.findViewById<RecyclerView>(R.id.rv_shortingdata)
        waitFor { rows(sortRows).isNotEmpty() }
        rows(sortRows).first { (it as TextView).text.toString() == "Sort by price (asc)" }.performClick()
        // Choosing a sort row finishes the sort screen.
        assertTrue(sortScreen.isFinishing)
        // Pausing and resuming the list screen lets it apply the chosen sort when it comes back.
        controller.pause().resume()

        // The sale price if present and non-empty, else the regular price, as a double; equal
        // prices fall back to id order, e.g. sale "" and regular "12.5" gives 12.5.
        val byPrice = productsOf(5).sortedWith(compareBy<JsonObject>({
            (it["sale_price"]?.asString.orEmpty().ifEmpty { it["regular_price"].asString }).toDouble() }, { it["id"].asInt }))
            .map { it["name"].asString }
        // Scrolls on each poll so more pages load until the whole sorted list has arrived.
        waitFor {
            products.scrollToPosition(products.adapter!!.itemCount - 1)
            shown(products) == byPrice
        }
    }

    @Test
    fun aSearchFindsTheProductsWhoseNamesMatch() {
        val home = home().get()
        tapSecondSlot(home, "product_search")
        val field = home.findViewById<EditText>(R.id.searchField)
        val results = home.findViewById<RecyclerView>(R.id.searchResults)
        // Case-insensitive contains, the same match the search is expected to use.
        val expected = data.getAsJsonArray("products").map { it.asJsonObject["name"].asString }.filter { it.contains("solar", true) }

        field.setText("solar")
        home.findViewById<View>(R.id.searchButton).performClick()
        waitFor { results.adapter!!.itemCount > 0 }
        assertEquals(expected.sorted(), shown(results).sorted())

        // An empty search clears the results, and "solar" is listed once among recent searches.
        field.setText("")
        home.findViewById<View>(R.id.searchButton).performClick()
        waitFor { results.adapter!!.itemCount == 0 }
        assertEquals(listOf("solar"), rows(home.findViewById(R.id.recentSearches)).map { it.findViewById<TextView>(R.id.recentSearchText).text.toString() })
    }

    @Test
    fun aProductTapOpensItsDetailsAndTheListKeepsItsCategory() {
        val controller = home()
        val home = controller.get()
        // A taxonomy item of product_cat with id "6" puts the list fragment inside the home's
        // container.
        tapSecondSlot(home, "taxonomy", "product_cat", "6")
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.homeContainer) is ProductListScreenFragment)
        val products = home.findViewById<RecyclerView>(R.id.productList)
        waitFor { products.adapter!!.itemCount == productsOf(6).size }
        rows(products)[0].performClick()

        val started = shadowOf(home).nextStartedActivity
        assertEquals(CustomerProductDetailsActivityByFragment::class.java.name, started.component!!.className)
        // The tapped product is found by the name of the first shown item.
        val tapped = data.getAsJsonArray("products").map { it.asJsonObject }.first { it["name"].asString == shown(products)[0] }
        // The tap writes the product's id to the itemId preference, which the details screen
        // reads.
        assertEquals(tapped["id"].asString, prefs.getString(Constants.itemId))
        val details = Robolectric.buildActivity(CustomerProductDetailsActivityByFragment::class.java, started).setup().get()
        waitFor { details.findViewById<TextView>(R.id.productName).text.toString() == tapped["name"].asString }
        controller.pause().resume()
        // After the home is paused and resumed, itemId holds the category's "6" again instead of
        // the product's id.
        assertEquals("6", prefs.getString(Constants.itemId))
    }
}
