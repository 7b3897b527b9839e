/*
 * Robolectric tests that drive the blog screens against TestServer and check what they show
 * against the same JSON file the server answers from. Each screen is reached through the home
 * screen's store load, then by taps. After a tap, the test builds the activity from the intent the
 * shadow recorded as started. Expected posts are the file's "posts" array, filtered by category or
 * text and sorted by descending "date" string. Shown lists are read from the paging adapter's
 * snapshot rather than from laid-out rows, so items not yet on screen still count.
 */
package co.solnoro.Mvvm.views

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import co.solnoro.Mvvm.adapter.PostAdapter.PagginPostAdapter
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.activity.BlogCategory.CustomerBlogCategoryActivity
import co.solnoro.Mvvm.views.activity.BlogDetails.CustomerBlogDetailsActivity
import co.solnoro.Mvvm.views.activity.BlogDetails.CustomPostViewModel
import co.solnoro.Mvvm.views.activity.BlogDetails.CustomerCustomBlogDetailsActivity
import co.solnoro.Mvvm.views.activity.BlogList.BlogListViewModel
import co.solnoro.Mvvm.views.activity.BlogList.CustomerBlogListActivity
import co.solnoro.Mvvm.views.activity.MainActivity.NewMainActivity
import co.solnoro.Mvvm.views.fragment.CustomerBlogSearchFragment
import co.solnoro.R
import co.solnoro.TestServer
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
class BlogTest {
    /**
     * The file path is relative to the working directory. JUnit makes a new instance for each
     * test, so the file is parsed again for every test.
     */
    private val data = JsonParser.parseReader(File("stubs/server/store-data.json").reader()).asJsonObject

    /**
     * Runs before each test; every helper below talks to the server it starts.
     */
    @Before
    fun server() = TestServer.start()

    /** The data file's posts, newest first, as the server answers them. */
    private fun posts(match: (JsonObject) -> Boolean) =
        data.getAsJsonArray("posts").map { it.asJsonObject }.filter(match).sortedByDescending { it["date"].asString }

    /**
     * Builds a predicate that holds when any of a post's category ids is among ids. For example, a
     * post only in 22 passes inCategories(20, 21, 22, 23).
     */
    private fun inCategories(vararg ids: Int) = { p: JsonObject -> p["categories"].asJsonArray.any { it.asInt in ids } }
    private fun titles(posts: List<JsonObject>) = posts.map { it["title"].asString }
    /**
     * Reads every loaded item of the PagingData snapshot, including rows not laid out, so a
     * comparison holds only once all expected pages have arrived.
     */
    private fun titles(list: RecyclerView) = (list.adapter as PagginPostAdapter).snapshot().items.map { it.title!!.rendered }
    /**
     * Only laid-out children are returned, so index 0 is the first visible row, which is the
     * newest post.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map(list::getChildAt)

    /**
     * setup() runs create, start and resume. The bottom navigation becoming visible is the sign
     * that the store has loaded, and the other screens rely on that.
     */
    private fun home(): NewMainActivity {
        val controller = Robolectric.buildActivity(NewMainActivity::class.java).setup()
        TestServer.waitFor { controller.get().findViewById<View>(R.id.navigation).visibility == View.VISIBLE }
        return controller.get()
    }

    /**
     * Reified so A's class name can be checked. nextStartedActivity removes the intent from the
     * shadow's queue, so a second call for the same tap returns null and the !! fails.
     */
    private inline fun <reified A : Activity> next(from: Activity): A {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /** The blog categories screen, a tap on [category], and the screen of its posts once they show. */
    private fun postsOf(category: String): CustomerBlogListActivity {
        // Called only to load the store first; the home activity itself is not used.
        home()
        val categories = Robolectric.buildActivity(CustomerBlogCategoryActivity::class.java).setup().get()
        val list = categories.findViewById<RecyclerView>(R.id._recyclerPosts)
        // Waits until every category of the file has a row, so the tap below can find any of them.
        // If no row's text1 equals category, first throws.
        TestServer.waitFor { list.childCount == data.getAsJsonArray("post_categories").size() }
        rows(list).first { it.findViewById<TextView>(android.R.id.text1).text == category }.performClick()
        val posts = next<CustomerBlogListActivity>(categories)
        // At least one post row must be laid out before callers tap rows(...)[0].
        TestServer.waitFor { list(posts).childCount > 0 }
        return posts
    }

    private fun list(activity: Activity) = activity.findViewById<RecyclerView>(R.id._recyclerPosts)

    private fun search(text: String): Pair<CustomerBlogSearchFragment, RecyclerView> {
        val fragment = CustomerBlogSearchFragment()
        // commitNow runs the transaction at once, so requireView just below already has the
        // fragment's view.
        home().supportFragmentManager.beginTransaction().replace(R.id.homeContainer, fragment).commitNow()
        fragment.requireView().findViewById<EditText>(R.id._editSearch).apply {
            setText(text)
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        // The editor action stands for pressing the keyboard's search key, which starts the query.
        // The result list is returned without waiting, so callers poll it.
        return fragment to fragment.requireView().findViewById(R.id._recyclerPosts)
    }

    @Test
    fun aCategoryShowsItsPostsAndPagesOn() {
        val guides = list(postsOf("Guides"))
        // Guides is category 22 in the data file, so its posts come from that filter.
        TestServer.waitFor { titles(guides) == titles(posts(inCategories(22))) }

        // Journal holds the other three: more posts than one page of 20.
        val journal = list(postsOf("Journal"))
        // The size check makes sure the following equality can hold only after more than the first
        // page has been loaded into the snapshot.
        val all = posts(inCategories(20, 21, 22, 23))
        assertTrue(all.size > 20)
        TestServer.waitFor { titles(journal) == titles(all) }
    }

    @Test
    fun aPostOpensWithItsTitleBodyAndTheOtherPostsOfItsCategory() {
        val guides = postsOf("Guides")
        // The first row is the newest Guides post, which is the same one as
        // posts(inCategories(22))[0] below.
        rows(list(guides))[0].performClick()
        val details = next<CustomerBlogDetailsActivity>(guides)
        val body = details.findViewById<TextView>(R.id._textBody)
        val post = posts(inCategories(22))[0]
        // A non-empty body means the post has loaded, so the following checks read final values.
        TestServer.waitFor { body.text.isNotEmpty() }

        assertEquals(post["title"].asString, details.findViewById<TextView>(R.id._textTitle).text.toString())
        val fragment = details.supportFragmentManager.findFragmentById(R.id.container)!!
        // Compared with false rather than checked for null, so a loading flag that was never set
        // also fails.
        assertEquals(false, ViewModelProvider(fragment)[CustomPostViewModel::class.java].loading.value)
        assertEquals(post["content"].asString, body.text.toString())
        val related = details.findViewById<RecyclerView>(R.id._recyclerRelated)
        // List minus a single element removes only its first occurrence, so the related list is
        // expected to hold the category's other posts in newest-first order.
        TestServer.waitFor { titles(related) == titles(posts(inCategories(22))) - post["title"].asString }
    }

    @Test
    fun withTheWebViewInterfaceOnAPostOpensItsPageOnTheSite() {
        val guides = postsOf("Guides")
        val prefs = NewSharedPreference.getInstance()
        // Mutates the stored store object and assigns it back through the setter so the change is
        // saved. It is done after the list has shown and before the tap, so the tap sees web view
        // mode on.
        prefs.selectedNewStore = prefs.selectedNewStore!!.also { it.theme!!.app_settings!!.post_settings!!.enable_web_view_interface_bool = 1 }
        rows(list(guides))[0].performClick()
        val page = next<CustomerCustomBlogDetailsActivity>(guides)
        val web = page.supportFragmentManager.findFragmentById(R.id.container)!!.requireView() as WebView
        // Lowercases the title and turns each run of characters other than a-z and 0-9 into one
        // hyphen. For example, "Solar Path Light 4-Pack" becomes "solar-path-light-4-pack".
        val slug = posts(inCategories(22))[0]["title"].asString.lowercase().replace(Regex("[^a-z0-9]+"), "-")
        TestServer.waitFor { shadowOf(web).lastLoadedUrl != null }

        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/$slug/"))
    }

    @Test
    fun aRecreatedPostsOrPostScreenKeepsOneEntryOnItsBackStack() {
        val guides = postsOf("Guides")
        rows(list(guides))[0].performClick()
        // Keeps the details intent without building it, for the loop below.
        val post = shadowOf(guides).nextStartedActivity
        // Each screen is built from its real intent, then recreate() destroys it and builds it
        // again as on a configuration change. Idling the main looper runs the pending fragment
        // transactions before the back stack is counted. The simple name serves as the assertion
        // message.
        for ((screen, intent) in listOf(CustomerBlogListActivity::class.java to guides.intent, CustomerCustomBlogDetailsActivity::class.java to post)) {
            val again = Robolectric.buildActivity(screen, intent).setup().recreate().get()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(screen.simpleName, 1, again.supportFragmentManager.backStackEntryCount)
        }
    }

    @Test
    fun searchShowsOnlyTheMatchingPosts() {
        val (_, list) = search("hoodie")
        val matching = posts { (it["title"].asString + " " + it["content"].asString).lowercase().contains("hoodie") }
        // A match count between 1 and one less than all posts shows that the search both finds
        // posts and leaves some out. The match ignores case.
        assertTrue(matching.size in 1 until data.getAsJsonArray("posts").size())

        TestServer.waitFor { titles(list) == titles(matching) }
    }

    @Test
    fun pastTheLastPageTheSearchListStopsWithoutError() {
        // A single common letter matches enough posts to span several pages.
        val (fragment, list) = search("e")
        val model = ViewModelProvider(fragment)[BlogListViewModel::class.java]
        // Scrolled to its end, the list asks for the next page until the server answers past its last one.
        TestServer.waitFor {
            // Each poll scrolls to the last loaded item, which makes the list ask for the next
            // page. Polling stops once any response in the model carries a message, which is the
            // server's answer past its last page. orEmpty covers a value that is still null.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            model.blogListResponseModel.value.orEmpty().any { it.message != null }
        }

        // This expected filter uses case-sensitive contains, unlike the case-insensitive match in
        // the hoodie search.
        assertEquals(titles(posts { (it["title"].asString + " " + it["content"].asString).contains("e") }), titles(list))
    }
}
