/*
 * Shows a web page in a WebView inside the settings flow. onCreateView inflates the layout and
 * passes it to initViews, which keeps the host activity as context, enables JavaScript and loads a
 * fixed address.
 */
package co.solnoro.Home.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.fragment.app.Fragment

import co.solnoro.R

class AboutFragment : Fragment() {
    companion object {
        fun newInstance(): Fragment {
            return AboutFragment()
        }
    }

    internal var ctx: Context? = null
    internal lateinit var webView: WebView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_about, container, false)
        initViews(view)
        return view;
    }

    private fun initViews(v: View) {

        ctx = activity as Context?

        webView = v.findViewById(R.id.webView)
        val webSettings = webView.settings
        // JavaScript is switched on before loadUrl so the page's scripts run from the first load.
        webSettings.javaScriptEnabled = true
        webView.loadUrl("https://google.com")
    }
}
