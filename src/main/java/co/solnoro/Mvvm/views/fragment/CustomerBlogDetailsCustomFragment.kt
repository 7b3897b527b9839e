package co.solnoro.Mvvm.views.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.activity.BlogDetails.CustomPostViewModel
import co.solnoro.Mvvm.views.activity.YourwebViewTouch

/** The web-view form of one post or page (preferences rest_base and itemId): its page on the site. */
class CustomerBlogDetailsCustomFragment : Fragment() {
    private val postModel: CustomPostViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = siteWebView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        postModel.customPostResponseModel.observe(viewLifecycleOwner) { (view as WebView).loadUrl(it.link.orEmpty()) }
        val prefs = NewSharedPreference.getInstance()
        postModel.fetchCustomPostData(prefs.getString(Constants.rest_base) + "/" + prefs.getString(Constants.itemId))
    }

    companion object {
        fun newInstance() = CustomerBlogDetailsCustomFragment()
    }
}

/** A web view for a page of the site; YourwebViewTouch hides the site's header and footer with scripts. */
@SuppressLint("SetJavaScriptEnabled")
internal fun Fragment.siteWebView() = WebView(requireContext()).apply {
    settings.javaScriptEnabled = true
    webViewClient = YourwebViewTouch()
}
