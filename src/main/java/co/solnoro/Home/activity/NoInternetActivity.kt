/*
 * Displays the no-internet layout and keeps the user on it. Back presses are swallowed, and every
 * network callback of the interface is left empty.
 */
package co.solnoro.Home.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import co.solnoro.R
import co.solnoro.Utils.Network.NetworkCall

import com.google.gson.JsonObject
import com.koushikdutta.ion.builder.Builders

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class NoInternetActivity : AppCompatActivity(), NetworkCall.MyNetworkCallBack {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.no_internet)
        initViews()
    }

    /**
     * The empty body skips the default back handling, so the back key does not close this screen.
     */
    override fun onBackPressed() {
    }

    private fun initViews() {}
    @Throws(JSONException::class)
    override fun SuccessCallBack(
        json: JSONObject,
        apitype: String,
        method: String,
        jsonArray: JSONArray,
        apiRequest: JsonObject
    ) {
    }

    override fun ErrorCallBack(message: String, apitype: String) {}
    /**
     * Returning null means this activity supplies no request builder for any API type.
     */
    override fun getAPIB(apitype: String, method: String, apiRequest: JsonObject): Builders.Any.B? {
        return null
    }
}
