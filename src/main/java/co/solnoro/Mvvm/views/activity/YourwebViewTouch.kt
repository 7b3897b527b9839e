/*
 * Handles link navigation and post-load cleanup for a WebView. The request-based
 * shouldOverrideUrlLoading opens an intent: link's browser_fallback_url in the same WebView and
 * leaves other links to the WebView, while the String overload lets everything through.
 * onPageFinished reads the selected store's dashboard setting. When that setting is 0, it injects
 * a series of JavaScript snippets that disarm MagicZoom links and remove or hide header, footer
 * and sidebar elements found under several ids and class names. The class is open, so screens can
 * extend it.
 */
package co.solnoro.Mvvm.views.activity

import android.content.Intent
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import co.solnoro.Mvvm.utils.NewSharedPreference

import java.net.URISyntaxException

open class YourwebViewTouch : WebViewClient() {

    /**
     * An intent: link loads its browser_fallback_url through loadUrl; any other link returns false,
     * so the WebView follows it itself.
     */
    override fun shouldOverrideUrlLoading(webview: WebView, request: WebResourceRequest): Boolean {
        Log.e("1234567890", "1")
        var url: String; url = ""
        if (!request.url.toString().contains("www")) {
            try {
                val urlS = request.url.toString()
                url = urlS.substring(0, 8) + "www." +
                        urlS.substring(8, urlS.length)
            } catch (e: Exception) {
            }

        } else {
            url = request.url.toString()
        }
        url = url.replace("en", "")
        if(url.endsWith("/"))
        {
            url = url.substring(0,url.length-1)
        }
        Log.e("1234567890", "1")
        // Only links whose request URL starts with "intent:" are taken over here. Every other link
        // reaches the return false below.
        if (request.url.toString().startsWith("intent:")) {
            try {
                // URI_INTENT_SCHEME parses the "intent:...#Intent;...;end" form. A malformed
                // string throws URISyntaxException, which is swallowed, and nothing loads.
                val intent = Intent.parseUri(request.url.toString(), Intent.URI_INTENT_SCHEME)

                // browser_fallback_url is read as a string extra of the intent parsed from the
                // URI. It is null when the link carries no such extra.
                val fallbackUrl = intent.getStringExtra("browser_fallback_url")

                if (fallbackUrl != null) {
                    // The fallback loads in this same WebView rather than launching anything for
                    // the intent.
                    webview.loadUrl(fallbackUrl)
                    // Returning true marks the navigation handled, so the WebView does not also
                    // try to load the intent: URL.
                    return true
                }

            } catch (e: URISyntaxException) {}
            // This is reached with no fallback or with an unparsable URI. true still blocks the
            // intent: URL, leaving the current page in place.
            return true
        }
        // false hands the navigation back to the WebView, which loads the link itself.
        return false
    }
    /**
     * The older String-based callback is the one the WebView uses below API 24, where the request
     * overload does not exist. It lets every URL load normally, intent: links included.
     */
    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        Log.e("1234567890", "1")
        Log.e("URL_OVERRIDE1", "String$url")
        Log.e("URL_OVERRIDE1", "YES First")
        Log.e("Yes", "Its fake")
        return false
    }

    /**
     * Runs after each finished page load, so the cleanup repeats for every page the user navigates
     * to.
     */
    override fun onPageFinished(view: WebView, url: String) {
        try {
            Log.e("1234567890", "1")
            // A null store, theme or dashboard screen throws here. The catch below then skips all
            // injection, leaving the page as served.
            val showHeaderFooter = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.dashboard_screen!!.show_web_view_header_footer
            // Only an explicit 0 strips the page. null or any other value leaves the site's header
            // and footer visible.
            if (showHeaderFooter != null && showHeaderFooter == 0) {
                // Each MagicZoom element gets href '#' and is swapped for a clone. cloneNode
                // copies attributes but not listeners added with addEventListener, so the clone
                // neither navigates anywhere nor keeps those handlers.
                view.loadUrl(
                    "javascript:(function() { " +
                            "var slides = document.getElementsByClassName('MagicZoom')" +
                            ";for(var i = 0; i < slides.length; i++)" +
                            "{var old_element = slides.item(i);" +
                            "old_element.href = '#';" +
                            "                var new_element = old_element.cloneNode(true);" +
                            "old_element.parentNode.replaceChild(new_element, old_element);          }})()"
                )
                // Every removal is its own javascript: load. When an element is missing, the
                // TypeError ends only that snippet and the following ones still run. A page may
                // match none, some or several of these selectors.
                view.loadUrl(
                    "javascript:(function() { " +
                            "var head = document.getElementsByTagName('header')[0];" +
                            "head.parentNode.removeChild(head);" +
                            "})()"
                )
                view.loadUrl(
                    "javascript:(function() { " +
                            "var head = document.getElementsByTagName('footer')[0];" +
                            "head.parentNode.removeChild(head);" +
                            "})()"
                )
                view.loadUrl(
                    "javascript:(function() { " +
                            "var head = document.getElementById('sidebar');" +
                            "head.parentNode.removeChild(head);" +
                            "})()"
                )
                view.loadUrl(
                    "javascript:(function() { " +
                            "var head = document.getElementById('header');" +
                            "head.parentNode.removeChild(head);" +
                            "})()"
                )
                view.loadUrl(
                    "javascript:(function() { " +
                            "var head = document.getElementsByClassName('header')[0];" +
                            "head.parentNode.removeChild(head);" +
                            "})()"
                )
                view.loadUrl(
                    "javascript:(function() { " +
                            "var head = document.getElementById('footer');" +
                            "head.parentNode.removeChild(head);" +
                            "})()"
                )
                view.loadUrl(
                    "javascript:(function() { " +
                            "var head = document.getElementsByClassName('footer')[0];" +
                            "head.parentNode.removeChild(head);" +
                            "})()"
                )
                view.loadUrl(
                    "javascript:(function() { " +
                            "var head = document.querySelectorAll('.header')[0];" +
                            "head.parentNode.removeChild(head);" +
                            "})()"
                )
                view.loadUrl(
                    "javascript:(function() { " +
                            "var head = document.getElementsByClassName('.header')[0];" +
                            "head.parentNode.removeChild(head);" +
                            "})()"
                )
                view.loadUrl(
                    "javascript:(function() { " +
                            "var head = document.getElementsByClassName('footer')[0];" +
                            "head.parentNode.removeChild(head);" +
                            "})()"
                )
                view.loadUrl(
                    "javascript:(function() { " +
                            "var head = document.querySelectorAll('.footer')[0];" +
                            "head.parentNode.removeChild(head);" +
                            "})()"
                )
                view.loadUrl(
                    "javascript:(function() { " +
                            "var head = document.getElementsByClassName('.footer')[0];" +
                            "head.parentNode.removeChild(head);" +
                            "})()"
                )
                view.loadUrl(
                    "javascript:(function() { " +
                            "var head = document.querySelectorAll('#header')[0];" +
                            "head.parentNode.removeChild(head);" +
                            "})()"
                )
                view.loadUrl(
                    "javascript:(function() { " +
                            "var head = document.getElementsByClassName('#header')[0];" +
                            "head.parentNode.removeChild(head);" +
                            "})()"
                )
                view.loadUrl(
                    "javascript:(function() { " +
                            "var head = document.querySelectorAll('#footer')[0];" +
                            "head.parentNode.removeChild(head);" +
                            "})()"
                )
                view.loadUrl(
                    "javascript:(function() { " +
                            "var head = document.getElementsByClassName('#footer')[0];" +
                            "head.parentNode.removeChild(head);" +
                            "})()"
                )
                // The sidebar is hidden with display none rather than removed, so it stays in the
                // DOM.
                view.loadUrl(
                    "javascript:(function() { " +
                            "document.getElementsByClassName('sidebar')[0].style.display='none'; " +
                            "})()"
                )
                view.loadUrl(
                    "javascript:(function() { " +
                            "document.getElementById('sidebar').style.display='none';" +
                            "})()"
                )
                // This snippet is not wrapped in a function like the others, so it defines footer
                // and header as page globals. If there is no element with id footer, the snippet
                // throws before header-full is removed.
                view.loadUrl(
                    "javascript:var footer = document.getElementById(\"footer\"); " +
                            "footer.parentNode.removeChild(footer); " +
                            "var header = document.getElementById(\"header-full\"); " +
                            "header.parentNode.removeChild(header);"
                )
                view.loadUrl(
                    "javascript:(function() { " +
                            "document.getElementsByClassName('.sidebar')[0].style.display='none'; " +
                            "})()"
                )
                view.loadUrl(
                    "javascript:(function() { " +
                            "document.getElementById('.sidebar').style.display='none';" +
                            "})()"
                )
                view.loadUrl(
                    "javascript:(function() { " +
                            "document.getElementsByClassName('#sidebar')[0].style.display='none'; " +
                            "})()"
                )
                view.loadUrl(
                    "javascript:(function() { " +
                            "document.getElementById('#sidebar').style.display='none';" +
                            "})()"
                )
            }
        } catch (e: Exception) {
        }
    }

}
