/*
 * Drives the home screen in Robolectric against TestServer and checks its pages, custom post type
 * and taxonomy items against store-data.json. tapSlot builds the home, waits for its bottom bar,
 * rewrites the bar's second menu item in the saved store and taps it. tapContact and the tests
 * build on that: they find a started screen through next, which checks the intent's class before
 * building the activity. Expected titles come from the same JSON through titles, so a change to
 * the data file changes both sides.
 */
package co.solnoro.Mvvm.views

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import co.solnoro.Mvvm.adapter.PostAdapter.PagginPostAdapter
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.activity.MainActivity.NewMainActivity
import co.solnoro.Mvvm.views.activity.PageDetails.CustomerCustomPageDetailsActivity
import co.solnoro.Mvvm.views.activity.PageDetails.CustomerPageDetailsActivity
import co.solnoro.Mvvm.views.activity.PageDetails.PageDetailsViewModel
import co.solnoro.Mvvm.views.activity.PostType.PostTypeActivity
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PagesAndPostTypesTest {
    /**
     * The path is relative, so java.io.File resolves it against the working directory the tests
     * run in.
     */
    private val data = JsonParser.parseReader(File("stubs/server/store-data.json").reader()).asJsonObject
    /**
     * A getter, so each use calls getInstance again instead of keeping an instance captured when
     * the test object was built.
     */
    private val prefs get() = NewSharedPreference.getInstance()

    @Before
    fun server() = TestServer.start()

    /** The titles of the data file's [key] items that [match], newest first, as the server answers them. */
    private fun titles(key: String, match: (JsonObject) -> Boolean = { true }) = data.getAsJsonArray(key).map { it.asJsonObject }
        .filter(match).sortedByDescending { it["date"].asString }.map { it["title"].asString }

    /**
     * Reads the paging adapter's snapshot of loaded items, not the laid-out rows, so items
     * scrolled off screen still count; title!! throws if a loaded post has no title.
     */
    private fun shown(list: RecyclerView) = (list.adapter as PagginPostAdapter).snapshot().items.map { it.title!!.rendered }
    /**
     * Casts every child to TextView, so a row of another view type fails the test with a
     * ClassCastException.
     */
    private fun rows(list: ViewGroup) = (0 until list.childCount).map { list.getChildAt(it) as TextView }

    /** The home screen with the bar's second slot made the given item, tapped. */
    private fun tapSlot(type: String, slug: String = "", postType: String = "", restBase: String = ""): NewMainActivity {
        val controller = Robolectric.buildActivity(NewMainActivity::class.java).setup()
        // A visible bottom bar is the sign that the store has loaded into the preferences that the
        // next lines edit.
        waitFor { controller.get().findViewById<View>(R.id.navigation).visibility == View.VISIBLE }
        val home = controller.get()
        val store = prefs.selectedNewStore!!
        // item_position 1 is the second slot; first throws if the saved menu has none, so the test
        // fails before tapping.
        store.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.first { it.item_position == 1 }
            .apply { item_type = type; this.slug = slug; post_type = postType; rest_base = restBase }
        // The edited store is written back through the setter so the app reads the new item when
        // the slot is tapped.
        prefs.selectedNewStore = store
        home.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.action_search
        // Runs the main-thread work posted by the selection, so the slot's screen is in place
        // before the caller looks for views.
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    /**
     * Reified so the expected class name can be read; nextStartedActivity removes the intent, so a
     * second call sees the next one started.
     */
    private inline fun <reified A : Activity> next(from: Activity): A {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /** The pages item's list, once it shows, then a tap on the page "Contact". */
    private fun tapContact(cmsWebView: String = "0"): NewMainActivity {
        val home = tapSlot("pages")
        val list = home.findViewById<ViewGroup>(R.id.list)
        waitFor { list.childCount > 0 }
        // Both sides are sorted, so only the set of page titles is checked here, not their order.
        assertEquals(titles("pages").sorted(), rows(list).map { it.text.toString() }.sorted())
        // Set after the list shows but before the tap: "0" leads to CustomerPageDetailsActivity
        // and "1" to CustomerCustomPageDetailsActivity in the tests below.
        prefs.selectedNewStore = prefs.selectedNewStore!!.also { it.theme!!.app_settings!!.cms_settings!!.enable_web_view_interface_bool = cmsWebView }
        rows(list).first { it.text == "Contact" }.performClick()
        return home
    }

    @Test
    fun thePagesItemListsTheSitesPagesAndOneOpensWithItsContent() {
        val page = next<CustomerPageDetailsActivity>(tapContact())
        val body = page.findViewById<TextView>(R.id._textBody)
        // The body fills in after the page loads, so its text is awaited before it is compared.
        waitFor { body.text.isNotEmpty() }

        assertEquals("Contact", page.findViewById<TextView>(R.id._textTitle).text.toString())
        val fragment = page.supportFragmentManager.findFragmentById(R.id.containerPageDetails)!!
        assertEquals(false, ViewModelProvider(fragment)[PageDetailsViewModel::class.java].loading.value)
        assertEquals(data.getAsJsonArray("pages").map { it.asJsonObject }.first { it["title"].asString == "Contact" }["content"].asString,
            body.text.toString())
    }

    @Test
    fun withTheWebViewInterfaceOnAPageOpensItsPageOnTheSite() {
        val page = next<CustomerCustomPageDetailsActivity>(tapContact(cmsWebView = "1"))
        val web = page.supportFragmentManager.findFragmentById(R.id.container)!!.requireView() as WebView
        // The WebView's URL is set once the fragment loads it, so the test waits for a non-null
        // lastLoadedUrl first.
        waitFor { shadowOf(web).lastLoadedUrl != null }

        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/contact/"))
    }

    @Test
    fun aCustomPostTypeItemListsItsItems() {
        val list = tapSlot("post_type", "course", "courses", "courses").findViewById<RecyclerView>(R.id._recyclerPosts)

        // An equality check on lists, so the course titles must also arrive newest first, as
        // titles orders them.
        waitFor { shown(list) == titles("courses") }
    }

    @Test
    fun aTermOfATaxonomyItemListsOnlyTheItemsInIt() {
        val home = tapSlot("taxonomy", "course_topic", "courses", "course-topics")
        val terms = home.findViewById<RecyclerView>(R.id._recyclerPosts)
        // Waits for one term row per entry of the data file's course-topics before tapping one.
        waitFor { terms.childCount == data.getAsJsonArray("course-topics").size() }
        rows(terms).first { it.text == "Sewing" }.performClick()
        val list = next<PostTypeActivity>(home).findViewById<RecyclerView>(R.id._recyclerPosts)

        // The courses whose course-topics array holds the id 61 in the data file.
        val sewing = titles("courses") { c -> c["course-topics"].asJsonArray.any { it.asInt == 61 } }
        // At least one course matches and not all do, so a list that ignored the chosen term would
        // not pass.
        assertTrue(sewing.size in 1 until data.getAsJsonArray("courses").size())
        waitFor { shown(list) == sewing }
    }
}
