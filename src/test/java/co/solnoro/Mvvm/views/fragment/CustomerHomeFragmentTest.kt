/*
 * Runs the main activity under Robolectric against the local store server and checks the home
 * dashboard against the same JSON data the server serves. home() builds the activity and pumps the
 * main looper through TestServer.waitFor until the last section's label is visible, so each test
 * starts from a loaded dashboard. texts() collects the visible TextViews that the assertions
 * search. The third test drives the category adapter directly, with no activity.
 */
package co.solnoro.Mvvm.views.fragment

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import co.solnoro.Mvvm.adapter.DashBoardAdapters.DashBoardProductCategoryListAdapter
import co.solnoro.Mvvm.model.response.CustomerCategoryResponse.CustomerCategoryResponseModel
import co.solnoro.Mvvm.presenter.ClickIndividualProductCategory
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.activity.MainActivity.NewMainActivity
import co.solnoro.Mvvm.views.activity.ProductActivity.ProductListScreen
import co.solnoro.R
import co.solnoro.TestServer
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CustomerHomeFragmentTest {
    /**
     * Expectations come from the file StoreServer loads by default; if the store.data system
     * property points the server elsewhere, the two sets of data disagree.
     */
    private val data = JsonParser.parseReader(File("stubs/server/store-data.json").reader()).asJsonObject
    private val sections = data.getAsJsonArray("dashboard").map { it.asJsonObject }
    /**
     * first throws when no product category has the id, so a dashboard entry without a matching
     * category fails the test here.
     */
    private fun categoryName(id: Int) = data.getAsJsonArray("product_categories").map { it.asJsonObject }
        .first { it["id"].asInt == id }["name"].asString

    @Before
    fun server() = TestServer.start()

    /**
     * isShown is true only when the view and every ancestor are visible, so labels inside hidden
     * containers are never matched; children are visited depth-first in child order.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> if (view.isShown) listOf(view) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The home screen once its dashboard shows the label of the data's last section. */
    private fun home(): NewMainActivity {
        val controller = Robolectric.buildActivity(NewMainActivity::class.java).setup()
        // The dashboard arrives from the server off the main thread; waitFor idles the main looper
        // until the last section's label appears, or throws after 30 s.
        TestServer.waitFor { texts(controller.get().window.decorView).any { it.text == sections.last()["section_label"].asString } }
        return controller.get()
    }

    @Test
    fun theHomeSlotShowsTheDashboardSectionsAndACategoryOpensItsProductList() {
        val activity = home()
        val shown = texts(activity.findViewById(R.id.homeContainer)).map { it.text.toString() }
        for (section in sections) {
            assertTrue(shown.contains(section["section_label"].asString))
            section.getAsJsonArray("categories").forEach { assertTrue(shown.contains(categoryName(it.asInt))) }
        }

        // Needs a first section with at least two categories; the click below goes to the label's
        // parent view, not to the TextView.
        val id = sections[0].getAsJsonArray("categories")[1].asInt
        (texts(activity.findViewById(R.id.homeContainer)).first { it.text == categoryName(id) }.parent as View).performClick()

        // nextStartedActivity is null when nothing was started, and the !! then throws.
        assertEquals(ProductListScreen::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("product_cat", NewSharedPreference.getInstance().getString(Constants.slug))
        assertEquals(id.toString(), NewSharedPreference.getInstance().getString(Constants.itemId))
    }

    @Test
    fun viewAllOpensTheProductCategoriesUnderTheSectionsLabel() {
        val activity = home()
        activity.findViewById<View>(R.id._relativeProductAllCategory).performClick()
        // Idling lets the pending fragment transaction commit before the container is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val screen = activity.supportFragmentManager.findFragmentById(R.id.homeContainer)
        assertTrue(screen is CustomerProductCategoryFragment)
        assertEquals(sections[0]["section_label"].asString, screen!!.requireArguments().getString(Constants.SECTION_NAME_LABEL))
    }

    /** Solid tiles: "uncategorized" is left out, and the text's app_data colour (hex, alpha 0..1) wins over the plain one. */
    @Test
    fun solidTilesDropUncategorizedAndTakeTheAppDataTextColour() {
        val context = RuntimeEnvironment.getApplication()
        // The last colour and alpha arguments are expected to win over the plain #ffffff: alpha
        // 0.8 × 255 = 204 = 0xCC, put before 102030, gives the expected #CC102030.
        val tiles = DashBoardProductCategoryListAdapter(ArrayList(), context, "#333333", "#f2a541", "square", 2, "solid", 1, "#ffffff",
            object : ClickIndividualProductCategory { override fun clickProductCategory(title: String, categoryId: Int) {} },
            "#102030", "0.8", "")
        // The first model carries "uncategorized" and "Uncategorized"; the assertion expects it
        // filtered out, leaving one item.
        tiles.updateAppList(listOf(CustomerCategoryResponseModel("uncategorized", 15, "Uncategorized"), CustomerCategoryResponseModel("hats", 7, "Hats")))
        assertEquals(1, tiles.itemCount)

        val parent = FrameLayout(context)
        // View type 0 and position 0, which after filtering is Hats.
        val holder = tiles.createViewHolder(parent, 0)
        tiles.bindViewHolder(holder, 0)
        assertEquals("Hats", holder.solidName.text)
        assertEquals(Color.parseColor("#CC102030"), holder.solidName.currentTextColor)
    }
}
