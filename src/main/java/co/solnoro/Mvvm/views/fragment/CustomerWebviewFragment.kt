package co.solnoro.Mvvm.views.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import co.solnoro.Mvvm.views.activity.YourwebViewTouch
import co.solnoro.R

/**
 * The bottom bar's web-view item: the page of its Bundle (url) in a WebView, under the app's header when
 * showheader is not "0". showwebsiteheader / showwebsitefooter "0" remove the site's own header / footer, and
 * elementbyclass / elementbyid (comma lists) hide those elements, after each page has loaded.
 */
open class CustomerWebviewFragment : Fragment() {

    /** The page and how to show it (the keys above). */
    protected open fun page(): Bundle = arguments ?: Bundle()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_customer_webview, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val page = page()
        val header = view.findViewById<TextView>(R.id.webviewHeader)
        val progress = view.findViewById<ProgressBar>(R.id.progress)
        header.visibility = if (page.getString("showheader") == "0") View.GONE else View.VISIBLE
        header.setBackgroundColor(headerColour())
        val webView = view.findViewById<WebView>(R.id.webview)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : YourwebViewTouch() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                progress.visibility = View.GONE
                hide(view, page)
            }
        }
        webView.loadUrl(page.getString("url").orEmpty())
    }

    /** Removes what the page's settings hide: the site's header and footer, elements by class and by id. */
    private fun hide(view: WebView, page: Bundle) {
        val script = StringBuilder()
        if (page.getString("showwebsiteheader") == "0") script.append("document.querySelectorAll('header').forEach(e => e.remove());")
        if (page.getString("showwebsitefooter") == "0") script.append("document.querySelectorAll('footer').forEach(e => e.remove());")
        for (name in page.getString("elementbyclass").orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() })
            script.append("Array.from(document.getElementsByClassName('$name')).forEach(e => e.style.display = 'none');")
        for (id in page.getString("elementbyid").orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() })
            script.append("var e = document.getElementById('$id'); if (e) e.style.display = 'none';")
        if (script.isNotEmpty()) view.evaluateJavascript("(function() { $script })()", null)
    }
}
