/*
 * Builds one post screen from two view models. The post id is read once from itemId, and postModel
 * fetches rest_base/id. When the post arrives, showPost fills the view, and the post's category
 * ids ask relatedModel for related posts. The related results, minus the post itself, go into a
 * PagingData built from a fixed list. The title first shows item_title from preferences and is
 * replaced by the post's own title once it loads.
 */
package co.solnoro.Mvvm.views.fragment

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solnoro.Mvvm.adapter.PostAdapter.OpenPostClick
import co.solnoro.Mvvm.adapter.PostAdapter.PagginPostAdapter
import co.solnoro.Mvvm.adapter.PostAdapter.html
import co.solnoro.Mvvm.adapter.PostAdapter.postDate
import co.solnoro.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.activity.BlogDetails.CustomPostViewModel
import co.solnoro.Mvvm.views.activity.BlogList.BlogListViewModel
import co.solnoro.R
import com.bumptech.glide.Glide

/**
 * One post (preferences rest_base and itemId): image, title, date, its body rendered from HTML, then the other
 * posts of its categories.
 */
class CustomerBlogDetailsFragment : Fragment() {
    private val postModel: CustomPostViewModel by viewModels()
    private val relatedModel: BlogListViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_customer_blog_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val prefs = NewSharedPreference.getInstance()
        // Read once and kept as a string. It builds the request path and is also used to drop this
        // post from the related list.
        val id = prefs.getString(Constants.itemId)
        val title = view.findViewById<TextView>(R.id._textTitle)
        title.text = prefs.getString(Constants.item_title)
        // Taps on related posts are handled by OpenPostClick with this fragment's context.
        val related = PagginPostAdapter().apply { blogClickInterface = OpenPostClick(requireContext()) }
        view.findViewById<RecyclerView>(R.id._recyclerRelated).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = related
        }
        postModel.customPostResponseModel.observe(viewLifecycleOwner) { post ->
            showPost(view, post)
            // Category ids [3, 7] become "3,7". With no categories, no related fetch is made and
            // the related heading keeps its layout state.
            if (!post.categories.isNullOrEmpty()) relatedModel.fetchRelatedBlogList(post.categories!!.joinToString(","))
        }
        relatedModel.blogListResponseModel.observe(viewLifecycleOwner) { posts ->
            val others = posts.filter { it.id != null && it.id.toString() != id }
            // The related heading is hidden when no other post remains.
            view.findViewById<View>(R.id._textRelated).visibility = if (others.isEmpty()) View.GONE else View.VISIBLE
            // PagingData.from wraps the list as a single fixed page. Passing the view's lifecycle
            // stops the submit when the view is destroyed.
            related.submitData(viewLifecycleOwner.lifecycle, PagingData.from(others))
        }
        // Sent after both observers are attached, so neither response is missed.
        postModel.fetchCustomPostData(prefs.getString(Constants.rest_base) + "/" + id)
    }

    companion object {
        fun newInstance() = CustomerBlogDetailsFragment()
    }
}

/** Shows [post] (or page) in a fragment_customer_blog_details view: image, title, date, its body rendered from HTML. */
internal fun showPost(view: View, post: BlogListResponseModel) {
    view.findViewById<TextView>(R.id._textTitle).text = html(post.title?.rendered)
    view.findViewById<TextView>(R.id._textDate).text = postDate(post.date)
    // Compact mode renders the body HTML. trim drops the blank lines that leading or trailing
    // block tags leave behind.
    view.findViewById<TextView>(R.id._textBody).text = Html.fromHtml(post.content?.rendered.orEmpty(), Html.FROM_HTML_MODE_COMPACT).trim()
    val image = view.findViewById<ImageView>(R.id._imagePost)
    // The placeholder shows while loading and also when featured_image_src is null.
    Glide.with(image).load(post.featured_image_src).placeholder(R.drawable.placeholder).into(image)
}
