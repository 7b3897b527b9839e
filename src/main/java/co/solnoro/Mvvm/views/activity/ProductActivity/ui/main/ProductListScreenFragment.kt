package co.solnoro.Mvvm.views.activity.ProductActivity.ui.main

import androidx.fragment.app.Fragment

/** The product list of a category: not written yet (README lists it as not yet working). */
class ProductListScreenFragment : Fragment() {
    companion object {
        fun newInstance() = ProductListScreenFragment()
    }
}
