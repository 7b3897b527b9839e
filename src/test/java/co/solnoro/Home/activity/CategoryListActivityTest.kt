/*
 * Robolectric tests drive CategoryListActivity through its multi-level list. Each test opens the
 * screen with a category id in the "extra" bundle, reads row names from the list's adapter and
 * taps rows by name. Rows come either from TestServer, started before each test, or from the Room
 * category cache. After every test the cache is emptied on a worker thread, so no cached category
 * carries over into the next test.
 */
package co.solnoro.Home.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ListView
import co.solnoro.ModelClasses.GenericDrawer.Data
import co.solnoro.ModelClasses.GenericFilter.CategoryListData
import co.solnoro.R
import co.solnoro.RoomDatabase.AppDataBase
import co.solnoro.TestServer
import co.solnoro.breadcrumbs.krumbsview.KrumbsView
import co.solnoro.constants.Constants
import co.solnoro.drawer.data.BaseItem
import co.solnoro.structure.MultiLevelListView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CategoryListActivityTest {
    private val screen = CategoryListActivity::class.java
    /**
     * A getter, so each use asks AppDataBase.getAppDatabase for the DAO again instead of keeping
     * one.
     */
    private val cache get() = AppDataBase.getAppDatabase(RuntimeEnvironment.getApplication()).categorylist()

    /**
     * Runs work on a new thread and joins it before returning, so cache calls stay off the test's
     * main thread and the test only goes on once they have finished.
     */
    private fun onWorker(work: () -> Unit) = Thread(work).run { start(); join() }

    @Before
    fun server() {
        TestServer.start()
    }

    @After
    fun emptyTheCache() = onWorker { cache.deleteAll() }

    private fun open(category: String): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), screen)
            .putExtra("extra", Bundle().apply { putString(Constants.CATEGORY_ID, category) })
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /**
     * The MultiLevelListView's first child is taken as the ListView that holds the rows.
     */
    private val Activity.list get() = findViewById<MultiLevelListView>(R.id.multiLevelMenu).getChildAt(0) as ListView
    /**
     * Names of all adapter items in order, or an empty list while no adapter is set, so await can
     * check rows before data arrives.
     */
    private val Activity.rows get() = list.adapter?.run { (0 until count).map { (getItem(it) as BaseItem).name } }.orEmpty()

    private fun Activity.tap(name: String) {
        // The position is looked up by name on each tap, so taps still work after a drill-down has
        // replaced the rows.
        val position = rows.indexOf(name)
        // performItemClick needs a row view, so one is built from the adapter, and the activity's
        // item click listener gets the position and id.
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
    }

    /**
     * Done only when rows equal names exactly, order included.
     */
    private fun Activity.await(vararg names: String) = TestServer.waitFor { rows == names.toList() }

    @Test
    fun theSubCategoriesComeFromTheServerAndALeafOpensItsProducts() {
        val activity = open("0")
        activity.await("Clothing", "Accessories", "Home & Garden")

        activity.tap("Clothing")
        assertEquals(listOf("Hoodies", "T-shirts"), activity.rows)
        activity.tap("Hoodies")

        // Hoodies is a leaf, so tapping it starts the product list instead of expanding, and the
        // started intent is read from the shadow.
        val products = shadowOf(activity).nextStartedActivity
        assertEquals("co.solnoro.Mvvm.views.activity.ProductActivity.ProductListScreen", products.component!!.className)
        // The screen was opened with a String id, but the product screen receives the category id
        // as an Int.
        assertEquals(2, products.getBundleExtra("extra")!!.getInt(Constants.CATEGORY_ID))
    }

    @Test
    fun theSecondVisitReadsTheCacheOfItsCategory() {
        open("1").await("Hoodies", "T-shirts")
        // Edits the first cached entry's title for category "1". The next open can only show
        // "Cached hoodies" if it reads the cache.
        onWorker { cache.getCategorydata("1")!!.apply { data[0].title = "Cached hoodies" }.let { cache.update(it) } }

        // There is no await here, because the cached rows must be present right after setup.
        assertEquals(listOf("Cached hoodies", "T-shirts"), open("1").rows)
        // A different id still goes to the server, so the cache is kept per category.
        open("5").await("Solar Lights")
    }

    @Test
    fun theThirdDrillDownShowsTheTappedCategorysChildren() {
        fun cat(id: Int, title: String, vararg subs: Data) = Data().apply { this.id = id; this.title = title; sub_categories = arrayListOf(*subs) }
        // Top holds Left and Right, and Right holds Deep, which holds Deepest. Three taps
        // therefore reach the fourth level.
        val tree = cat(90, "Top", cat(91, "Left", cat(92, "Left child")), cat(93, "Right", cat(94, "Deep", cat(95, "Deepest"))))
        onWorker { cache.insert(CategoryListData().apply { data = arrayListOf(tree); category = "90" }) }
        val activity = open("90")

        for (name in listOf("Top", "Right", "Deep")) activity.tap(name)

        assertEquals(listOf("Deepest"), activity.rows)
        // One breadcrumb is added per tap, in the order of the taps.
        assertEquals(listOf("Top", "Right", "Deep"), activity.findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).items.map { it.title })
    }
}
