/*
 * Renders each string of the list as a multiple-choice row using the platform's stock layout, and
 * sets the given typeface on the row's text view every time a row is built or reused. The stored
 * activity reference is never read.
 */
package co.solnoro.Mvvm.views.activity.Checkout

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class CustomerAdditionalFieldsFontAdapter(activity: CustomerAdditionalFieldsActivity, font: Typeface, list: List<String>) : ArrayAdapter<String>(activity, android.R.layout.simple_list_item_multiple_choice, list) {

    private val activity: CustomerAdditionalFieldsActivity = activity
    private val font: Typeface = font

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        ((view.findViewById<View>(android.R.id.text1)) as TextView).typeface = this.font
        return view
    }
}
