package co.solnoro.Mvvm.views

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import co.solnoro.Home.activity.NoInternetActivity
import co.solnoro.Mvvm.views.activity.MainActivity.NewMainActivity
import co.solnoro.Mvvm.views.fragment.CustomerCartFragment
import co.solnoro.R
import co.solnoro.TestServer
import com.google.android.material.bottomnavigation.BottomNavigationView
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
class NewMainActivityTest {
    private val slots = listOf(R.id.action_home, R.id.action_search, R.id.action_category, R.id.action_cart, R.id.action_account)

    @Before
    fun server() = TestServer.start()

    /** The home screen once the store has loaded (the first start builds it again with the store). */
    private fun home(): NewMainActivity {
        val controller = Robolectric.buildActivity(NewMainActivity::class.java).setup()
        TestServer.waitFor { controller.get().findViewById<View>(R.id.navigation).visibility == View.VISIBLE }
        return controller.get()
    }

    @Test
    fun theBarShowsTheStoresBottomMenuItems() {
        val items = JsonParser.parseReader(File("stubs/server/store-data.json").reader()).asJsonObject
            .getAsJsonArray("stores")[0].asJsonObject["config"].asJsonObject["theme"].asJsonObject["app_settings"]
            .asJsonObject["app_bottom_menu"].asJsonObject.getAsJsonArray("bottom_menu_items").map { it.asJsonObject }
        val menu = home().findViewById<BottomNavigationView>(R.id.navigation).menu

        for (item in items) {
            val slot = menu.findItem(slots[item["item_position"].asInt])
            assertEquals(item["item_name"].asString, slot.title)
            assertTrue(slot.isVisible)
        }
    }

    @Test
    fun aSlotOpensTheScreenOfItsItemType() {
        val activity = home()
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.action_category
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.homeContainer) is CustomerCartFragment)
    }

    @Test
    fun offlineTheStartOpensTheNoInternetScreen() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()

        assertEquals(NoInternetActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
