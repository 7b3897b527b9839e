/*
 * Shows a web page whose address comes in the launching intent, in a WebView with JavaScript and
 * DOM storage on and caching off. onCreate sets the back row to finish, configures the WebView,
 * installs CustomWebViewClient and loads the link. The client then hides the progress bar when a
 * page finishes, and for each navigation chooses another app, an intent fallback or the WebView
 * itself. It reads the activity's progress, webView and packageManager, so onCreate must have set
 * them first.
 */
package co.solnoro.Mvvm.views.activity.PortalActivity

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import co.solnoro.R

import java.net.URISyntaxException

class Portal_TermsAndCondition : AppCompatActivity() {
    var ll_back: LinearLayout? = null
    var webView: WebView? = null
    var progress: ProgressBar? = null
    internal var extra: Bundle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_activity_portal_terms_and_condition)

        ll_back = findViewById(R.id.ll_back)
        progress = findViewById(R.id.progress)
        webView = findViewById(R.id.webview)

        ll_back!!.setOnClickListener { finish() }
        webView!!.settings.javaScriptEnabled = true
        webView!!.getSettings().setDomStorageEnabled(true)
        // Clearing cache, form data and history, together with LOAD_NO_CACHE below, means each
        // opening fetches the page from the network with no earlier state.
        webView!!.clearCache(true)
        webView!!.settings.setDefaultZoom(WebSettings.ZoomDensity.FAR)
        webView!!.clearFormData()
        webView!!.clearHistory()
        webView!!.webViewClient = CustomWebViewClient()
        webView!!.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView!!.setHorizontalScrollBarEnabled(false)
        webView!!.getSettings().setSupportMultipleWindows(true)
        webView!!.setVerticalScrollBarEnabled(false);
        webView!!.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView!!.getSettings().setLoadsImagesAutomatically(true);
        webView!!.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView!!.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The caller must supply a bundle named extra holding a link string; without the bundle
        // the !! below throws, and a missing link becomes the text null.
        extra = intent.getBundleExtra("extra")
        webView!!.loadUrl(extra!!.getString("link") + "")
    }

    inner class CustomWebViewClient : WebViewClient() {

        /**
         * This older overload keeps every navigation inside the WebView; platforms that call the
         * WebResourceRequest overload below use that one instead.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return false
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
        }

        override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
            super.onReceivedClientCertRequest(view, request)

        }

        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            return super.onRenderProcessGone(view, detail)
        }

        override fun onPageFinished(view: WebView, url: String) {
            view.visibility=View.VISIBLE
            progress!!.visibility=View.GONE
            super.onPageFinished(view, url)
        }

        override fun shouldOverrideUrlLoading(webview: WebView, request: WebResourceRequest): Boolean {

            // An ACTION_VIEW intent is tried first: if an installed activity can handle the URL,
            // it is handed off and true stops the WebView from loading it.
            val uri = Uri.parse(request.url.toString())

            val pm: PackageManager = packageManager
            val sendIntent = Intent(Intent.ACTION_VIEW).setData(uri)

            if (sendIntent.resolveActivity(pm) != null) {
                startActivity(sendIntent)
                return true;
            } else if (request.url.toString().startsWith("intent:")) {
                try {
                    val fallbackUrl = Intent.parseUri(request.url.toString(), Intent.URI_INTENT_SCHEME)
                            .getStringExtra("browser_fallback_url")
                    if (fallbackUrl != null && isWebUrl(fallbackUrl)) {
                        webView!!.loadUrl(fallbackUrl)
                        return true;
                    }
                } catch (e: URISyntaxException) {
                    //Not an intent uri
                }
            }
            webview.loadUrl(request.getUrl().toString());
            return false;
        }

        private fun isWebUrl(url: String): Boolean {
            // A URL without a scheme is rejected; case is ignored, so HTTPS passes while ftp does
            // not.
            val scheme = Uri.parse(url).scheme ?: return false
            return scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
        }

    }
}
