/*
 * Drives NetworkCall as the older screens do: a callback builds an Ion request for one route and
 * keeps whichever of the success or error callbacks fires, while TestServer.waitFor pumps the main
 * looper until one has. The tests check the blog category tree, the store configuration and a
 * refused request against the server's data.
 */
package co.solnoro.Utils.Network

import co.solnoro.ModelClasses.StoreModel.StoreData
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.TestServer
import co.solnoro.Utils.Const
import co.solnoro.Utils.Helper
import co.solnoro.Utils.SharedPreference
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.builder.Builders
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Requests built as the older screens build them, answered by the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class NetworkCallTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val api get() = API.getInstance()
    private val data = JsonParser.parseReader(File("stubs/server/store-data.json").reader()).asJsonObject
    /**
     * Fresh for each test, as JUnit makes a new instance per test method; call() waits until json
     * or error is set.
     */
    private var json: JSONObject? = null
    private var jsonArray: JSONArray? = null
    private var error: String? = null

    @Before
    fun server() = TestServer.start()

    /** A screen's side of NetworkCall: [build] makes the request, the callbacks keep the answer. */
    private fun call(apitype: String, build: () -> Builders.Any.F) {
        NetworkCall(app, object : NetworkCall.MyNetworkCallBack {
            // NetworkCall asks for the request here; the cast needs the builder made by build to
            // also be a Builders.Any.B.
            override fun getAPIB(apitype: String, method: String, apiRequest: JsonObject) = build() as Builders.Any.B
            override fun SuccessCallBack(json: JSONObject, apitype: String, method: String, jsonArray: JSONArray, apiRequest: JsonObject) {
                this@NetworkCallTest.json = json
                this@NetworkCallTest.jsonArray = jsonArray
            }
            override fun ErrorCallBack(message: String, apitype: String) {
                error = message
            }
        }).NetworkAPICall(apitype, false, Const.GET, JsonObject())
        TestServer.waitFor { json != null || error != null }
    }

    @Test
    fun theBlogCategoryTreeArrivesAsAnArray() {
        call(api.API_GET_BLOG_CATEGORIES) { Ion.with(app).load(Const.GET, api.API_GET_BLOG_CATEGORIES).setTimeout(15000) }

        val topLevel = data.getAsJsonArray("post_categories").map { it.asJsonObject }.filter { it["parent"].asInt == 0 }
        // The server's older blog-categories route answers the post categories whose parent is 0,
        // as {id, title, sub_categories} in data order.
        assertEquals(topLevel.map { it["name"].asString }, (0 until jsonArray!!.length()).map { jsonArray!!.getJSONObject(it).getString("title") })
        // An array answer leaves the object argument empty.
        assertEquals(0, json!!.length())
    }

    @Test
    fun theStoreArrivesAsAnObjectAndIsTheNewerCodesStoreOnceSaved() {
        // The server answers this route only for type getstore; any other type gets success false.
        val body = JsonObject().apply { addProperty("type", "getstore"); addProperty("countrycode", "") }
        call(api.API_STORE) { Ion.with(app).load(api.API_STORE).setTimeout(15000).setJsonObjectBody(body) }

        assertEquals(Const.TRUE, json!!.optString(Const.SUCCESS))
        // Saved through the older SharedPreference, then read through NewSharedPreference: both
        // must give the first store's header colour.
        SharedPreference.getInstance().selectedStore =
            Helper.getGson(StoreData::class.java).fromJson(json!!.getJSONObject(Const.DATA).toString(), StoreData::class.java)
        val theme = data.getAsJsonArray("stores")[0].asJsonObject["config"].asJsonObject["theme"].asJsonObject
        assertEquals(theme["base_style"].asJsonObject["header_primary_color"].asString,
            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style!!.header_primary_color)
    }

    @Test
    fun aRefusedRequestGivesTheServersMessage() {
        val body = JsonObject().apply { addProperty("email", "nobody@solnoro.example") }
        call(api.API_FORGOT_PASSWORD) { Ion.with(app).load(api.API_FORGOT_PASSWORD).setTimeout(15000).setJsonObjectBody(body) }

        // The message of the server's 404 answer for an unknown e-mail reaches ErrorCallBack
        // unchanged.
        assertEquals("There is no account with that e-mail address.", error)
    }
}
