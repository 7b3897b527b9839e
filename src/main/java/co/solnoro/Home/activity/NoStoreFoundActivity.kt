/*
 * Offers a retry screen that leads to the home screen once a store is known. Retry opens the home
 * screen at once when a selected store is already saved. Otherwise it starts a store request
 * through NetworkCall; this activity builds that request in getAPIB and handles the reply in
 * SuccessCallBack. A successful reply is parsed and saved as the selected store along with its
 * currency symbol, and the home screen then replaces this one. Back needs two presses within two
 * seconds to close the screen.
 */
package co.solnoro.Home.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import co.solnoro.ModelClasses.StoreModel.StoreData
import co.solnoro.Mvvm.views.activity.MainActivity.NewMainActivity
import co.solnoro.R
import co.solnoro.Utils.Const
import co.solnoro.Utils.Helper
import co.solnoro.Utils.Network.API
import co.solnoro.Utils.Network.NetworkCall
import co.solnoro.Utils.SharedPreference
import co.solnoro.constants.Constants

import com.crashlytics.android.Crashlytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.builder.Builders

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Shown when no store is selected. Retry goes to the home screen if a store is already saved,
 * otherwise it asks the server for one.
 */
class NoStoreFoundActivity : AppCompatActivity(),NetworkCall.MyNetworkCallBack {
    /**
     * Last store parsed from a successful reply; the same object is written to SharedPreference as
     * the selected store.
     */
    private var store: StoreData? = null
    internal lateinit var retry :Button
    private var api: API? = null
    /**
     * Window in milliseconds within which a second back press closes the screen.
     */
    private val TIME_INTERVAL: Long = 2000
    /**
     * Time of the last back press that showed the exit toast; it starts at zero, so the first
     * press never closes.
     */
    private var time: Long = 0
    /**
     * Body and API type of the last store request, kept so a parse failure can attach them to the
     * Crashlytics report.
     */
    private var request = ""
    private var requestUrl = ""

    internal lateinit var nc: NetworkCall


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.no_store_found)
        initView()
    }

    private fun initView() {
        api = API.getInstance()
        // This activity is both the context and the callback, so NetworkCall comes back to getAPIB
        // and the callback methods below.
        nc = NetworkCall(this, this)

        retry=findViewById(R.id.retry)
        retry.setOnClickListener {
            getStore()
        }
    }

    private fun getStore() {
        // A store saved earlier skips the network; finish removes this screen so back from the
        // home screen does not return here.
        if (SharedPreference.getInstance().selectedStore != null) {
            startActivity(Intent(this, NewMainActivity::class.java))
            finish()
        } else {
            // getAPIB ignores the JsonObject passed here and builds its own body for API_STORE.
            nc.NetworkAPICall(api!!.API_STORE, true, Const.GET, JsonObject())
        }
    }

    override fun getAPIB(
        apitype: String,
        method: String,
        apiRequest: JsonObject
    ): Builders.Any.B? {
        if (apitype == api!!.API_STORE) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("type", "getstore")
            // A missing and an empty saved country both send countrycode as an empty string, so
            // the field is always present in the body.
            if (SharedPreference.getInstance().getString(Constants.DETECTED_COUNTRY) != null) {
                if (SharedPreference.getInstance().getString(Constants.DETECTED_COUNTRY) != "") {
                    jsonObject.addProperty(
                        "countrycode",
                        SharedPreference.getInstance().getString(Constants.DETECTED_COUNTRY)
                    )
                } else {
                    jsonObject.addProperty("countrycode", "")
                }
            } else {
                jsonObject.addProperty("countrycode", "")
            }
            request = jsonObject.toString()
            requestUrl = apitype
            Log.e("REQUEST", jsonObject.toString())
            // Only API_STORE gets a builder, with a 15000 ms timeout and the JSON body; any other
            // type returns null below.
            return Ion.with(this).load(api!!.API_STORE)
                .setTimeout(15000)
                .setJsonObjectBody(jsonObject) as Builders.Any.B

        }
        return null

    }

    @Throws(JSONException::class)
    override fun SuccessCallBack(
        json: JSONObject,
        apitype: String,
        method: String,
        jsonArray: JSONArray,
        apiRequest: JsonObject
    ) {
        if (apitype == api!!.API_STORE) {
            val gson: Gson = Helper.getGson(StoreData::class.java)
            // Only a success field equal to Const.TRUE counts; anything else goes to ErrorCallBack
            // with the server message. getJSONObject throws JSONException when data is missing,
            // which this method declares.
            if (json.optString(Const.SUCCESS) == Const.TRUE) {
                val data = json.getJSONObject(Const.DATA)
                try {
                    store = gson.fromJson(
                        data.toString(),
                        StoreData::class.java
                    )
                    SharedPreference.getInstance().selectedStore=store
                    api = API.getInstance()

                    // The currency symbol is read back from the store just saved and kept under
                    // its own key.
                    SharedPreference.getInstance().putString(
                        Constants.currencySymbolKey,
                        SharedPreference.getInstance().selectedStore!!.currency_symbol.toString()
                    )
                    startActivity(Intent(this, NewMainActivity::class.java))

                    finish()

                } catch (e: JsonParseException) {
                    e.printStackTrace()
                    Crashlytics.setString("requestUrl", requestUrl)
                    Crashlytics.setString("request", request)
                    Crashlytics.setString("reason", e.message + "---->" + e.cause)
                    Crashlytics.logException(e)
                    startErrorActivity()

                    return
                }



            } else {
                ErrorCallBack(json.optString(Constants.MESSAGE), apitype)
            }
        }
    }

    private fun startErrorActivity() {
        val intent = Intent(this, ErrorActivity::class.java)
        startActivity(intent)
    }
    override fun onBackPressed() {
        closeActivityWithDoubleClick()
    }

    /*
        * Double tap exit functionality
        * */
    private fun closeActivityWithDoubleClick() {
        // Example: a press at 10000 ms shows the toast and sets time; a press at 11500 ms passes
        // 12000 > 11500 and closes, while one at 12500 ms shows the toast again and restarts the
        // window.
        if (time + TIME_INTERVAL > System.currentTimeMillis()) {
            finish()
            return
        } else {
            Toast.makeText(
                this@NoStoreFoundActivity,
                getString(R.string.tap_exit),
                Toast.LENGTH_SHORT
            ).show()
        }
        time = System.currentTimeMillis()
    }

    override fun ErrorCallBack(message: String, apitype: String) {

    }
}
