/*
 * Checks that the Room category cache gives null before anything is stored and returns a two-level
 * category tree intact after an insert, each query run on its own thread.
 */
package co.solnoro.RoomDatabase

import co.solnoro.ModelClasses.GenericDrawer.Data
import co.solnoro.ModelClasses.GenericFilter.CategoryListData
import co.solnoro.Utils.Helper
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CategoryCacheTest {
    /** Room refuses the main thread: the screens query on a thread and join it. */
    private fun onWorker(work: () -> Unit) = Thread(work).run { start(); join() }

    @Test
    fun theCategoryTreeComesBackFromTheCache() {
        val reply = """[{"id":1,"title":"Clothing","sub_categories":[{"id":2,"title":"Hoodies","sub_categories":[]}]},
            {"id":6,"title":"Solar Lights","sub_categories":[]}]"""
        // Each element goes through Helper.getGson, so the tree has the shape the app's own
        // parsing gives.
        val tree = JsonParser.parseString(reply).asJsonArray.mapTo(ArrayList()) { Helper.getGson(Data::class.java).fromJson(it, Data::class.java) }
        val dao = AppDataBase.getAppDatabase(RuntimeEnvironment.getApplication()).categorylist()
        var cached: CategoryListData? = null

        // A fresh database has no row yet, so the first read is expected to be null.
        onWorker { cached = dao.getCategorydata() }
        assertNull(cached)
        onWorker { dao.insert(CategoryListData().apply { data = tree }) }
        onWorker { cached = dao.getCategorydata() }

        // Titles, their order, the nesting and the ids all survive the round trip.
        assertEquals(listOf("Clothing", "Solar Lights"), cached!!.data.map { it.title })
        assertEquals("Hoodies", cached!!.data[0].sub_categories!![0].title)
        assertEquals(2, cached!!.data[0].sub_categories!![0].id)
    }
}
