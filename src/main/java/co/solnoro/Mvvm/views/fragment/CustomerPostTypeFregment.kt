/*
 * Picks one of two paging pipelines from the prefs when the view is created. If post_type or slug
 * is "product" it uses the product pipeline; otherwise it uses generic posts. Each branch wires
 * its own injected adapter and collects its view model's flow for the life of the view. Product
 * taps go through openProductDetails. Post taps are handled by OpenPostClick, using the path from
 * postTypePath cut at its query string.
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
import co.solnoro.Mvvm.Data.Repository.postTypePath
import co.solnoro.Mvvm.adapter.PostAdapter.OpenPostClick
import co.solnoro.Mvvm.adapter.PostAdapter.PagginPostAdapter
import co.solnoro.Mvvm.adapter.ProductPaggingAdapter.PagginProductAdapter
import co.solnoro.Mvvm.presenter.ClickProductDetailsPage
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.viewmodel.PostPaggingViewModel
import co.solnoro.Mvvm.viewmodel.ProductPaggingViewModel
import co.solnoro.Mvvm.views.activity.ProductActivity.ui.main.openProductDetails
import co.solnoro.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The items of the post type the bottom menu or a taxonomy's term chose (prefs rest_base, post_type, itemId: see
 * postTypePath), 20 a page, under the item's name; products in the product list form.
 */
@AndroidEntryPoint(Fragment::class)
class CustomerPostTypeFregment : Hilt_CustomerPostTypeFregment(), ClickProductDetailsPage {
    @Inject
    lateinit var paggingPostAdapter: PagginPostAdapter

    @Inject
    lateinit var pagginProductAdapter: PagginProductAdapter

    private val posts: PostPaggingViewModel by viewModels()
    private val products: ProductPaggingViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_customer_blog_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val prefs = NewSharedPreference.getInstance()
        // The heading is the item_name the selecting screen stored.
        view.findViewById<TextView>(R.id._textHeading).text = prefs.getString(Constants.item_name)
        val list = view.findViewById<RecyclerView>(R.id._recyclerPosts)
        list.layoutManager = LinearLayoutManager(requireContext())
        // Either pref equal to "product" is enough to take the product list, so both a product
        // post type and a product term land here.
        if (prefs.getString(Constants.post_type) == "product" || prefs.getString(Constants.slug) == "product") {
            pagginProductAdapter.clickProductDetailsPage = this
            list.adapter = pagginProductAdapter
            // Only the chosen branch touches its view model. by viewModels() creates a view model
            // lazily on first use, so the other one is never built.
            viewLifecycleOwner.lifecycleScope.launch { products.getAllProducts.collectLatest(pagginProductAdapter::submitData) }
        } else {
            // substringBefore('?') keeps only the path, e.g. "a/b?x=1" gives "a/b". A string with
            // no '?' is kept whole.
            paggingPostAdapter.blogClickInterface = OpenPostClick(requireContext(), postTypePath().substringBefore('?'))
            list.adapter = paggingPostAdapter
            viewLifecycleOwner.lifecycleScope.launch { posts.getAllPostType.collectLatest(paggingPostAdapter::submitData) }
        }
    }

    /**
     * Taps on product rows open the product by its id.
     */
    override fun _clickProduct(value: Int) = openProductDetails(value)

    companion object {
        fun newInstance() = CustomerPostTypeFregment()
    }
}
