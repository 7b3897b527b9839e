package co.solnoro.Mvvm

import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.viewmodel.DefaultViewModel
import co.solnoro.TestServer
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StoreConfigurationTest {
    private val prefs get() = NewSharedPreference.getInstance()

    @Before
    fun server() = TestServer.start()

    @Test
    fun defaultDataStoresTheConfiguredStoreAsSelected() {
        val store = JsonParser.parseReader(File("stubs/server/store-data.json").reader()).asJsonObject
            .getAsJsonArray("stores").map { it.asJsonObject }.first { it["client_id"].asString == "sol-main-7f3a" }
        val viewModel = DefaultViewModel()
        viewModel.defaultData()
        TestServer.waitFor { viewModel.storeDataModel.value != null }

        val selected = prefs.selectedNewStore!!
        assertEquals(store["config"].asJsonObject["theme"].asJsonObject["base_style"].asJsonObject["header_primary_color"].asString,
            selected.theme!!.base_style!!.header_primary_color)
        assertEquals(5, selected.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size)
    }

    @Test
    fun aStoreTheServerDoesNotKnowLeavesItsErrorForTheDialog() {
        prefs.putString(Constants.AMS_CLIENT_ID, "no-such-store")
        val viewModel = DefaultViewModel()
        viewModel.defaultData()
        TestServer.waitFor { viewModel.defaultLoadError.value == true }

        assertEquals("HTTP 420", prefs.getString(Constants.defaultFailCode))
        assertNull(prefs.selectedNewStore)
    }
}
