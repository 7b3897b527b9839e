/*
 * Runs a blog search page by page. The search key sets the query and fetches page 1. The scroll
 * listener fetches each following page once the list reaches its bottom. One observer of the view
 * model's list gathers every page into posts and resubmits the whole list. The flags waiting and
 * ended allow one request at a time and stop paging after the last page.
 */
package co.solnoro.Mvvm.views.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solnoro.Mvvm.adapter.PostAdapter.OpenPostClick
import co.solnoro.Mvvm.adapter.PostAdapter.PagginPostAdapter
import co.solnoro.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import co.solnoro.Mvvm.views.activity.BlogList.BlogListViewModel
import co.solnoro.R
import java.net.URLEncoder

/** Searches the blog's posts; scrolling to the end loads the next 20 until the server answers past its last page. */
class CustomerBlogSearchFragment : Fragment() {
    private val viewModel: BlogListViewModel by viewModels()
    private val posts = ArrayList<BlogListResponseModel>()
    private var query = ""
    /**
     * The page last requested. The observer uses it to tell a fresh search (page 1) from a
     * following page.
     */
    private var page = 1
    private var waiting = false
    private var ended = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_customer_blog_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id._textHeading).visibility = View.GONE
        val adapter = PagginPostAdapter().apply { blogClickInterface = OpenPostClick(requireContext()) }
        val list = view.findViewById<RecyclerView>(R.id._recyclerPosts)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Paging does nothing before a first search, while a request is out, after the
                // last page, or while the list can still scroll down. canScrollVertically(1) stays
                // true until the bottom is reached.
                if (query.isEmpty() || waiting || ended || recyclerView.canScrollVertically(1)) return
                waiting = true
                // page is raised before the call, so the request after page 1 asks for page 2.
                viewModel.fetchBlogListScroll(pageQuery(++page))
            }
        })
        view.findViewById<EditText>(R.id._editSearch).apply {
            visibility = View.VISIBLE
            setOnEditorActionListener { field, action, _ ->
                if (action != EditorInfo.IME_ACTION_SEARCH || field.text.isBlank()) return@setOnEditorActionListener false
                // A new search resets paging, but posts is cleared only when its answer arrives,
                // where page is 1.
                query = field.text.toString().trim()
                page = 1
                ended = false
                waiting = true
                viewModel.fetchBlogList(pageQuery(page))
                true
            }
        }
        viewModel.blogListResponseModel.observe(viewLifecycleOwner) { found ->
            waiting = false
            // Past the last page WordPress answers its error, which the view model hands on as one item with a message.
            if (found.any { it.message != null }) {
                ended = true
                return@observe
            }
            if (page == 1) posts.clear()
            posts.addAll(found)
            // A fresh copy is wrapped each time as one non-paged PagingData, so the adapter shows
            // every gathered page at once. The submit is tied to the view's lifecycle.
            adapter.submitData(viewLifecycleOwner.lifecycle, PagingData.from(posts.toList()))
        }
    }

    /**
     * For the query red tea and page 3 this gives search=red+tea&page=3&per_page=20, because
     * URLEncoder turns the space into a plus.
     */
    private fun pageQuery(page: Int) = "search=" + URLEncoder.encode(query, "UTF-8") + "&page=$page&per_page=20"
}
