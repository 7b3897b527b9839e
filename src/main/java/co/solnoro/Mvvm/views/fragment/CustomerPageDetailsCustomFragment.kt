/*
 * Uses a web view made by siteWebView instead of a layout. It asks PageDetailsViewModel for the
 * page whose id is stored under itemId, and loads the first result's link into that view.
 */
package co.solnoro.Mvvm.views.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.activity.PageDetails.PageDetailsViewModel

/** The web-view form of one page (pref itemId): its page on the site. */
class CustomerPageDetailsCustomFragment : Fragment() {
    private val viewModel: PageDetailsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = siteWebView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observer follows the view lifecycle. An empty result loads nothing, and a missing
        // link loads an empty URL.
        viewModel.pagesDataResponseModel.observe(viewLifecycleOwner) { pages ->
            pages.firstOrNull()?.let { (view as WebView).loadUrl(it.link.orEmpty()) }
        }
        // This screen calls fetchPageData_, while CustomerPageDetailsFragment calls fetchPageData
        // with the same include query.
        viewModel.fetchPageData_("include=" + NewSharedPreference.getInstance().getString(Constants.itemId))
    }

    companion object {
        fun newInstance() = CustomerPageDetailsCustomFragment()
    }
}
