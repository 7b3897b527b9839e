/*
 * Robolectric tests of the store data kept in NewSharedPreference. They cover the store
 * DefaultViewModel selects, the error kept for an unknown client id, and the countries, settings
 * and menu saved when the home screen loads. They also cover product paging and a route the server
 * does not know. Expected values come from stubs/server/store-data.json, and TestServer is started
 * before each test. startHome waits until the bottom navigation shows, by which point the store's
 * routes are stored for the other view models.
 */
package co.solnoro.Mvvm

import android.view.View
import androidx.paging.PagingSource
import co.solnoro.Mvvm.Data.Network.PaggingModule
import co.solnoro.Mvvm.Data.Repository.ProductPageSource
import co.solnoro.Mvvm.model.response.ProductPaggingViewModel.ProductPaggingResonseModel
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.viewmodel.DefaultViewModel
import co.solnoro.Mvvm.viewmodel.SettingViewModel
import co.solnoro.Mvvm.views.activity.MainActivity.NewMainActivity
import co.solnoro.R
import co.solnoro.TestServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.robolectric.Robolectric
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StoreConfigurationTest {
    /**
     * A getter, so each use fetches the singleton again.
     */
    private val prefs get() = NewSharedPreference.getInstance()
    private val data = JsonParser.parseReader(File("stubs/server/store-data.json").reader()).asJsonObject

    /** The home screen stores the loaded store's routes and loads its data. */
    private fun startHome() {
        val controller = Robolectric.buildActivity(NewMainActivity::class.java).setup()
        TestServer.waitFor { controller.get().findViewById<View>(R.id.navigation).visibility == View.VISIBLE }
    }

    /**
     * Maps each element of a JSON array text to its key field. A null text is read as "[]", so a
     * missing preference gives an empty list.
     */
    private fun codes(json: String?, key: String) = JsonParser.parseString(json ?: "[]").asJsonArray.map { it.asJsonObject[key].asString }

    @Before
    fun server() = TestServer.start()

    @Test
    fun defaultDataStoresTheConfiguredStoreAsSelected() {
        // The expected store is the one whose client_id matches; first throws if none does.
        val store = data.getAsJsonArray("stores").map { it.asJsonObject }.first { it["client_id"].asString == "sol-main-7f3a" }
        val viewModel = DefaultViewModel()
        viewModel.defaultData()
        // The test reads the saved store only after storeDataModel has a value.
        TestServer.waitFor { viewModel.storeDataModel.value != null }

        val selected = prefs.selectedNewStore!!
        assertEquals(store["config"].asJsonObject["theme"].asJsonObject["base_style"].asJsonObject["header_primary_color"].asString,
            selected.theme!!.base_style!!.header_primary_color)
        // The saved theme must carry exactly five bottom menu items.
        assertEquals(5, selected.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size)
    }

    @Test
    fun aStoreTheServerDoesNotKnowLeavesItsErrorForTheDialog() {
        // An unknown client id makes the server refuse the store.
        prefs.putString(Constants.AMS_CLIENT_ID, "no-such-store")
        val viewModel = DefaultViewModel()
        viewModel.defaultData()
        TestServer.waitFor { viewModel.defaultLoadError.value == true }

        // The failure text is kept under defaultFailCode for the error dialog, and no store is
        // saved.
        assertEquals("HTTP 420", prefs.getString(Constants.defaultFailCode))
        assertNull(prefs.selectedNewStore)
    }

    @Test
    fun theStoresCountriesSettingsAndMenuAreLoadedForTheOtherScreens() {
        startHome()
        // All three keys are awaited, because they are stored separately; _menuData must also be
        // non-empty.
        TestServer.waitFor { prefs.getString("countries") != null && prefs.getString("responseSettingData") != null &&
            !prefs.getString("_menuData").isNullOrEmpty() }

        // Compared as sets, so the order of the countries does not matter.
        assertEquals(codes(data["countries"].toString(), "code").toSet(), codes(prefs.getString("countries"), "code").toSet())
        assertEquals(data.getAsJsonArray("settings").size(), JsonParser.parseString(prefs.getString("responseSettingData")).asJsonArray.size())
        // Items are counted across all menus, because the saved menu data is one flat array.
        val menuItems = data.getAsJsonArray("menus").flatMap { (it as JsonObject).getAsJsonArray("items") }
        assertEquals(menuItems.size, JsonParser.parseString(prefs.getString("_menuData")).asJsonArray.size())
    }

    @Test
    fun productPagesEndAtTheServersLastPage() = runBlocking {
        startHome()
        val source = ProductPageSource(PaggingModule.apiServiceForPagging())
        // A Refresh with a null key loads the first page with a load size of 20.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 20, false))
            as PagingSource.LoadResult.Page<Int, ProductPaggingResonseModel>

        assertEquals(20, first.data.size)
        // With N products in the stub data, the second page holds N−20 and has no next key. The
        // test therefore needs N between 21 and 40.
        assertEquals(data.getAsJsonArray("products").size() - 20, second.data.size)
        assertNull(second.nextKey)
    }

    @Test
    fun anUnknownRouteReachesTheViewModelsErrorPath() {
        startHome()
        // Appending "-none" turns the setting route into one the server does not know.
        prefs.putString(Constants.getCustomerSettingApi, prefs.getString(Constants.getCustomerSettingApi) + "-none")
        val viewModel = SettingViewModel()
        viewModel.fetchSetingData()
        // loading turning false marks the end of the request, here the failed one.
        TestServer.waitFor { viewModel.loading.value == false }

        assertNull(viewModel.getCustomerSettingModel().value)
    }
}
