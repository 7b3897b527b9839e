/*
 * Forwards every change of the search text to the checkout's shipping adapter filter and shows the
 * list. Submitting adds nothing.
 */
package co.solnoro.Mvvm.views.activity.Checkout

import android.view.View
import android.widget.ListView

import androidx.appcompat.widget.SearchView

class CustomerCustomCheckoutShippingSearchListener(checkout: CustomerCustomCheckout, list: ListView) : SearchView.OnQueryTextListener {

    private val checkout: CustomerCustomCheckout = checkout
    private val list: ListView = list

    override fun onQueryTextChange(newText: String?): Boolean {
        // Throws if the checkout's shipping adapter is still null, so it must be set before
        // typing. A null or empty query restores every item.
        checkout.shippingAdapter!!.filter.filter(newText)
        list.visibility = View.VISIBLE
        // False leaves default handling to the search view.
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }
}
