/*
 * Lists the site's pages as simple rows built by listScreen and listRow, and rebuilds the list
 * each time the view model's pages LiveData emits. The observer is attached before
 * fetchPagesList("") starts the load, so the first result is not missed. A tap sends the page's
 * link, id and decoded title to adapterClick. Only the id and title are used there; they are
 * stored before the details screen opens.
 */
package co.solnoro.Mvvm.views.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import co.solnoro.Mvvm.adapter.PostAdapter.html
import co.solnoro.Mvvm.presenter.PageClickInterface
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.activity.BlogList.BlogListViewModel
import co.solnoro.Mvvm.views.activity.PageDetails.CustomerCustomPageDetailsActivity
import co.solnoro.Mvvm.views.activity.PageDetails.CustomerPageDetailsActivity
import co.solnoro.R

/**
 * The site's pages. A tap opens the page (its id and title go to the preferences the page screens read): its web-view
 * form when the store's CMS settings turn it on ("1", a string), else the native one.
 */
class CustomerAllPagesFragment : Fragment(), PageClickInterface {
    private val viewModel: BlogListViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_list_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = listScreen(view, getString(R.string.pages))
        viewModel.pagesDataResponseModel.observe(viewLifecycleOwner) { pages ->
            list.removeAllViews()
            for (page in pages) {
                // The same decoded title is both shown in the row and passed on to the details
                // screen.
                val title = html(page.title?.rendered)
                listRow(list, title) { adapterClick(page.link.orEmpty(), page.id.toString(), title) }
            }
        }
        viewModel.fetchPagesList("")
    }

    override fun adapterClick(value: String, id: String, title: String) {
        val prefs = NewSharedPreference.getInstance()
        prefs.putString(Constants.itemId, id)
        prefs.putString(Constants.item_title, title)
        // If any link of the safe-call chain is null, or the value is anything other than the
        // string "1", the native page screen is chosen.
        val custom = prefs.selectedNewStore?.theme?.app_settings?.cms_settings?.enable_web_view_interface_bool == "1"
        startActivity(Intent(requireContext(),
            if (custom) CustomerCustomPageDetailsActivity::class.java else CustomerPageDetailsActivity::class.java))
    }

    companion object {
        fun newInstance() = CustomerAllPagesFragment()
    }
}
