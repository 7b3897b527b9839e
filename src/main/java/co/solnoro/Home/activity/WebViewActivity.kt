/*
 * Shows store web content on a single WebView screen, chosen by flags in the "extra" bundle of the
 * launching intent: a fixed site path, a URL passed in, or an HTML page built locally from a
 * post's slug, date, image and body. initViews must run before setUiColor, because the theming
 * dereferences views that initViews looks up. A CustomWebViewClient watches navigations and
 * finished pages and matches their URLs against the store's payment success and failure callback
 * lists, which opens the thanks screen or the failure dialog and clears the saved cart. The
 * checkout flag "checkOutUrl" sets type and callingClass, and these later decide whether back asks
 * for confirmation, whether the cart is cleared and whether tapped links may load. The NetworkCall
 * callbacks build a GET request and answer its reply with a payment success or failure dialog or a
 * jump to another screen.
 */
package co.solnoro.Home.activity

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import co.solnoro.CustomViews.AppTextViewMedium
import co.solnoro.ModelClasses.StoreModel.BaseStyle
import co.solnoro.ModelClasses.StoreModel.StoreData
import co.solnoro.ModelClasses.StoreModel.Theme
import co.solnoro.Mvvm.views.activity.MainActivity.NewMainActivity
import co.solnoro.Mvvm.views.activity.MyOrders.CustomerMyOrdersActivity
import co.solnoro.R
import co.solnoro.Utils.Const
import co.solnoro.Utils.Helper
import co.solnoro.Utils.Network.NetworkCall
import co.solnoro.Utils.SharedPreference
import co.solnoro.constants.Constants

import com.google.gson.JsonObject
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.builder.Builders

import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements NetworkCall.MyNetworkCallBack so that the NetworkCall made in initViews can get its
 * request builder from getAPIB and report back through SuccessCallBack or ErrorCallBack.
 */
class WebViewActivity : AppCompatActivity(), NetworkCall.MyNetworkCallBack {

    var iv_cart: ImageView? = null
    var iv_back: ImageView? = null
    /**
     * Assigned in setUiColor, which also installs it as the support action bar.
     */
    internal lateinit var toolbar: Toolbar
    /**
     * Second title view: initViews fills it from "type" or from the slug, and setUiColor recolours
     * it.
     */
    var text_toolbar: TextView? = null
    var card_toolbar: CardView? = null
    /**
     * Bundle stored under the intent key "extra". initViews unwraps it with !! many times, so it
     * must be present. Its keys pick both the content and the back behaviour.
     */
    internal var extras: Bundle? = null
    /**
     * Selected store, or null when none is selected; its payment callback URL lists drive the
     * matching in CustomWebViewClient.
     */
    private var storedata: StoreData? = null
    /**
     * Created in initViews with this activity as both context and callback.
     */
    lateinit var nc: NetworkCall
    /**
     * Stays "" except in the checkout branch, which sets "payment". onPageFinished uses it
     * together with callingClass to decide whether to clear the cart.
     */
    internal var type = ""
    var ll_back: LinearLayout? = null
    /**
     * Reset to "" in initViews, and only the checkOutUrl branch overwrites it, with the extra's
     * "callingClass" value. That value is null when the key is absent. Back handling, link
     * overriding and cart clearing all compare against it.
     */
    private var callingClass: String? = ""
    /**
     * Header and button colours of the store theme; null when no store or theme is saved, in which
     * case setUiColor skips theming and the dialogs pass null to Helper.colorcodeverify.
     */
    private var baseStyle: BaseStyle? = null

    /**
     * Starts as "show", so onPageStarted hides the WebView during the first load. onPageFinished
     * switches it to "hide", and after that later navigations stay visible while they load.
     */
    internal var ShowOrHideWebViewInitialUse = "show"
    /**
     * Prefix for the site-relative paths loaded in initViews.
     */
    var APP_URL = ""

    /**
     * Shared across instances. initViews declares a local title with the same name, so it leaves
     * this value untouched.
     */
    companion object {
        var title = ""
    }

    /**
     * Written only by the "link" branch of initViews; the "blogs" branch uses local variables with
     * the same name instead.
     */
    var bodydata: String? = ""
    /**
     * Installs the toolbar as the action bar with no title and an up arrow. Only when the store
     * has a base style, it tints the arrow, both title views and the back icon with
     * header_secondary_color, and paints the toolbar, card and status bar with
     * header_primary_color. Each colour passes through Helper.colorcodeverify before
     * Color.parseColor, which throws IllegalArgumentException for a string it cannot parse.
     */
    private fun setUiColor() {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The action bar title is cleared so that the custom toolbar_title view carries the text
        // instead.
        supportActionBar!!.title = null
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        val toolbar_title = findViewById<View>(R.id.toolbar_title) as AppTextViewMedium

        baseStyle = SharedPreference.getInstance().selectedStore?.theme?.base_style

        if (baseStyle != null) {
            // The back mipmap is tinted and then set as the up indicator, replacing the default
            // arrow.
            val upArrow = ContextCompat.getDrawable(
                    applicationContext,
                    R.mipmap.back
            )
            upArrow!!.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))
            supportActionBar!!.setHomeAsUpIndicator(upArrow)

            toolbar_title.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))

            // text_toolbar, card_toolbar and iv_back are assigned in initViews; these !!
            // dereferences depend on that call having run first.
            text_toolbar!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))

            toolbar.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
            card_toolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))

            iv_back!!.setColorFilter(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)), PorterDuff.Mode.SRC_IN)

            // statusBarColor exists from API 21. System bar backgrounds must be drawn and the
            // translucent status flag cleared for the colour to show.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.travel_web_view)


        // Order matters: setUiColor dereferences text_toolbar, card_toolbar and iv_back, which
        // initViews assigns.
        initViews()
        setUiColor()

    }

    /**
     * The toolbar up arrow follows the same rule as the back icons. During checkout it asks for
     * confirmation; otherwise it calls the Activity's default back directly, which skips the
     * checks in this class's onBackPressed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (extras != null) {
                    if (extras!!.containsKey("checkOutUrl")) {
                        canclepopup()

                    } else super.onBackPressed()
                } else {
                    super.onBackPressed()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initViews() {
        card_toolbar = findViewById<CardView>(R.id.card_toolbar)
        iv_back = findViewById(R.id.iv_back)
        ll_back = findViewById(R.id.ll_back)
        iv_cart = findViewById(R.id.iv_cart)
        // The cart icon is not offered on this screen.
        iv_cart!!.visibility = View.GONE
        // The back image and its container get the same handler, so a tap on either area behaves
        // alike: confirmation during checkout, default back otherwise.
        iv_back!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                if (extras != null) {
                    if (extras!!.containsKey("checkOutUrl")) {
                        canclepopup()

                    } else super@WebViewActivity.onBackPressed()
                } else {
                    super@WebViewActivity.onBackPressed()
                }
            }
        })

        ll_back!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                if (extras != null) {
                    if (extras!!.containsKey("checkOutUrl")) {
                        canclepopup()

                    } else super@WebViewActivity.onBackPressed()
                } else {
                    super@WebViewActivity.onBackPressed()
                }
            }
        })

        text_toolbar = findViewById<TextView>(R.id.text_toolbar)
        // When no store is selected, storedata stays null and the callback matching in the web
        // client has no lists to compare against.
        if (SharedPreference.getInstance().selectedStore != null) {
            storedata = SharedPreference.getInstance().selectedStore!!

        }

        // Passing this twice makes the activity both the context and the callback, so requests are
        // built by getAPIB and replies arrive at SuccessCallBack or ErrorCallBack.
        nc = NetworkCall(this, this);
        // Only the checkout branch below overwrites this value, so every other flow keeps "" here.
        callingClass = ""

        // JavaScript must be on for the javascript: URLs that onPageFinished loads to strip page
        // elements.
        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true


        findViewById<WebView>(R.id.webView).settings.domStorageEnabled=true
        // Cache, saved form data and history are cleared and caching is turned off, so each page
        // is fetched from the network.
        findViewById<WebView>(R.id.webView).clearCache(true)
        findViewById<WebView>(R.id.webView).clearFormData()
        findViewById<WebView>(R.id.webView).clearHistory()

        findViewById<WebView>(R.id.webView).settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // The client is installed before any load below, so even the first page passes through its
        // start, finish and override callbacks.
        findViewById<WebView>(R.id.webView).webViewClient = CustomWebViewClient()

        // With MIXED_CONTENT_NEVER_ALLOW, an HTTPS page cannot pull in HTTP resources.
        findViewById<WebView>(R.id.webView).settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW


        findViewById<WebView>(R.id.webView).settings.loadsImagesAutomatically = true
        findViewById<WebView>(R.id.webView).overScrollMode=View.OVER_SCROLL_NEVER

        // Everything below dereferences this bundle with !!.
        extras = intent.getBundleExtra("extra")

        // The slug, or "" when it is missing. It is HTML-decoded below, so entities such as &amp;
        // appear as plain characters in the title.
        var title = extras!!.getString("slug") ?: ""


        // For type "Blog", both title views show that literal word instead of the slug.
        if (extras!!.getString("type") == "Blog") {

            findViewById<AppTextViewMedium>(R.id.toolbar_title).text = extras!!.getString("type")
            text_toolbar!!.text = extras!!.getString("type")
        } else {
            // Mode 0 is FROM_HTML_MODE_LEGACY; this overload with flags requires API 24.
            findViewById<AppTextViewMedium>(R.id.toolbar_title).text = Html.fromHtml(title, 0).toString()
            text_toolbar!!.text = Html.fromHtml(title, 0).toString()

        }

        // Only the first key found in this chain takes effect, even when several keys are set.
        if (extras!!.containsKey("Accommodation")) {
            findViewById<WebView>(R.id.webView).loadUrl(APP_URL + "travel/accommodation/")

        } else if (extras!!.containsKey("Car_Rentals")) {
            findViewById<WebView>(R.id.webView).loadUrl(APP_URL + "travel/car-rentals/")

        } else if (extras!!.containsKey("Flights")) {
            findViewById<WebView>(R.id.webView).loadUrl(APP_URL + "travel/flights/")

        } else if (extras!!.containsKey("Tours")) {
            findViewById<WebView>(R.id.webView).loadUrl(APP_URL + "travel/tours/")

        } else if (extras!!.containsKey("Transport")) {
            findViewById<WebView>(R.id.webView).loadUrl(APP_URL + "travel/transport/")

        } else if (extras!!.containsKey("Travel_Necessities")) {
            findViewById<WebView>(R.id.webView).loadUrl(APP_URL + "travel/travel-necessities/")

        } else if (extras!!.containsKey("BLOG")) {
            findViewById<WebView>(R.id.webView).loadUrl(APP_URL + "blog/")

        } else if (extras!!.containsKey("loadExternalContent")) {
            // These keys carry a complete URL, which is loaded as given.
            findViewById<WebView>(R.id.webView).loadUrl(extras!!.getString("loadExternalContent"))
        } else if (extras!!.containsKey("loadCMSContent")) {
            findViewById<WebView>(R.id.webView).loadUrl(extras!!.getString("loadCMSContent"))
        } else if (extras!!.containsKey("aboutUs")) {

            findViewById<WebView>(R.id.webView).loadUrl(APP_URL + "about-jane-doe-sampletown")

        } else if (extras!!.containsKey("checkOutUrl")) {
            // Reads callingClass from the same bundle. getString returns null for a missing key,
            // so callingClass becomes null rather than "".
            if (intent.getBundleExtra("extra") != null) {
                callingClass = intent.getBundleExtra("extra")!!.getString("callingClass")
            }
            findViewById<WebView>(R.id.webView).loadUrl(extras!!.getString("checkOutUrl"))

            // With callingClass still "", this makes onPageFinished clear the saved cart after
            // every finished page.
            type = "payment"
        } else if (extras!!.containsKey("termsAndConditions")) {
            // Unlike the travel paths, these addresses are absolute and do not use APP_URL.
            findViewById<WebView>(R.id.webView).loadUrl("https://www.shop.example/terms-conditions/")

        } else if (extras!!.containsKey("my-account")) {
            findViewById<WebView>(R.id.webView).loadUrl("https://www.shop.example/my-account/")

        } else if (extras!!.containsKey("checkout")) {
            findViewById<WebView>(R.id.webView).loadUrl("https://www.shop.example/checkout/")

        } else if (extras!!.containsKey("cart")) {
            findViewById<WebView>(R.id.webView).loadUrl("https://www.shop.example/cart/")

        } else if (extras!!.containsKey("terms-conditions")) {
            findViewById<WebView>(R.id.webView).loadUrl("https://www.shop.example/terms-conditions/")

        } else if (extras!!.containsKey("shop")) {
            findViewById<WebView>(R.id.webView).loadUrl("https://www.shop.example")

        } else if (extras!!.containsKey("blogs")) {
            // The setting is compared after ?: 0, so a missing enable_web_view_interface_bool
            // becomes the Int 0. That value equals neither "1" nor "0" and falls through to the
            // last branch. With "1", the URL stored under "blogs" loads directly.
            if (((SharedPreference.getInstance().selectedStore?.theme
                            ?: Theme()).app_settings?.cms_settings?.enable_web_view_interface_bool
                    ?: 0) == "1" || ((SharedPreference.getInstance().selectedStore?.theme
                            ?: Theme()).app_settings?.cms_settings?.enable_web_view_interface_bool
                    ?: 0).equals(null)
            ) {

                findViewById<WebView>(R.id.webView).loadUrl(extras!!.getString("blogs"))

                // Only when both the hyperlink and form-input settings are "0" does the view lose
                // click, long click and focus. Any other combination, including both "", leaves
                // them on.
                if (SharedPreference.getInstance().selectedStore?.theme?.app_settings?.cms_settings?.enable_hyperlinks_on_web_view_bool == "0" && SharedPreference.getInstance().selectedStore?.theme?.app_settings?.cms_settings?.enable_form_inputs_on_web_view_bool == "0") {
                    this.findViewById<WebView>(R.id.webView).isLongClickable = false
                    this.findViewById<WebView>(R.id.webView).isFocusableInTouchMode = false
                    this.findViewById<WebView>(R.id.webView).setClickable(false)
                    this.findViewById<WebView>(R.id.webView).setFocusable(false)

                } else if (SharedPreference.getInstance().selectedStore?.theme?.app_settings?.cms_settings?.enable_hyperlinks_on_web_view_bool == "" && SharedPreference.getInstance().selectedStore?.theme?.app_settings?.cms_settings?.enable_form_inputs_on_web_view_bool == "") {
                    this.findViewById<WebView>(R.id.webView).isLongClickable = true
                    this.findViewById<WebView>(R.id.webView).isFocusableInTouchMode = true
                    this.findViewById<WebView>(R.id.webView).setClickable(true)
                    this.findViewById<WebView>(R.id.webView).setFocusable(true)
                } else {
                    this.findViewById<WebView>(R.id.webView).isLongClickable = true
                    this.findViewById<WebView>(R.id.webView).isFocusableInTouchMode = true
                    this.findViewById<WebView>(R.id.webView).setClickable(true)
                    this.findViewById<WebView>(R.id.webView).setFocusable(true)
                }
            } else if (((SharedPreference.getInstance().selectedStore?.theme
                            ?: Theme()).app_settings?.cms_settings?.enable_web_view_interface_bool
                    ?: 0) == "0") {

                // The date is optional. A value with a T between its date and time parts is made
                // space-separated before Helper.ChangeDateToString formats it.
                var date = ""

                // "date" and "body" must both be present here: they are unwrapped with !! and this
                // branch has no surrounding try.
                if (!extras!!.getString("date")!!.isNullOrBlank()) {
                    date = Helper.ChangeDateToString(extras!!.getString("date")!!.replace("T", " "))
                }

                var bodydata = extras!!.getString("body")!!

                // Every bracketed fragment found by returnsubstring is removed, and replace drops
                // all of its occurrences. For example, "Hi [x] there" becomes "Hi  there".
                for (item in returnsubstring(bodydata)) {
                    bodydata = bodydata.replace(item, "")
                }

                var img = ""

                // The image is optional. When given, it becomes a full-width img paragraph
                // followed by a spacer paragraph, placed between the date and the body.
                if (extras!!.getString("image") != null && !extras!!.getString("image").isNullOrBlank()) {
                    img = "<p><img class=\"alignnone size-medium wp-image-2636\" src=\"" + extras!!.getString("image") +
                            "\" alt=\"alt text\" width=\"100%\" height=\"225\" /></p>\n" + "<p>&nbsp;</p>\n"

                }


                Log.e("bodydata ", bodydata)
                val data: String

                // Three style variants are chosen by enable_hyperlinks_on_web_view_bool. "1" gives
                // blue links, "" gives black links, and any other value, null included, gives
                // black links with pointer-events none, so anchors receive no taps.
                if (SharedPreference.getInstance().selectedStore?.theme?.app_settings?.cms_settings?.enable_hyperlinks_on_web_view_bool == "1") {

                    // The page consists of a style block, an h3 holding the raw slug (not
                    // HTML-decoded as in the toolbar), a span with the formatted date, the
                    // optional image and the cleaned body inside a bodydata div.
                    data = "<html>" +
                            "<head>" +
                            "<style> " +
                            "@font-face{font-family: 'Montserrat-Light'; !important; src: url('file:///android_asset/fonts/Montserrat-Light.ttf');} ul{padding-left:15px!important} a{text-decoration:none !important;color: #0000FF;}img{max-width: 100%; !important;height: auto;} image{max-width: 100%; !important;height: auto;}iframe{width:100% !important;height: auto;}body{ font-family:Montserrat-Light !important; !important;font-size: 14px !important;color: #000000;}h3{margin-right: 20px;margin-left: 20px;margin-top: 20px;}.published{margin-left: 20px;}image{max-width: 100%;height: auto;}video{max-width: 100%;height: auto;}.bodydata{margin-right: 20px;margin-left: 20px;}" +
                            "</style>" +
                            "</head>" +
                            "<body>" +
                            "<h3 class=" + "\"entry-title\">" + extras!!.getString("slug") + "</h3>" + "<span class=" + "\"published\">" + date + "</span>" + img +

                            "<div class=\"bodydata\">" + bodydata + "</div>" +


                            "</body>" +
                            "</html>"
                } else if (SharedPreference.getInstance().selectedStore?.theme?.app_settings?.cms_settings?.enable_hyperlinks_on_web_view_bool == "") {

                    data = "<html>" +
                            "<head>" +
                            "<style> " +
                            "@font-face{font-family: 'Montserrat-Light'; !important; src: url('file:///android_asset/fonts/Montserrat-Light.ttf');} ul{padding-left:15px!important} a{text-decoration:none !important;color: #000000;}img{max-width: 100%; !important;height: auto;} image{max-width: 100%; !important;height: auto;}iframe{width:100% !important;height: auto;}body{ font-family:Montserrat-Light !important; !important;font-size: 14px !important;color: #000000;}h3{margin-right: 20px;margin-left: 20px;margin-top: 20px;}.published{margin-left: 20px;}image{max-width: 100%;height: auto;}video{max-width: 100%;height: auto;}.bodydata{margin-right: 20px;margin-left: 20px;}" +
                            "</style>" +
                            "</head>" +
                            "<body>" +
                            "<h3 class=" + "\"entry-title\">" + extras!!.getString("slug") + "</h3>" + "<span class=" + "\"published\">" + date + "</span>" + img +

                            "<div class=\"bodydata\">" + bodydata + "</div>" +


                            "</body>" +
                            "</html>"
                } else {

                    data = "<html>" +
                            "<head>" +
                            "<style> " +
                            "@font-face{font-family: 'Montserrat-Light'; !important; src: url('file:///android_asset/fonts/Montserrat-Light.ttf');} ul{padding-left:15px!important} a{text-decoration:none !important;color: #000000;pointer-events: none;}img{max-width: 100%; !important;height: auto;} image{max-width: 100%; !important;height: auto;}iframe{width:100% !important;height: auto;}body{ font-family:Montserrat-Light !important; !important;font-size: 14px !important;color: #000000;}h3{margin-right: 20px;margin-left: 20px;margin-top: 20px;}.published{margin-left: 20px;}image{max-width: 100%;height: auto;}video{max-width: 100%;height: auto;}.bodydata{margin-right: 20px;margin-left: 20px;}" +
                            "</style>" +
                            "</head>" +
                            "<body>" +
                            "<h3 class=" + "\"entry-title\">" + extras!!.getString("slug") + "</h3>" + "<span class=" + "\"published\">" + date + "</span>" + img +

                            "<div class=\"bodydata\">" + bodydata + "</div>" +


                            "</body>" +
                            "</html>"
                }

                // A null base URL means the page comes only from this string, with no site origin
                // for relative links in the body.
                findViewById<WebView>(R.id.webView).loadDataWithBaseURL(null, data, "text/html", "UTF-8", null)

            } else {
                // Builds the same page as the "0" branch; this path is reached for any other
                // value, a missing setting included.
                try {
                    var date = ""

                    if (!extras!!.getString("date")!!.isNullOrBlank()) {
                        date = Helper.ChangeDateToString(extras!!.getString("date")!!.replace("T", " "))
                    }

                    var bodydata = extras!!.getString("body")!!

                    // Fragment removal has its own try: if it fails, the body keeps its brackets
                    // and the page is still built.
                    try {
                        for (item in returnsubstring(bodydata)) {
                            bodydata = bodydata.replace(item, "")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    var img = ""

                    if (extras!!.getString("image") != null && !extras!!.getString("image").isNullOrBlank()) {
                        img = "<p><img class=\"alignnone size-medium wp-image-2636\" src=\"" + extras!!.getString("image") +
                                "\" alt=\"alt text\" width=\"100%\" height=\"225\" /></p>\n" + "<p>&nbsp;</p>\n"

                    }


                    Log.e("bodydata ", bodydata)
                    val data: String

                    if (SharedPreference.getInstance().selectedStore?.theme?.app_settings?.cms_settings?.enable_hyperlinks_on_web_view_bool == "1") {

                        data = "<html>" +
                                "<head>" +
                                "<style> " +
                                "@font-face{font-family: 'Montserrat-Light'; !important; src: url('file:///android_asset/fonts/Montserrat-Light.ttf');} ul{padding-left:15px!important} a{text-decoration:none !important;color: #0000FF;}img{max-width: 100%; !important;height: auto;} image{max-width: 100%; !important;height: auto;}iframe{width:100% !important;height: auto;}body{ font-family:Montserrat-Light !important; !important;font-size: 14px !important;color: #000000;}h3{margin-right: 20px;margin-left: 20px;margin-top: 20px;}.published{margin-left: 20px;}image{max-width: 100%;height: auto;}video{max-width: 100%;height: auto;}.bodydata{margin-right: 20px;margin-left: 20px;}" +
                                "</style>" +
                                "</head>" +
                                "<body>" +
                                "<h3 class=" + "\"entry-title\">" + extras!!.getString("slug") + "</h3>" + "<span class=" + "\"published\">" + date + "</span>" + img +

                                "<div class=\"bodydata\">" + bodydata + "</div>" +


                                "</body>" +
                                "</html>"
                    } else if (SharedPreference.getInstance().selectedStore?.theme?.app_settings?.cms_settings?.enable_hyperlinks_on_web_view_bool == "") {

                        data = "<html>" +
                                "<head>" +
                                "<style> " +
                                "@font-face{font-family: 'Montserrat-Light'; !important; src: url('file:///android_asset/fonts/Montserrat-Light.ttf');} ul{padding-left:15px!important} a{text-decoration:none !important;color: #000000;}img{max-width: 100%; !important;height: auto;} image{max-width: 100%; !important;height: auto;}iframe{width:100% !important;height: auto;}body{ font-family:Montserrat-Light !important; !important;font-size: 14px !important;color: #000000;}h3{margin-right: 20px;margin-left: 20px;margin-top: 20px;}.published{margin-left: 20px;}image{max-width: 100%;height: auto;}video{max-width: 100%;height: auto;}.bodydata{margin-right: 20px;margin-left: 20px;}" +
                                "</style>" +
                                "</head>" +
                                "<body>" +
                                "<h3 class=" + "\"entry-title\">" + extras!!.getString("slug") + "</h3>" + "<span class=" + "\"published\">" + date + "</span>" + img +

                                "<div class=\"bodydata\">" + bodydata + "</div>" +


                                "</body>" +
                                "</html>"
                    } else {

                        data = "<html>" +
                                "<head>" +
                                "<style> " +
                                "@font-face{font-family: 'Montserrat-Light'; !important; src: url('file:///android_asset/fonts/Montserrat-Light.ttf');} ul{padding-left:15px!important} a{text-decoration:none !important;color: #000000;pointer-events: none;}img{max-width: 100%; !important;height: auto;} image{max-width: 100%; !important;height: auto;}iframe{width:100% !important;height: auto;}body{ font-family:Montserrat-Light !important; !important;font-size: 14px !important;color: #000000;}h3{margin-right: 20px;margin-left: 20px;margin-top: 20px;}.published{margin-left: 20px;}image{max-width: 100%;height: auto;}video{max-width: 100%;height: auto;}.bodydata{margin-right: 20px;margin-left: 20px;}" +
                                "</style>" +
                                "</head>" +
                                "<body>" +
                                "<h3 class=" + "\"entry-title\">" + extras!!.getString("slug") + "</h3>" + "<span class=" + "\"published\">" + date + "</span>" + img +

                                "<div class=\"bodydata\">" + bodydata + "</div>" +


                                "</body>" +
                                "</html>"
                    }

                    findViewById<WebView>(R.id.webView).loadDataWithBaseURL(null, data, "text/html", "UTF-8", null)
                } catch (e: Exception) {
                    // Any failure here leaves the page empty
                }

            }

        } else if (extras!!.containsKey("link")) {

            // Only a setting of exactly "0" passes. The first clause rules out "1", the middle one
            // holds for any value once ?: 0 has replaced null, and the last requires "0". In that
            // case the page is built locally; otherwise the URL under "link" loads.
            if (((SharedPreference.getInstance().selectedStore?.theme
                            ?: Theme()).app_settings?.cms_settings?.enable_web_view_interface_bool
                    ?: 0) != "1" && !((SharedPreference.getInstance().selectedStore?.theme
                            ?: Theme()).app_settings?.cms_settings?.enable_web_view_interface_bool
                    ?: 0).equals(null) && ((SharedPreference.getInstance().selectedStore?.theme
                            ?: Theme()).app_settings?.cms_settings?.enable_web_view_interface_bool
                    ?: 0) == "0") {

                // data starts empty, so if building it throws, the WebView loads a blank page.
                var date = ""
                var data = ""
                try {

                    // This writes the class field, not a local. A missing "body" throws at !!
                    // before the assignment, which leaves the field at its earlier value ("" on
                    // first use).
                    bodydata = extras!!.getString("body")!!

                    if (!extras!!.getString("date")!!.isNullOrBlank()) {
                        date = Helper.ChangeDateToString(extras!!.getString("date")!!.replace("T", " "))
                    }

                    for (item in returnsubstring(bodydata!!)) {
                        bodydata = bodydata!!.replace(item, "")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                try {
                    // Both settings "1", or both "", give blue links. Any other combination keeps
                    // blue links but adds pointer-events none. Unlike the blogs page, no image is
                    // added here.
                    if (SharedPreference.getInstance().selectedStore?.theme?.app_settings?.cms_settings?.enable_hyperlinks_on_web_view_bool == "1" && SharedPreference.getInstance().selectedStore?.theme?.app_settings?.cms_settings?.enable_form_inputs_on_web_view_bool == "1") {

                        data = "<html>" +
                                "<head>" +
                                "<style> " +
                                "@font-face{font-family: 'Montserrat-Light'; !important; src: url('file:///android_asset/fonts/Montserrat-Light.ttf');}ul{padding-left:15px!important} a{text-decoration:none !important;color: #0000FF;}img{max-width: 100%; !important;height: auto;} image{max-width: 100%; !important;height: auto;}iframe{width:100% !important;height: auto;}body{ font-family:Montserrat-Light !important; !important;font-size: 14px !important;color: #000000;}h3{margin-right: 20px;margin-left: 20px;margin-top: 20px;}.published{margin-left: 20px;}image{max-width: 100%;height: auto;}video{max-width: 100%;height: auto;}.bodydata{margin-right: 20px;margin-left: 20px;}" +
                                "</style>" +
                                "</head>" +
                                "<body>" +
                                "<h3 class=" + "\"entry-title\">" + extras!!.getString("slug") + "</h3>" +
                                "<span class=" + "\"published\">" + date + "</span>" + "<div class=\"bodydata\">" + bodydata + "</div>" +


                                "</body>" +
                                "</html>"

                    } else if (SharedPreference.getInstance().selectedStore?.theme?.app_settings?.cms_settings?.enable_hyperlinks_on_web_view_bool == "" && SharedPreference.getInstance().selectedStore?.theme?.app_settings?.cms_settings?.enable_form_inputs_on_web_view_bool == "") {

                        data = "<html>" +
                                "<head>" +
                                "<style> " +
                                "@font-face{font-family: 'Montserrat-Light'; !important; src: url('file:///android_asset/fonts/Montserrat-Light.ttf');}ul{padding-left:15px!important} a{text-decoration:none !important;color: #0000FF;}img{max-width: 100%; !important;height: auto;} image{max-width: 100%; !important;height: auto;}iframe{width:100% !important;height: auto;}body{ font-family:Montserrat-Light !important; !important;font-size: 14px !important;color: #000000;}h3{margin-right: 20px;margin-left: 20px;margin-top: 20px;}.published{margin-left: 20px;}image{max-width: 100%;height: auto;}video{max-width: 100%;height: auto;}.bodydata{margin-right: 20px;margin-left: 20px;}" +
                                "</style>" +
                                "</head>" +
                                "<body>" +
                                "<h3 class=" + "\"entry-title\">" + extras!!.getString("slug") + "</h3>" +
                                "<span class=" + "\"published\">" + date + "</span>" + "<div class=\"bodydata\">" + bodydata + "</div>" +


                                "</body>" +
                                "</html>"

                    } else {

                        data = "<html>" +
                                "<head>" +
                                "<style> " +
                                "@font-face{font-family: 'Montserrat-Light'; !important; src: url('file:///android_asset/fonts/Montserrat-Light.ttf');} ul{padding-left:15px!important} a{text-decoration:none !important;color: #0000FF;pointer-events: none;}img{max-width: 100%; !important;height: auto;} image{max-width: 100%; !important;height: auto;}iframe{width:100% !important;height: auto;}body{ font-family:Montserrat-Light !important; !important;font-size: 14px !important;color: #000000;}h3{margin-right: 20px;margin-left: 20px;margin-top: 20px;}.published{margin-left: 20px;}image{max-width: 100%;height: auto;}video{max-width: 100%;height: auto;}.bodydata{margin-right: 20px;margin-left: 20px;}" +
                                "</style>" +
                                "</head>" +
                                "<body>" +
                                "<h3 class=" + "\"entry-title\">" + extras!!.getString("slug") + "</h3>" +
                                "<span class=" + "\"published\">" + date + "</span>" + "<div class=\"bodydata\">" + bodydata + "</div>" +


                                "</body>" +
                                "</html>"
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Runs even after a failure above, loading whatever data holds by then.
                findViewById<WebView>(R.id.webView).loadDataWithBaseURL(null, data, "text/html", "UTF-8", null)


            } else {
                // The link is loaded as a normal URL, and the view's interactivity is then set
                // from the cms settings.
                findViewById<WebView>(R.id.webView).loadUrl(extras!!.getString("link"))

                // Both settings "0" turn off click, long click and focus. Any other values, or an
                // exception while reading them, leave the view interactive.
                try {
                    if (SharedPreference.getInstance().selectedStore?.theme?.app_settings?.cms_settings?.enable_hyperlinks_on_web_view_bool == "0" && SharedPreference.getInstance().selectedStore?.theme?.app_settings?.cms_settings?.enable_form_inputs_on_web_view_bool == "0") {
                        this.findViewById<WebView>(R.id.webView).isLongClickable = false
                        this.findViewById<WebView>(R.id.webView).isFocusableInTouchMode = false
                        this.findViewById<WebView>(R.id.webView).setClickable(false)
                        this.findViewById<WebView>(R.id.webView).setFocusable(false)

                    } else if (SharedPreference.getInstance().selectedStore?.theme?.app_settings?.cms_settings?.enable_hyperlinks_on_web_view_bool == "" && SharedPreference.getInstance().selectedStore?.theme?.app_settings?.cms_settings?.enable_form_inputs_on_web_view_bool == "") {
                        this.findViewById<WebView>(R.id.webView).isLongClickable = true
                        this.findViewById<WebView>(R.id.webView).isFocusableInTouchMode = true
                        this.findViewById<WebView>(R.id.webView).setClickable(true)
                        this.findViewById<WebView>(R.id.webView).setFocusable(true)
                    } else {
                        this.findViewById<WebView>(R.id.webView).isLongClickable = true
                        this.findViewById<WebView>(R.id.webView).isFocusableInTouchMode = true
                        this.findViewById<WebView>(R.id.webView).setClickable(true)
                        this.findViewById<WebView>(R.id.webView).setFocusable(true)
                    }
                } catch (e: Exception) {
                    this.findViewById<WebView>(R.id.webView).isLongClickable = true
                    this.findViewById<WebView>(R.id.webView).isFocusableInTouchMode = true
                    this.findViewById<WebView>(R.id.webView).setClickable(true)
                    this.findViewById<WebView>(R.id.webView).setFocusable(true)
                }

                // The same two settings are checked a second time after the try, with the same
                // result when both are "0".
                if (SharedPreference.getInstance().selectedStore?.theme?.app_settings?.cms_settings?.enable_hyperlinks_on_web_view_bool == "0" && SharedPreference.getInstance().selectedStore?.theme?.app_settings?.cms_settings?.enable_form_inputs_on_web_view_bool == "0") {
                    this.findViewById<WebView>(R.id.webView).isLongClickable = false
                    this.findViewById<WebView>(R.id.webView).isFocusableInTouchMode = false
                    this.findViewById<WebView>(R.id.webView).setClickable(false)
                    this.findViewById<WebView>(R.id.webView).setFocusable(false)
                } else if (SharedPreference.getInstance().selectedStore?.theme?.app_settings?.cms_settings?.enable_hyperlinks_on_web_view_bool == "0" && SharedPreference.getInstance().selectedStore?.theme?.app_settings?.cms_settings?.enable_form_inputs_on_web_view_bool == "0") {
                    this.findViewById<WebView>(R.id.webView).isLongClickable = true
                    this.findViewById<WebView>(R.id.webView).isFocusableInTouchMode = true
                    this.findViewById<WebView>(R.id.webView).setClickable(true)
                    this.findViewById<WebView>(R.id.webView).setFocusable(true)
                } else {
                    this.findViewById<WebView>(R.id.webView).isLongClickable = true
                    this.findViewById<WebView>(R.id.webView).isFocusableInTouchMode = true
                    this.findViewById<WebView>(R.id.webView).setClickable(true)
                    this.findViewById<WebView>(R.id.webView).setFocusable(true)
                }

            }



        } else {

            // The fallback when the bundle carries none of the keys above.
            findViewById<WebView>(R.id.webView).loadUrl(APP_URL + "travel")

        }

    }



    // Collects the bracketed fragments ("[...]") found in the body text
    fun returnsubstring(bodydata: String): ArrayList<String> {
        // For "a[b[c]]d[e]", the outermost starts are at 1 and 8 and the matching ends at 6 and
        // 10, which gives "[b[c]]" and "[e]". A nested pair stays inside its outer fragment.
        val listOfStart = ArrayList<Int>()
        val listOfEnd = ArrayList<Int>()
        val finalListofSubs = ArrayList<String>()

        // Pairs each outermost "[" with the "]" that closes it; a "]" without an open "[" is skipped.
        var depth = 0
        for (i in bodydata.indices) {
            if (bodydata[i].toString() == "[") {
                if (depth++ == 0) listOfStart.add(i)
            } else if (bodydata[i].toString() == "]" && depth > 0) {
                if (--depth == 0) listOfEnd.add(i)
            }
        }
        // An end is recorded only when depth returns to zero, so ends never outnumber starts. An
        // unclosed "[" adds one start with no end: "x[y" gives one start, no ends and an empty
        // result. Only paired indices are cut.
        if (listOfStart.size > listOfEnd.size) {
            for (i in 0 until listOfEnd.size) {
                // substring excludes its end index, so the +1 keeps the closing "]".
                val substring = bodydata.substring(listOfStart[i], listOfEnd[i] + 1)
                finalListofSubs.add(substring)
            }
        } else if (listOfStart.size < listOfEnd.size) {
            for (i in 0 until listOfStart.size) {
                val substring = bodydata.substring(listOfStart[i], listOfEnd[i] + 1)
                finalListofSubs.add(substring)
            }
        } else {
            for (i in 0 until listOfStart.size) {
                val substring = bodydata.substring(listOfStart[i], listOfEnd[i] + 1)
                finalListofSubs.add(substring)
            }
        }
        return finalListofSubs
    }

    /**
     * Builds an Ion GET request to the address in apitype with a timeout of 25 seconds (Ion takes
     * milliseconds). The method and apiRequest arguments do not enter the request.
     */
    override fun getAPIB(apitype: String, method: String, apiRequest: JsonObject): Builders.Any.B {

        Log.e("REQUEST", apitype)

        val b = Ion.with(this)
                .load(Const.GET, apitype)

        b.setTimeout((25 * 1000))
        return b
    }

    @SuppressLint("WrongViewCast")
    override fun SuccessCallBack(json: JSONObject, apitype: String, method: String, jsonArray: JSONArray, apiRequest: JsonObject) {

        // The success field is compared as a string with Const.TRUE. Any other value, a missing
        // one included, skips the dialog and navigates straight away.
        if (json.optString(Const.SUCCESS) == Const.TRUE) {
            val alert = AlertDialog.Builder(this).create()
            val inflater = layoutInflater
            // Shows the payment_success layout in a dialog with two actions: back to the home
            // screen, or view orders.
            val view = inflater.inflate(R.layout.payment_success, findViewById<ViewGroup>(R.id.root))
            view.findViewById<View>(R.id.goToHome).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val intent = Intent(this@WebViewActivity, NewMainActivity::class.java)
                    // FLAG_ACTIVITY_CLEAR_TOP brings back an existing instance of the target that
                    // is already in the task and removes the activities above it, which includes
                    // this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    alert.dismiss()
                }
            })


            val myOrdersBtnDialog = view.findViewById<View>(R.id.viewOrdersBtn)
            myOrdersBtnDialog.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_color)))


            val ds = alert.window!!.decorView
            val myOrdersBtn = view.findViewById<AppCompatButton>(R.id.viewOrdersBtn)
            myOrdersBtn.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))
            Log.e("ISGUESTMSG", SharedPreference.getInstance().getBoolean(Constants.IS_GUEST).toString())
            // Guests have no order list, so they get no view-orders button.
            if (SharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                myOrdersBtnDialog.visibility = View.GONE;
                myOrdersBtn.visibility = View.GONE
            }
            myOrdersBtnDialog.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val intent = Intent(this@WebViewActivity, CustomerMyOrdersActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    startActivity(intent)
                    alert.dismiss()

                }
            })


            alert.setView(view)
            // The dialog cannot be dismissed by back or an outside tap; only its buttons leave it.
            alert.setCanceledOnTouchOutside(false)
            alert.setCancelable(false)
            alert.show()
        } else {
            // When the reply does not report success, guests go to the home screen and signed-in
            // users go to their order list, with no dialog.
            if (SharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                val intent = Intent(this@WebViewActivity, NewMainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } else {

                val intent = Intent(this@WebViewActivity, CustomerMyOrdersActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }

    }

    /**
     * Logs the message and shows the payment_fail layout with the same go-home and view-orders
     * actions as the success dialog; guests again get no orders button.
     */
    override fun ErrorCallBack(message: String, apitype: String) {

        Log.e("ERROR", message)

        val alert = AlertDialog.Builder(this).create()
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.payment_fail, findViewById<ViewGroup>(R.id.root))
        view.findViewById<View>(R.id.goToHome).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(this@WebViewActivity, NewMainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        })


        val myOrdersBtnDialog = view.findViewById<View>(R.id.viewOrdersBtn)
        myOrdersBtnDialog.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_color)))

        var ds = alert.window!!.decorView
        var myOrdersBtn = view.findViewById<AppCompatButton>(R.id.viewOrdersBtn)
        myOrdersBtn.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))
        if (SharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
            myOrdersBtnDialog.visibility = View.GONE
            myOrdersBtn.visibility = View.GONE
        }
        myOrdersBtnDialog.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(this@WebViewActivity, CustomerMyOrdersActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        })

        alert.setView(view)
        alert.setCanceledOnTouchOutside(false)
        alert.setCancelable(false)
        alert.show()

    }

    /**
     * During checkout, back asks for confirmation, and termsAndConditions goes back directly.
     * Other flows go back only when callingClass is FROM_PAYMENT_ACTIVITY or "". Since only
     * checkout writes callingClass, other flows hold "" here.
     */
    override fun onBackPressed() {
        if (extras != null) {
            if (extras!!.containsKey("checkOutUrl")) {
                canclepopup()

            } else if (extras!!.containsKey("termsAndConditions")) {
                super@WebViewActivity.onBackPressed()
            } else {
                if (callingClass == Const.FROM_PAYMENT_ACTIVITY) {
                    super@WebViewActivity.onBackPressed()
                }

                if (callingClass == "") {
                    super@WebViewActivity.onBackPressed()
                }
            }

        } else {
            super@WebViewActivity.onBackPressed()
        }

    }

    /**
     * Returns true only when substring occurs exactly once as literal text. Pattern.quote makes
     * characters such as '.' or '?' in a callback URL match themselves. The second find resumes
     * after the first match, so matches do not overlap: "aaa" with "aa" gives true, while "ok/ok"
     * with "ok" gives false.
     */
    fun containsOnce(text: String?, substring: String): Boolean {

        val pattern = Pattern.compile(Pattern.quote(substring))
        val matcher = pattern.matcher(text)

        // To check if the pattern was found
        val found = matcher.find()

        if (found) {
            // Even if a match has been found, we have to check that a second match attempt fails
            // to make sure our substring appears exactly once
            return !matcher.find()
        }
        return false
    }

    /**
     * An inner class, so that it can read and change the activity's storedata, type, callingClass
     * and visibility flag.
     */
    inner class CustomWebViewClient : WebViewClient() {


        /**
         * Hides the view only while the flag is still "show", which keeps the first page hidden
         * until it has finished loading.
         */
        override fun onPageStarted(webview: WebView, url: String, favicon: Bitmap?) {

            Log.e("URL_STARTED", url)

            if (ShowOrHideWebViewInitialUse == "show") {
                webview.visibility = View.INVISIBLE
            }


        }


        /**
         * Each script is loaded as its own javascript: URL, so a script that throws because its
         * element is missing does not stop the next one.
         */
        override fun onPageFinished(view: WebView, url: String) {
            // Strip the site's header, footer, sidebar and shop widgets from the loaded page
            view.loadUrl("javascript:(function() { var head = document.getElementsByClassName('et_pb_widget woocommerce widget_product_search')[0];head.parentNode.removeChild(head);})()")

            view.loadUrl("javascript:(function() { var head = document.getElementsByClassName('et_pb_widget woocommerce widget_recent_reviews')[0];head.parentNode.removeChild(head);})()")

            view.loadUrl("javascript:(function() { var head = document.getElementsByClassName('et_pb_widget widget_execphp')[0];head.parentNode.removeChild(head);})()")

            view.loadUrl("javascript:(function() { var head = document.getElementsByTagName('header')[0];head.parentNode.removeChild(head);})()")
            view.loadUrl("javascript:(function() { var head = document.getElementsByTagName('footer')[0];head.parentNode.removeChild(head);})()")

            view.loadUrl("javascript:(function() { var head = document.getElementsById('sidebar')[0];head.parentNode.removeChild(head);})()")
            view.loadUrl("javascript:(function() { var head = document.getElementsById('header')[0];head.parentNode.removeChild(head);})()")
            view.loadUrl("javascript:(function() { var head = document.getElementsByClassName('header')[0];head.parentNode.removeChild(head);})()")
            view.loadUrl("javascript:(function() { var head = document.getElementsById('footer')[0];head.parentNode.removeChild(head);})()")
            view.loadUrl("javascript:(function() { var head = document.getElementsByClassName('footer')[0];head.parentNode.removeChild(head);})()")
            view.loadUrl("javascript:(function() { var head = document.getElementsById('.header')[0];head.parentNode.removeChild(head);})()")
            view.loadUrl("javascript:(function() { var head = document.getElementsByClassName('.header')[0];head.parentNode.removeChild(head);})()")
            view.loadUrl("javascript:(function() { var head = document.getElementsById('.footer')[0];head.parentNode.removeChild(head);})()")
            view.loadUrl("javascript:(function() { var head = document.getElementsByClassName('.footer')[0];head.parentNode.removeChild(head);})()")
            view.loadUrl("javascript:(function() { var head = document.getElementsById('#header')[0];head.parentNode.removeChild(head);})()")
            view.loadUrl("javascript:(function() { var head = document.getElementsByClassName('#header')[0];head.parentNode.removeChild(head);})()")
            view.loadUrl("javascript:(function() { var head = document.getElementsById('#footer')[0];head.parentNode.removeChild(head);})()")
            view.loadUrl("javascript:(function() { var head = document.getElementsByClassName('#footer')[0];head.parentNode.removeChild(head);})()")

            // The sidebar is hidden with display none rather than removed from the page.
            view.loadUrl("javascript:(function() { document.getElementsByClassName('sidebar')[0].style.display='none'; })()")
            view.loadUrl("javascript:(function() { document.getElementById('sidebar').style.display='none';})()")
            view.loadUrl("javascript:(function() { document.getElementsByClassName('.sidebar')[0].style.display='none'; })()")
            view.loadUrl("javascript:(function() { document.getElementById('.sidebar').style.display='none';})()")
            view.loadUrl("javascript:(function() { document.getElementsByClassName('#sidebar')[0].style.display='none'; })()")
            view.loadUrl("javascript:(function() { document.getElementById('#sidebar').style.display='none';})()")


            // Matches the finished URL against the store's success and failure callback lists
            // using containsOnce.
            val successItems = ArrayList<String>()
            val failItems = ArrayList<String>()

            if (storedata != null) {
                if (storedata!!.payment_success_callback_urls != null) {

                    for (item in storedata!!.payment_success_callback_urls ?: ArrayList()) {
                        if (containsOnce(url, item)) {
                            successItems.add(item)
                        }
                    }

                    for (item in storedata!!.payment_fail_callback_urls ?: ArrayList()) {
                        if (containsOnce(url, item)) {
                            failItems.add(item)
                        }
                    }

                } else {
                    Toast.makeText(applicationContext, getString(R.string.no_data_match), Toast.LENGTH_SHORT).show()
                }
            }

            // A failure match on a finished page hides the view and opens the failure dialog. A
            // single success match only hides the view here; the thanks screen is opened by
            // shouldOverrideUrlLoading.
            if (successItems.isEmpty() || failItems.isEmpty()) {

                if (successItems.size == 1) {
                    view.visibility = View.GONE
                } else if (failItems.size > 0) {

                    view.visibility = View.GONE
                    failurpopup()
                }

            }



            // In the checkout flow with callingClass "", every finished page empties the saved
            // cart and its total.
            if (type == "payment" && callingClass == "") {
                SharedPreference.getInstance().setCartProductsArrayList(ArrayList())
                SharedPreference.getInstance().putString(Constants.TOTAL_PRICE_OF_CART, "")
            }
            // This runs after the matching above, so the view ends up visible for every finished
            // page. Setting the flag to "hide" stops onPageStarted from hiding the view on later
            // loads.
            view.visibility = View.VISIBLE
            ShowOrHideWebViewInitialUse = "hide"
            val progressBar = findViewById<ProgressBar>(R.id.progressBar1)
            progressBar!!.visibility = View.GONE
            super.onPageFinished(view, url)

        }


        /**
         * On API 24 and later, the WebView calls the WebResourceRequest overload below; this one
         * serves older versions, and both make the same decision. storedata is dereferenced with
         * !! here, so this overload needs a selected store.
         */
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {

            Log.e("URL_OVERRIDE", "String" + url)

            val successItems = ArrayList<String>()
            val failItems = ArrayList<String>()

            if (storedata!!.payment_success_callback_urls != null) {

                for (item in storedata!!.payment_success_callback_urls ?: ArrayList()) {
                    if (containsOnce(url, item)) {
                        successItems.add(item)
                    }
                }

                for (item in storedata!!.payment_fail_callback_urls ?: ArrayList()) {
                    if (containsOnce(url, item)) {
                        failItems.add(item)
                    }
                }

            } else {
                Toast.makeText(applicationContext, getString(R.string.no_data_match), Toast.LENGTH_SHORT).show()
            }

            // Example: with success list ["order-received"] and fail list ["order-failed"], a URL
            // containing "order-received" once gives one success and no failure. The view is
            // hidden, the thanks screen opens, and the method returns true so the page does not
            // load. A URL that matches nothing loads only when both cms settings are "1" or the
            // caller is FROM_PAYMENT_ACTIVITY; otherwise true is returned and the navigation is
            // dropped.
            if (successItems.isEmpty() || failItems.isEmpty()) {


                if (successItems.size == 1) {
                    webView.visibility = View.GONE
                    successpopup()

                } else if (failItems.size > 0) {

                    webView.visibility = View.GONE
                    failurpopup()


                } else {

                    if (SharedPreference.getInstance().selectedStore?.theme?.app_settings?.cms_settings?.enable_hyperlinks_on_web_view_bool == "1") {
                        if (SharedPreference.getInstance().selectedStore?.theme?.app_settings?.cms_settings?.enable_form_inputs_on_web_view_bool == "1") {

                            return false
                        }
                    }

                    return callingClass != Const.FROM_PAYMENT_ACTIVITY
                }
            } else {
                // When the URL matches entries in both lists, it is left to the WebView to load.
                return false
            }
            return true
        }





        /**
         * Same decision as the overload above, applied to the request's URL. When storedata is
         * null, both lists stay empty and the decision rests only on the cms settings and
         * callingClass.
         */
        override fun shouldOverrideUrlLoading(webview: WebView, request: WebResourceRequest): Boolean {

            Log.e("URL_OVERRIDE", "Request" + request.url.toString())
            val successItems = ArrayList<String>()
            val failItems = ArrayList<String>()
            if (storedata != null) {
                if (storedata!!.payment_success_callback_urls != null) {

                    for (item in storedata!!.payment_success_callback_urls ?: ArrayList()) {
                        if (containsOnce(request.url.toString(), item)) {
                            successItems.add(item)
                        }
                    }

                    for (item in storedata!!.payment_fail_callback_urls ?: ArrayList()) {
                        if (containsOnce(request.url.toString(), item)) {
                            failItems.add(item)
                        }
                    }

                } else {
                    Toast.makeText(applicationContext, getString(R.string.no_data_match), Toast.LENGTH_SHORT).show()
                }

            }
            if (successItems.isEmpty() || failItems.isEmpty()) {
                if (successItems.size == 1) {
                    webview.visibility = View.GONE
                    successpopup()
                } else
                    if (failItems.size > 0) {
                        webview.visibility = View.GONE
                        failurpopup()


                    } else {

                        if (SharedPreference.getInstance().selectedStore?.theme?.app_settings?.cms_settings?.enable_hyperlinks_on_web_view_bool == "1") {
                            if (SharedPreference.getInstance().selectedStore?.theme?.app_settings?.cms_settings?.enable_form_inputs_on_web_view_bool == "1") {
                                return false
                            }
                        }

                        return callingClass != Const.FROM_PAYMENT_ACTIVITY
                    }
            } else {
                return false
            }
            return true
        }
    }


    /**
     * Confirms leaving checkout. Yes calls the Activity's default back directly, bypassing this
     * class's onBackPressed, which would otherwise open this dialog again. Cancel only dismisses
     * the dialog, and back cannot close it.
     */
    fun canclepopup() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.cancel_transaction))
        builder.setIcon(android.R.drawable.ic_dialog_alert)
        builder.setPositiveButton(getString(R.string.yes), object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                super@WebViewActivity.onBackPressed()
            }

        })

        builder.setNeutralButton(getString(R.string.cancel), DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })

        val dialog: AlertDialog = builder.create()
        dialog.setCancelable(false)
        dialog.show()
    }


    /**
     * Empties the saved cart and its total, then opens Activity_Thanks. This screen is not
     * finished, so it stays behind the thanks screen.
     */
    fun successpopup() {
        SharedPreference.getInstance().setCartProductsArrayList(ArrayList())
        SharedPreference.getInstance().putString(Constants.TOTAL_PRICE_OF_CART, "")
        val intent = Intent(this, Activity_Thanks::class.java)
        startActivity(intent)
    }


    /**
     * The saved cart and total are cleared before the dialog opens, whatever callingClass holds.
     */
    fun failurpopup() {
        SharedPreference.getInstance().setCartProductsArrayList(ArrayList())
        SharedPreference.getInstance().putString(Constants.TOTAL_PRICE_OF_CART, "")
        if (callingClass == "") {
            SharedPreference.getInstance().setCartProductsArrayList(ArrayList())
            SharedPreference.getInstance().putString(Constants.TOTAL_PRICE_OF_CART, "")
        }
        val alert = AlertDialog.Builder(this@WebViewActivity).create()
        val inflater = this@WebViewActivity.layoutInflater
        val view = inflater.inflate(R.layout.payment_fail, this@WebViewActivity.findViewById<ViewGroup>(R.id.root))
        view.findViewById<View>(R.id.goToHome).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(this@WebViewActivity, NewMainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                alert.dismiss()
            }
        })
        // If looking up or styling the orders button throws, the dialog still opens with the steps
        // that ran before the failure; the go-home action is already wired.
        try {
            val myOrdersBtnDialog: Button = view.findViewById(R.id.viewOrdersBtn)
            myOrdersBtnDialog.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_color)))
            if (SharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                myOrdersBtnDialog.visibility = View.GONE
            }

            myOrdersBtnDialog.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))
            myOrdersBtnDialog.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val intent = Intent(this@WebViewActivity, CustomerMyOrdersActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    alert.dismiss()
                }
            })
        } catch (e: Exception) {

        }



        alert.setView(view)
        alert.setCanceledOnTouchOutside(false)
        alert.setCancelable(false)
        alert.show()
    }


}
