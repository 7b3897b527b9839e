/*
 * Builds the home dashboard from the view model's dashboard list. Every product_categories section
 * becomes its own category adapter, and all of them are chained in one ConcatAdapter. Sections of
 * other kinds are filtered out here. The fragment serves as both click listeners the adapters
 * receive. View all swaps the category fragment into homeContainer. A single category writes the
 * preferences the product list reads, then starts it.
 */
package co.solnoro.Mvvm.views.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

import co.solnoro.Mvvm.adapter.DashBoardAdapters.DashBoardProductCategoryAdapter
import co.solnoro.Mvvm.presenter.ClickHomeProductCategory
import co.solnoro.Mvvm.presenter.ClickIndividualProductCategory
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.viewmodel.DashboardViewModel
import co.solnoro.Mvvm.views.activity.ProductActivity.ProductListScreen
import co.solnoro.R

/** The home dashboard: the store's sections, each product-category section in its own adapter. */
class CustomerHomeFragment : Fragment(), ClickHomeProductCategory, ClickIndividualProductCategory {
    companion object {
        fun newInstance() = CustomerHomeFragment()
    }

    private val viewModel: DashboardViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_customer_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val sections = view.findViewById<RecyclerView>(R.id.dashboardSections)
        // Each emission builds fresh adapters and replaces the previous ConcatAdapter whole.
        viewModel.dashboard.observe(viewLifecycleOwner) { list ->
            sections.adapter = ConcatAdapter(list.filter { it.section_name == "product_categories" }.map {
                // this is passed twice, once for each listener interface the fragment implements.
                DashBoardProductCategoryAdapter(ArrayList(), requireContext(), this, this)
                    .apply { updateAppList(it, it.section_label.orEmpty()) }
            })
        }
        // The fetch runs only when the view model holds no dashboard yet. The view model outlives
        // the view, so a recreated view reuses the last answer.
        if (viewModel.dashboard.value == null) viewModel.fetchDashboard()
    }

    /** "View all": the product categories in the home container, headed by the section's label. */
    override fun clickHomeProductCategory(iv_back: String, sectionLabel: String) {
        val fragment = CustomerProductCategoryFragment()
        fragment.arguments = Bundle().apply {
            putString(Constants.SECTION_NAME_LABEL, sectionLabel)
            putString("iv_back", iv_back)
        }
        // The category fragment takes homeContainer under the tag productcategory. Adding it to
        // the back stack lets back bring the dashboard again.
        parentFragmentManager.beginTransaction().replace(R.id.homeContainer, fragment, "productcategory")
            .addToBackStack(null).commit()
    }

    /** One category: the product list, which reads the category from the preferences as for a bottom-bar item. */
    override fun clickProductCategory(title: String, categoryId: Int) {
        // ProductListScreen reads slug, itemId and item_title, and these calls overwrite whatever
        // a bottom-bar item stored there before.
        NewSharedPreference.getInstance().putString(Constants.slug, "product_cat")
        NewSharedPreference.getInstance().putString(Constants.itemId, categoryId.toString())
        NewSharedPreference.getInstance().putString(Constants.item_title, title)
        startActivity(Intent(requireContext(), ProductListScreen::class.java))
    }
}
