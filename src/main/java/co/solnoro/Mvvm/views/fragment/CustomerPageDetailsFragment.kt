/*
 * Shows the stored item title at once, then asks PageDetailsViewModel for the page whose id is
 * stored under itemId, using an include query. showPost renders the first page returned.
 */
package co.solnoro.Mvvm.views.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.activity.PageDetails.PageDetailsViewModel
import co.solnoro.R

/** One page (pref itemId, as the page list, the side menu or the bottom menu wrote it): image, title, its body. */
class CustomerPageDetailsFragment : Fragment() {
    private val viewModel: PageDetailsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_customer_blog_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val prefs = NewSharedPreference.getInstance()
        // The title comes from the prefs, so it appears before the network answers.
        view.findViewById<TextView>(R.id._textTitle).text = prefs.getString(Constants.item_title)
        // The observer is registered before the fetch starts. An empty page list leaves the body
        // blank.
        viewModel.pagesDataResponseModel.observe(viewLifecycleOwner) { pages -> pages.firstOrNull()?.let { showPost(view, it) } }
        viewModel.fetchPageData("include=" + prefs.getString(Constants.itemId))
    }

    companion object {
        fun newInstance() = CustomerPageDetailsFragment()
    }
}
