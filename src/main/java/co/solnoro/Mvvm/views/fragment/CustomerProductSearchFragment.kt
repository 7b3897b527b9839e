/*
 * Runs a paged product search and, while no term is set, lists the recent searches, which are kept
 * in a preference as a JSON array. search resets the search state, puts the term at the front of
 * the recent list and asks for the first page. onLoadMore asks for the next page of 20 once the
 * results list can scroll no further, and adds that page to found. Every change ends in show,
 * which hands the whole list loaded so far to the adapter and chooses between the results, the "no
 * products" text and the recent list. request holds the one call in flight; a new search or the
 * view's destruction disposes it.
 */
package co.solnoro.Mvvm.views.fragment

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solnoro.Mvvm.adapter.ProductPaggingAdapter.PagginProductAdapter
import co.solnoro.Mvvm.model.response.ProductPaggingViewModel.ProductPaggingResonseModel
import co.solnoro.Mvvm.presenter.ClickProductDetailsPage
import co.solnoro.Mvvm.presenter.OnLoadMoreListener
import co.solnoro.Mvvm.presenter.RemoveSearchItemClick
import co.solnoro.Mvvm.presenter.SearchItemClick
import co.solnoro.Mvvm.services.AmsServices
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.activity.ProductActivity.ui.main.openProductDetails
import co.solnoro.R
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Product search: the products matching the search term, 20 a page (the next at the end of the list); before a
 * search, the recent searches (pref "recentSearches", newest first) to run again or remove.
 */
class CustomerProductSearchFragment : Fragment(), SearchItemClick, RemoveSearchItemClick, OnLoadMoreListener,
    ClickProductDetailsPage {

    private val results = PagginProductAdapter()
    /**
     * Every product loaded so far for the current term, in page order; show hands the adapter a
     * copy of it each time.
     */
    private val found = ArrayList<ProductPaggingResonseModel>()
    private var term = ""
    /**
     * Pages loaded so far; the next request asks for page + 1.
     */
    private var page = 0
    /**
     * Whether another page may exist: false for a blank term and after any page shorter than 20.
     */
    private var more = false
    /**
     * The current or last call; onLoadMore treats a call that is not yet disposed as a page still
     * loading.
     */
    private var request: Disposable? = null
    private lateinit var searchField: EditText
    private lateinit var recent: RecyclerView
    private lateinit var noProducts: TextView

    /**
     * The list is read and parsed again on each get, and a missing preference reads as "[]", which
     * gives an empty list; each set writes the whole list back.
     */
    private var recentSearches: List<String>
        get() = Gson().fromJson(NewSharedPreference.getInstance().getString("recentSearches") ?: "[]", Array<String>::class.java).toList()
        set(value) = NewSharedPreference.getInstance().putString("recentSearches", Gson().toJson(value))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.customer_product_search_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        searchField = view.findViewById(R.id.searchField)
        recent = view.findViewById(R.id.recentSearches)
        noProducts = view.findViewById(R.id.noProducts)
        // Returning true only for the search action consumes it; other editor actions keep their
        // default handling.
        searchField.setOnEditorActionListener { _, action, _ ->
            (action == EditorInfo.IME_ACTION_SEARCH).also { if (it) search(searchField.text.toString()) }
        }
        view.findViewById<View>(R.id.searchButton).setOnClickListener { search(searchField.text.toString()) }
        recent.layoutManager = LinearLayoutManager(requireContext())
        results.clickProductDetailsPage = this
        view.findViewById<RecyclerView>(R.id.searchResults).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = results
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(list: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) is false at the bottom or when the list is too short
                    // to scroll; onLoadMore's own guard drops the repeats while a page loads.
                    if (!list.canScrollVertically(1)) onLoadMore()
                }
            })
        }
        show()
    }

    override fun onDestroyView() {
        // Disposing here stops a late answer from calling show after the view and its lifecycle
        // owner are gone.
        request?.dispose()
        super.onDestroyView()
    }

    /** Shows the products matching [text]; a blank text shows none. */
    private fun search(text: String) {
        // Dropping the call in flight keeps pages of the old term from being added to the new
        // results.
        request?.dispose()
        term = text.trim()
        page = 0
        more = term.isNotEmpty()
        found.clear()
        // Example: with recent ["a","b"], searching "b" gives ["b","a"], so a repeated term moves
        // to the front instead of appearing twice; a blank term is not recorded.
        if (term.isNotEmpty()) recentSearches = listOf(term) + (recentSearches - term)
        show()
        // For a blank term more is false, so this returns at once and show has already cleared the
        // results.
        onLoadMore()
    }

    /** Loads the next page of the search, if there is one and none is loading. */
    override fun onLoadMore() {
        // A finished Single subscription reports itself disposed, so this blocks only while a page
        // is loading; after a failure, the next scroll to the bottom tries the same page again.
        if (!more || request?.isDisposed == false) return
        // Example: the term "red shoes" after one page gives
        // "search=red%20shoes&page=2&per_page=20".
        request = AmsServices().getProductSearchList("search=" + Uri.encode(term) + "&page=" + (page + 1) + "&per_page=20")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ products ->
                page++
                more = products.size == 20
                // A page of exactly 20 keeps more true, so 40 results in all lead to a third,
                // empty request, which then sets more false.
                found.addAll(products)
                show()
            }, { Log.e("ProductSearch", it.toString()) })
    }

    private fun show() {
        results.submitData(viewLifecycleOwner.lifecycle, PagingData.from(found.toList()))
        // The text shows only when a search has ended with nothing. While the first page loads,
        // more is still true, so the text stays hidden.
        noProducts.visibility = if (term.isNotEmpty() && !more && found.isEmpty()) View.VISIBLE else View.GONE
        recent.visibility = if (term.isEmpty()) View.VISIBLE else View.GONE
        // A new adapter on each show makes removed and newly added terms appear at once.
        recent.adapter = RecentAdapter(recentSearches)
    }

    /**
     * value_ is searched and text goes into the field; the recent list passes the same term as
     * both.
     */
    override fun searchClick(value_: String, text: String) {
        searchField.setText(text)
        search(value_)
    }

    /**
     * The parameter shadows the term field; only the saved list changes, and the current search is
     * kept.
     */
    override fun remove(term: String) {
        recentSearches = recentSearches - term
        show()
    }

    override fun _clickProduct(value: Int) = openProductDetails(value)

    /**
     * Binds the snapshot of terms it was built with; show replaces it with a new adapter instead
     * of updating it.
     */
    private inner class RecentAdapter(private val terms: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = terms.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.recent_search_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val text = holder.itemView.findViewById<TextView>(R.id.recentSearchText)
            text.text = terms[position]
            // Taps go through the fragment's own searchClick and remove, the same path as the
            // interface calls.
            text.setOnClickListener { searchClick(terms[position], terms[position]) }
            holder.itemView.findViewById<View>(R.id.recentSearchRemove).setOnClickListener { remove(terms[position]) }
        }
    }
}
