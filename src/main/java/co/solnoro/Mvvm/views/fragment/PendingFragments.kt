package co.solnoro.Mvvm.views.fragment

import androidx.fragment.app.Fragment

// The screens that the home screen's bottom bar opens and that are not written yet: each stands here
// only as the class its caller names, and shows nothing (README lists them as not yet working).

class CustomerHomeFragment : Fragment() {
    companion object {
        fun newInstance() = CustomerHomeFragment()
    }
}

class CustomerCartFragment : Fragment()
class CustomerAllPagesFragment : Fragment()
class CustomerSettingsFragment : Fragment()
class CustomerMyAccountFragment : Fragment()
class CustomerBlogCategoryFragment : Fragment()
class CustomerBlogSearchFragment : Fragment()
class CustomerMyOrdersFragment : Fragment()
class CustomerWebviewFragment : Fragment()
class CustomerSideMenuFromBottomNaviagtionFragment : Fragment()
class CustomerChatFragment : Fragment()
class CustomerBlogDetailsCustomFragment : Fragment()
class CustomerBlogDetailsFragment : Fragment() {
    companion object {
        fun newInstance() = CustomerBlogDetailsFragment()
    }
}

class CustomerPostTypeFregment : Fragment()
class CustomerProductDetailsFragment : Fragment() {
    companion object {
        fun newInstance() = CustomerProductDetailsFragment()
    }
}

class CustomerPageDetailsFragment : Fragment()
class CustomerBottomPostsAndTaxnomyFragment : Fragment()
class CustomerBlogPaggereFregment : Fragment()
