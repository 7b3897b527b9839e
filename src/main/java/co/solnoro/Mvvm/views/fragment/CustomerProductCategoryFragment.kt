/*
 * Fetches the categories in one RxJava request on the IO scheduler and shows them on the main
 * thread, through a private adapter built from that list. The subscription is kept in a
 * CompositeDisposable and cleared when the view is destroyed, so a late answer does not reach a
 * dead view. A tap writes product_cat, the id and the name to the prefs, then starts
 * ProductListScreen.
 */
package co.solnoro.Mvvm.views.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solnoro.Mvvm.model.response.CustomerCategoryResponse.CustomerCategoryResponseModel
import co.solnoro.Mvvm.presenter.CategoryClickMethod
import co.solnoro.Mvvm.services.AmsServices
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.activity.ProductActivity.ProductListScreen
import co.solnoro.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** The store's product categories (subcategories indented under their parent); a tap lists that category's products. */
class CustomerProductCategoryFragment : Fragment(), CategoryClickMethod {
    private val disposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.customer_product_category_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A section name passed in the arguments replaces the default category title.
        view.findViewById<TextView>(R.id.categoryTitle).text =
            arguments?.getString(Constants.SECTION_NAME_LABEL) ?: getString(R.string.menu_category)
        val list = view.findViewById<RecyclerView>(R.id.categoryList)
        list.layoutManager = LinearLayoutManager(requireContext())
        // This is a single request with per_page=100, and no further pages are fetched. On error
        // the list stays without an adapter and the error is only logged.
        disposable.add(AmsServices().getCustomerMenuCatData(
            NewSharedPreference.getInstance().getString(Constants.customerGetAllCategoryApi) + "?per_page=100")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list.adapter = CategoryAdapter(it, this) }, { Log.e("ProductCategories", it.toString()) }))
    }

    override fun onDestroyView() {
        // The code uses clear rather than dispose, so the same CompositeDisposable can take a new
        // subscription if the view is created again.
        disposable.clear()
        super.onDestroyView()
    }

    /** Opens the products of category [value] (with its subcategories'), titled [name]. */
    override fun _categoryClickMethod(value: Int, name: String, type: Int, position: Int) {
        val prefs = NewSharedPreference.getInstance()
        // These three prefs together name the term for the next screen. Slug product_cat marks it
        // as a product category.
        prefs.putString(Constants.slug, "product_cat")
        prefs.putString(Constants.itemId, value.toString())
        prefs.putString(Constants.item_name, name)
        startActivity(Intent(requireContext(), ProductListScreen::class.java))
    }

    private class CategoryAdapter(private val categories: List<CustomerCategoryResponseModel>, private val click: CategoryClickMethod) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = categories.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.product_category_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val category = categories[position]
            // The depth counts parents found in this same list. The sequence walks up from the
            // category until a parent id matches no entry, e.g. top level 0, child 1, grandchild
            // 2. A parent missing from the fetched list cuts the depth short.
            val depth = generateSequence(category) { c -> categories.find { it.id == c.parent } }.count() - 1
            val view = holder.itemView
            // Start padding grows with depth, using the end padding as the unit. With end padding
            // 16, depth 0 gives 16, depth 1 gives 48 and depth 2 gives 80. It is recomputed from
            // the unchanged end padding on every bind, so recycled rows don't keep an old indent.
            view.setPaddingRelative(view.paddingEnd * (1 + 2 * depth), view.paddingTop, view.paddingEnd, view.paddingBottom)
            view.findViewById<TextView>(R.id.categoryName).text = category.name
            view.findViewById<TextView>(R.id.categoryCount).text = category.count.toString()
            // A null name is passed as empty, and the type argument carries the parent id.
            view.setOnClickListener { click._categoryClickMethod(category.id, category.name ?: "", category.parent, position) }
        }
    }
}
