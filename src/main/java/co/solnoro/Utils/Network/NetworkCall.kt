package co.solnoro.Utils.Network

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context

import com.google.gson.JsonObject
import com.koushikdutta.ion.builder.Builders

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs the older screens' requests: the screen builds each one (getAPIB, an Ion builder) and gets the
 * reply back on the main thread, an object in json or an array in jsonArray (the other one empty),
 * or an error message for a failed call, a reply outside 2xx or a body that is no JSON.
 */
class NetworkCall(private val context: Context, private val callBack: MyNetworkCallBack) {

    interface MyNetworkCallBack {
        fun getAPIB(apitype: String, method: String, apiRequest: JsonObject): Builders.Any.B?

        @Throws(JSONException::class)
        fun SuccessCallBack(json: JSONObject, apitype: String, method: String, jsonArray: JSONArray, apiRequest: JsonObject)

        fun ErrorCallBack(message: String, apitype: String)
    }

    /** The wait dialog of a request made with showProgress. */
    val mprogress by lazy { ProgressDialog(context).apply { setCancelable(false) } }

    fun NetworkAPICall(apitype: String, showProgress: Boolean, method: String, apiRequest: JsonObject) {
        val builder = callBack.getAPIB(apitype, method, apiRequest) ?: return
        val progress = if (showProgress && context is Activity) mprogress.apply { show() } else null
        builder.asString().withResponse().setCallback { e, response ->
            progress?.dismiss()
            val body = response?.result.orEmpty().trim()
            val code = response?.headers?.code() ?: 0
            try {
                when {
                    e != null -> callBack.ErrorCallBack(e.message ?: e.toString(), apitype)
                    code !in 200..299 -> callBack.ErrorCallBack(message(body) ?: "HTTP $code", apitype)
                    body.startsWith("[") -> callBack.SuccessCallBack(JSONObject(), apitype, method, JSONArray(body), apiRequest)
                    else -> callBack.SuccessCallBack(JSONObject(body), apitype, method, JSONArray(), apiRequest)
                }
            } catch (x: JSONException) {
                callBack.ErrorCallBack(x.message ?: x.toString(), apitype)
            }
        }
    }

    /** The "message" of an error reply, if it has one. */
    private fun message(body: String): String? =
        try {
            JSONObject(body).optString("message").ifEmpty { null }
        } catch (x: JSONException) {
            null
        }
}
