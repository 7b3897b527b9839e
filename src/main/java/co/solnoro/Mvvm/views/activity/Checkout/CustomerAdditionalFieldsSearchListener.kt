/*
 * Forwards every change of the search text to the activity's adapter filter and shows the list.
 * Submitting adds nothing.
 */
package co.solnoro.Mvvm.views.activity.Checkout

import android.view.View
import android.widget.ListView

import androidx.appcompat.widget.SearchView

class CustomerAdditionalFieldsSearchListener(activity: CustomerAdditionalFieldsActivity, list: ListView) : SearchView.OnQueryTextListener {

    private val activity: CustomerAdditionalFieldsActivity = activity
    private val list: ListView = list

    override fun onQueryTextChange(newText: String?): Boolean {
        // Throws if the activity's adapter is still null, so the adapter must be set before typing
        // starts. A null or empty query restores the full list.
        activity.adapter!!.filter.filter(newText)
        list.visibility = View.VISIBLE
        // False leaves default handling to the search view.
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }
}
