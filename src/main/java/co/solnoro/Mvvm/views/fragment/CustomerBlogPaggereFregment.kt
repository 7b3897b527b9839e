/*
 * Shows the posts of one category as a paged list. The injected post adapter gets a click handler
 * that opens a post, is attached to a vertical list, and is fed the view model's paging stream for
 * as long as the view lives. The heading is read from the preferences' item_title, so the caller
 * has to store it before this fragment's view is created.
 */
package co.solnoro.Mvvm.views.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solnoro.Mvvm.adapter.PostAdapter.OpenPostClick
import co.solnoro.Mvvm.adapter.PostAdapter.PagginPostAdapter
import co.solnoro.Mvvm.adapter.ProductPaggingAdapter.PagginProductAdapter
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.viewmodel.BlogPaggingViewModel
import co.solnoro.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** The posts of the chosen category (preferences slug "category" and itemId), 20 a page, under its title. */
@AndroidEntryPoint(Fragment::class)
class CustomerBlogPaggereFregment : Hilt_CustomerBlogPaggereFregment() {
    /**
     * Hilt injects this field before onViewCreated runs, which is when the click handler and the
     * list are set on it.
     */
    @Inject
    lateinit var paggingPostAdapter: PagginPostAdapter

    @Inject
    lateinit var pagginProductAdapter: PagginProductAdapter

    private val viewModel: BlogPaggingViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_customer_blog_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing item_title leaves the heading as whatever getString returns for it.
        view.findViewById<TextView>(R.id._textHeading).text = NewSharedPreference.getInstance().getString(Constants.item_title)
        paggingPostAdapter.blogClickInterface = OpenPostClick(requireContext())
        val list = view.findViewById<RecyclerView>(R.id._recyclerPosts)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = paggingPostAdapter
        // collectLatest drops an unfinished submission when a newer PagingData arrives. The scope
        // belongs to the view, so collecting stops when the view is destroyed, not when the
        // fragment is.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.getAllBlogs.collectLatest(paggingPostAdapter::submitData) }
    }

    companion object {
        fun newInstance() = CustomerBlogPaggereFregment()
    }
}
