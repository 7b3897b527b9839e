package co.solnoro.Mvvm.views.activity.ProductActivity.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solnoro.Home.activity.ActivityShorting
import co.solnoro.Mvvm.adapter.ProductPaggingAdapter.PagginProductAdapter
import co.solnoro.Mvvm.presenter.ClickProductDetailsPage
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.viewmodel.ProductPaggingViewModel
import co.solnoro.Mvvm.views.activity.BlogDetails.CustomerProductDetailsActivityByFragment
import co.solnoro.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The products of one category (prefs slug and itemId, as the bottom menu or the category list wrote them), 20 a
 * page, in the order last picked on the sort screen (pref "shortingValue"): back from there with another order, the
 * list loads again.
 */
@AndroidEntryPoint(Fragment::class)
class ProductListScreenFragment : Hilt_ProductListScreenFragment(), ClickProductDetailsPage {

    @Inject
    lateinit var pagginProductAdapter: PagginProductAdapter

    private lateinit var viewModel: ProductPaggingViewModel
    private var order: String? = null
    private val prefs get() = NewSharedPreference.getInstance()

    // The list's category, kept: opening a product rewrites the shared itemId.
    private var slug: String? = null
    private var categoryId: String? = null

    companion object {
        fun newInstance() = ProductListScreenFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        slug = prefs.getString(Constants.slug)
        categoryId = prefs.getString(Constants.itemId)
        viewModel = ViewModelProvider(this)[ProductPaggingViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.product_list_screen_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.productListTitle).text = prefs.getString(Constants.item_name)
        view.findViewById<View>(R.id.productListSort).setOnClickListener {
            startActivity(Intent(requireContext(), ActivityShorting::class.java))
        }
        pagginProductAdapter.clickProductDetailsPage = this
        view.findViewById<RecyclerView>(R.id.productList).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = pagginProductAdapter
        }
        order = prefs.getString("shortingValue")
        viewLifecycleOwner.lifecycleScope.launch { viewModel.getAllFilteredProducts.collectLatest { pagginProductAdapter.submitData(it) } }
    }

    override fun onResume() {
        super.onResume()
        prefs.putString(Constants.slug, slug)
        prefs.putString(Constants.itemId, categoryId)
        if (prefs.getString("shortingValue") == order) return
        order = prefs.getString("shortingValue")
        pagginProductAdapter.refresh()
    }

    override fun _clickProduct(value: Int) = openProductDetails(value)
}

/** The product details screen for product [id], which (as from the bottom menu) reads the id from pref itemId. */
internal fun Fragment.openProductDetails(id: Int) {
    NewSharedPreference.getInstance().putString(Constants.itemId, id.toString())
    startActivity(Intent(requireContext(), CustomerProductDetailsActivityByFragment::class.java))
}
