package co.solnoro.Mvvm.views.fragment

import androidx.fragment.app.Fragment

// The screens that the home screen's bottom bar opens and that are not written yet: each stands here
// only as the class its caller names, and shows nothing (README lists them as not yet working).

class CustomerAllPagesFragment : Fragment()
class CustomerPostTypeFregment : Fragment()
class CustomerPageDetailsFragment : Fragment() {
    companion object {
        fun newInstance() = CustomerPageDetailsFragment()
    }
}

class CustomerBottomPostsAndTaxnomyFragment : Fragment()
