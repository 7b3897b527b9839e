/*
 * Shows one post: its title comes from the launching intent's bundle and its body is fetched from
 * the server into a WebView. onCreate sets up the toolbar and NetworkCall first and then checks
 * the bundle. Without a bundle the screen closes; otherwise the title is shown and a post request
 * starts. NetworkCall gets the request body from getAPIB and hands the reply to SuccessCallBack,
 * which parses it into postData. SuccessCallBack then passes the post content to setUpWebView,
 * which wraps it in fixed HTML and CSS before loading it.
 */
package co.solnoro.Home.activity

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import co.solnoro.CustomViews.AppTextViewRegular
import co.solnoro.ModelClasses.post.Data
import co.solnoro.ModelClasses.post.PostData
import co.solnoro.R
import co.solnoro.Utils.Const
import co.solnoro.Utils.Helper
import co.solnoro.Utils.Network.API
import co.solnoro.Utils.Network.NetworkCall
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

class PostActivity : AppCompatActivity(), NetworkCall.MyNetworkCallBack {

    internal lateinit var api: API
    internal lateinit var nc: NetworkCall
    /**
     * postTitle and postId force-unwrap this bundle, so they must only be read after getArgument
     * has checked it for null.
     */
    private val b by lazy<Bundle?> { intent.getBundleExtra(Const.extra) }
    private val postTitle: String? by lazy<String?> { b!!.getString(Constants.TITLE) }
    private val postId: String? by lazy<String?> { b!!.getString(Constants.POST_ID) }
    /**
     * Post parsed from the latest successful reply; it stays null if parsing fails.
     */
    private var postData: Data? = null
    private var post_DataArrayList: java.util.ArrayList<PostData>? = null
    /**
     * Body and API type of the last request, attached to the Crashlytics report when parsing
     * fails.
     */
    private var request = ""
    private var requestUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post)

        // initViews must run first, because getPostData uses the nc and api it sets.
        initViews()
        getArgument()
    }

    private fun getArgument() {
        // A missing bundle closes the screen through onBackPressed, so postTitle and postId are
        // never read.
        if (b == null) {
            onBackPressed()
        } else {
            getPostData()
            // The title comes straight from the bundle and does not wait for the request.
            loadPostData()

        }
    }

    private fun getPostData() {
        // getAPIB ignores the JsonObject passed here and builds its own body for
        // API_GET_POST_DATA.
        nc.NetworkAPICall(api.API_GET_POST_DATA, true, Const.POST, JsonObject())

    }

    private fun initViews() {
        api = API.getInstance()
        nc = NetworkCall(this, this)

        this.setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.title = null
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
    }


    override fun getAPIB(
        apitype: String,
        method: String,
        apiRequest: JsonObject
    ): Builders.Any.B? {
        if (apitype == api.API_GET_POST_DATA) {

            val jsonObject = JsonObject()
            jsonObject.addProperty("type", "getPostData")
            // When postId is null, Gson's addProperty writes id as JSON null.
            jsonObject.addProperty("id", postId)

            request = jsonObject.toString()
            requestUrl = apitype
            Log.e("REQUEST", jsonObject.toString())
            return Ion.with(this).load(api.API_GET_POST_DATA).setTimeout(15000)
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
        val gson = Gson()
        if (apitype == api.API_GET_POST_DATA) {

            // A reply whose success field is not Const.TRUE goes to ErrorCallBack with its
            // message; a missing data object makes getJSONObject throw JSONException.
            if (json.optString(Const.SUCCESS) == Const.TRUE) {
                val data = json.getJSONObject(Const.DATA)
                try {
                    postData = gson.fromJson(data.toString(), Data::class.java)

                } catch (e: JsonParseException) {
                    e.printStackTrace()
                    Crashlytics.setString("request", request)
                    Crashlytics.setString("requestUrl", requestUrl)
                    Crashlytics.logException(e)
                    // Returning here skips setUpWebView, so a reply that fails to parse leaves the
                    // WebView unloaded.
                    return
                }

                // A null postData or post_content reaches setUpWebView as null, and Kotlin string
                // concatenation turns that into the text null in the page body.
                setUpWebView(postData?.post_content)

            } else {
                ErrorCallBack(json.optString(Constants.MESSAGE), apitype)
            }
        }
    }

    private fun loadPostData() {
        findViewById<AppTextViewRegular>(R.id.postTitle).text = postTitle

    }

    private fun setUpWebView(postContent: String?) {
        try {

            findViewById<WebView>(R.id.postWebView).settings.javaScriptEnabled = true
            findViewById<WebView>(R.id.postWebView).settings.setTextSize(WebSettings.TextSize.SMALLER)
            // The CSS forces images, iframes and text blocks to full width and sets body and div
            // text to 20 dp converted to pixels, so the post fits the screen width.
            val first =
                "<html><head><style>img{width:100%!important}blockquote,figure{margin-left:0px!important;padding-left:0px!important;margin-right:0px!important;padding-right:0px!important}a{text-decoration:none !important;color: #000000;}iframe{width:100% !important;}body,div{width:100% !important;font-size:" +
                        Helper.getPixelsForDp(resources, 20) +
                        "px !important;color: #000000; !important}</style></head><body>"
            val end = "</body></html>"
            val html = first + postContent + end

            findViewById<WebView>(R.id.postWebView).settings.useWideViewPort = true
            findViewById<WebView>(R.id.postWebView).settings.loadWithOverviewMode = true
            // With a null base URL, relative links and images in the post have no site to resolve
            // against.
            findViewById<WebView>(R.id.postWebView).loadDataWithBaseURL(
                null,
                html,
                "text/html",
                "UTF-8",
                null
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onBackPressed() {
        finish()
        // The slide animations replace the default transition for this close.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        super.onBackPressed()
    }

    override fun onStop() {
        findViewById<WebView>(R.id.postWebView)!!.onPause()
        super.onStop()
    }

    /**
     * Pausing the WebView with the activity halts its extra page processing, such as running
     * script, while the screen is not in front.
     */
    override fun onPause() {
        findViewById<WebView>(R.id.postWebView)!!.onPause()
        super.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow acts like back and then hides the keyboard; returning true
            // marks the item as handled.
            android.R.id.home -> {
                onBackPressed()
                Helper.closeKeyboard(this)

                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun ErrorCallBack(message: String, apitype: String) {

    }

}
