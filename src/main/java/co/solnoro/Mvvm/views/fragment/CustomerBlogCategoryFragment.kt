/*
 * Loads the store's blog categories with RxJava. The endpoint is read from preference
 * getAllBlogCategoryApi and passed to AmsServices; the request runs on the IO scheduler and the
 * result is delivered on the main thread into an inner adapter. The subscription is held in a
 * CompositeDisposable that is cleared in onDestroyView, so a late result cannot touch a destroyed
 * view. Each row shows the category name and a pluralised post count, and a tap stores the
 * category and then opens CustomerBlogListActivity.
 */
package co.solnoro.Mvvm.views.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solnoro.Mvvm.model.response.CustomerCategoryResponse.CustomerCategoryResponseModel
import co.solnoro.Mvvm.services.AmsServices
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.activity.BlogList.CustomerBlogListActivity
import co.solnoro.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The store's blog categories (heading: the bottom item's name when given as SECTION_NAME_LABEL). A tap opens that
 * category's posts: the category goes to the preferences the post list reads, as the bottom menu's category items do.
 */
class CustomerBlogCategoryFragment : Fragment() {
    private val disposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_customer_blog_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id._textHeading).text =
            arguments?.getString(Constants.SECTION_NAME_LABEL) ?: getString(R.string.blog_categories)
        val list = view.findViewById<RecyclerView>(R.id._recyclerPosts)
        list.layoutManager = LinearLayoutManager(requireContext())
        // toString on the preference value turns a missing entry into the string "null" rather
        // than failing here.
        disposable.add(AmsServices().getCustomerBlogCatData(NewSharedPreference.getInstance().getString(Constants.getAllBlogCategoryApi).toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list.adapter = CategoryAdapter(it) }, { list.adapter = CategoryAdapter(emptyList()) }))
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the container usable. This matters because the field lives
        // as long as the fragment and the view may be created again.
        disposable.clear()
        super.onDestroyView()
    }

    /**
     * Writes all three preferences before startActivity, so the post list reads this category and
     * not an earlier one.
     */
    private fun open(category: CustomerCategoryResponseModel) {
        val prefs = NewSharedPreference.getInstance()
        prefs.putString(Constants.slug, "category")
        prefs.putString(Constants.itemId, category.id.toString())
        prefs.putString(Constants.item_title, category.name.orEmpty())
        startActivity(Intent(requireContext(), CustomerBlogListActivity::class.java))
    }

    /**
     * An inner class, so rows can call the fragment's open and use its resources.
     */
    private inner class CategoryAdapter(val categories: List<CustomerCategoryResponseModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = categories.size

        /**
         * The platform's two-line layout supplies text1 and text2. The holder caches nothing, so
         * views are looked up on each bind.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val category = categories[position]
            // A null count is treated as 0. For example, a count of 3 picks the locale's plural
            // form for 3 and fills in "3".
            val count = category.count ?: 0
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = category.name
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = resources.getQuantityString(R.plurals.post_count, count, count)
            holder.itemView.setOnClickListener { open(category) }
        }
    }

    companion object {
        fun newInstance() = CustomerBlogCategoryFragment()
    }
}
