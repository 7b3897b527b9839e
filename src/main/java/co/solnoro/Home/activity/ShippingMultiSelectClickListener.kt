/*
 * Opens a searchable multi-select dialog over activity.shippingMultipleOptions for the shipping
 * field at stateIndex. The adapter is kept on the activity as shippingAdapter, and a set of chosen
 * values grows and shrinks with each item click. That set restores the row checks after every
 * filter pass. OK joins the chosen values into shippingMultiSelectEdittext and copies that text
 * into the shipping key and value of applicableShippingReq. For custom fields the text also goes
 * into hashMap. Cancel writes nothing.
 */
package co.solnoro.Home.activity

import android.app.Dialog
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import co.solnoro.R
import java.util.Arrays

class ShippingMultiSelectClickListener(
    private val activity: NewCheckoutActivity,
    private val stateIndex: Int
) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        activity.sSelectView = view
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.multi_select_dialog)

        dialog.setCancelable(true)
        dialog.show()
        val searchView = dialog.findViewById<View>(R.id.search_view) as SearchView
        val lv = dialog.findViewById<View>(R.id.list) as ListView
        val ok = dialog.findViewById<View>(R.id.ok) as Button
        // Loaded from assets on each click and applied to both buttons and, through getView, to
        // every list row.
        val tf = Typeface.createFromAsset(activity.assets, "fonts/Poppins-Regular.ttf")
        ok.typeface = tf
        val cancel = dialog.findViewById<View>(R.id.cancel) as Button
        cancel.typeface = tf
        searchView.isActivated = true
        searchView.queryHint = activity.getString(R.string.type_your_keyword)
        // Expanding the view and clearing iconified opens the query field as soon as the dialog
        // shows.
        searchView.onActionViewExpanded()
        searchView.isIconified = false
        searchView.isFocusable = false
        searchView.requestFocusFromTouch()
        activity.shippingAdapter = object : ArrayAdapter<String>(
            activity,
            android.R.layout.simple_list_item_multiple_choice,
            activity.shippingMultipleOptions!!
        ) {
            // Only the typeface of the stock text1 row is changed; the text and check mark come
            // from the standard multiple-choice layout.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                (view.findViewById<View>(android.R.id.text1) as TextView).typeface = tf
                return view
            }
        }

        lv.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        lv.adapter = activity.shippingAdapter
        // The checked items by value: filtering moves items to other positions.
        val chosen = LinkedHashSet<String?>()
        lv.setOnItemClickListener { _, _, position, _ ->
            val item = activity.shippingAdapter!!.getItem(position)
            // By the time this runs the ListView has already toggled the row, so isItemChecked
            // tells whether the value was just checked or unchecked.
            if (lv.isItemChecked(position)) chosen.add(item) else chosen.remove(item)
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Filtering runs asynchronously and changes which item sits at each list position,
                // so the checks are set again from the chosen items once it is done.
                activity.shippingAdapter!!.filter.filter(newText) {
                    (0 until lv.count).forEach { lv.setItemChecked(it, activity.shippingAdapter!!.getItem(it) in chosen) }
                }
                // Returning false below leaves the SearchView to handle the query change in its
                // default way.
                lv.visibility = View.VISIBLE
                return false
            }
        })
        // Dismissing drops the chosen set with the dialog, so nothing is written to the activity.
        cancel.setOnClickListener { dialog.dismiss() }
        ok.setOnClickListener {
            // The chosen items in the order they were checked, also those a filter hides.
            val stringArrayList = ArrayList<String?>()
            stringArrayList.addAll(chosen)
            // Arrays.toString turns the array into a bracketed, comma-separated string. For
            // example, choosing A then B gives [A, B], which becomes A, B once the brackets are
            // removed. An empty selection gives [] and so an empty text.
            val chosenArray = arrayOfNulls<String>(stringArrayList.size)
            for (g in stringArrayList.indices) {
                chosenArray[g] = stringArrayList[g]
            }
            val strArray = Arrays.toString(chosenArray)
            Log.e("SelectedString", strArray)
            activity.shippingMultiSelectEdittext!!.setText(strArray.replace("[", "").replace("]", ""))

            activity.applicableShippingReq.shipping.key =
                activity.customCheckoutData!!.checkout_shipping_fields[stateIndex].field_name
            activity.applicableShippingReq.shipping.value =
                activity.shippingMultiSelectEdittext!!.text.toString()
            // The stored value is the edit text's content, so hashMap gets an entry only for a
            // custom field with at least one chosen item.
            if (activity.customCheckoutData!!.checkout_shipping_fields[stateIndex].custom &&
                activity.shippingMultiSelectEdittext!!.getText().toString()!="") {
                activity.hashMap.put(
                    activity.applicableShippingReq.shipping.key,
                    activity.applicableShippingReq.shipping.value
                )
            }

            dialog.dismiss()
        }
    }
}
