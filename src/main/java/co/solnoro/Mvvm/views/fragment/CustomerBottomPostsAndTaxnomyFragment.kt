/*
 * Fills one list according to the bottom item's type read from the preferences. A taxonomy shows
 * its terms as text rows. A search shows a search box whose results become text rows. Any other
 * type lists the post type's items through a post adapter. Each branch observes one of the view
 * model's live lists before it starts its fetch. Tapping an item opens it through OpenPostClick
 * with the rest base. Tapping a term rewrites the shared preferences and starts PostTypeActivity.
 */
package co.solnoro.Mvvm.views.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solnoro.Mvvm.adapter.PostAdapter.OpenPostClick
import co.solnoro.Mvvm.adapter.PostAdapter.PagginPostAdapter
import co.solnoro.Mvvm.model.response.TaxonomyAndPostResponse.CategoriesTaxonomy
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.activity.BlogList.BlogListViewModel
import co.solnoro.Mvvm.views.activity.PostType.PostTypeActivity
import co.solnoro.R
import java.net.URLEncoder

/**
 * A bottom item of another post type, taxonomy or search (pref bottomItemType "post_type", "taxonomy", "search"), under
 * its name: the items of its post type (pref rest_base); the terms of its taxonomy, a tap opening the term's items;
 * a search box over its post type (pref slug). An item opens in its web-view form.
 */
class CustomerBottomPostsAndTaxnomyFragment : Fragment() {
    private val viewModel: BlogListViewModel by viewModels()
    /**
     * A getter, so every use asks for the instance again rather than holding one.
     */
    private val prefs get() = NewSharedPreference.getInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_customer_blog_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id._textHeading).text = prefs.getString(Constants.item_name)
        // A missing rest_base becomes the empty string, and that string then goes into the request
        // paths and the click handler.
        val restBase = prefs.getString(Constants.rest_base).orEmpty()
        val open = OpenPostClick(requireContext(), restBase)
        val list = view.findViewById<RecyclerView>(R.id._recyclerPosts)
        list.layoutManager = LinearLayoutManager(requireContext())
        // Any value other than taxonomy or search, null included, takes the last branch and lists
        // the post type's items.
        when (prefs.getString(Constants.bottomItemType)) {
            "taxonomy" -> {
                // Every answer replaces the adapter with a new TextRows built from pairs of a name
                // and a tap action. A null name shows as empty text.
                viewModel.taxonomyTagsResponseModel.observe(viewLifecycleOwner) { terms ->
                    list.adapter = TextRows(terms.map { it.name.orEmpty() to { openTerm(it) } })
                }
                // In this branch the rest base names the taxonomy whose terms are fetched.
                viewModel.fetchTaxonomyCategoryList(restBase)
            }
            "search" -> {
                viewModel.searchListResponseModel.observe(viewLifecycleOwner) { found ->
                    list.adapter = TextRows(found.map { it.title.orEmpty() to { open.adapterClickBlog(it.url.orEmpty(), it.id.toString(), it.title.orEmpty()) } })
                }
                view.findViewById<EditText>(R.id._editSearch).apply {
                    visibility = View.VISIBLE
                    setOnEditorActionListener { field, action, _ ->
                        if (action != EditorInfo.IME_ACTION_SEARCH || field.text.isBlank()) return@setOnEditorActionListener false
                        // For slug product and the text red tea, the path is
                        // search?subtype=product&search=red+tea.
                        viewModel.fetchSearchList("search?subtype=" + prefs.getString(Constants.slug) + "&search=" +
                            URLEncoder.encode(field.text.toString().trim(), "UTF-8"))
                        true
                    }
                }
            }
            else -> {
                val adapter = PagginPostAdapter().apply { blogClickInterface = open }
                list.adapter = adapter
                // One non-paged PagingData, so the whole answer shows at once and nothing more
                // loads on scrolling.
                viewModel.taxonomyResponseModel.observe(viewLifecycleOwner) { adapter.submitData(viewLifecycleOwner.lifecycle, PagingData.from(it)) }
                // The path is the rest base followed by a question mark, for example posts?.
                viewModel.fetchTaxonomyList("$restBase?")
            }
        }
    }

    /** The term's items: handed on as the bottom menu hands on a taxonomy item with a term (rest_base stays the taxonomy's). */
    private fun openTerm(term: CategoriesTaxonomy) {
        // From now on the shared bottom item type reads post_type, so the new activity lists items
        // instead of terms, and so would this fragment if its view were created again. rest_base
        // is left as the taxonomy's, and the term's id goes into itemId.
        prefs.putString(Constants.bottomItemType, "post_type")
        prefs.putString(Constants.itemId, term.id.toString())
        prefs.putString(Constants.item_title, term.name)
        prefs.putString(Constants.item_name, term.name)
        startActivity(Intent(requireContext(), PostTypeActivity::class.java))
    }
}
