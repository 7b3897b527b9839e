/*
 * Shows each NewlyModel item as a card with its name and a fixed placeholder image, and shows a
 * toast with the card's title on tap.
 */
package co.solnoro.dummyDashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import co.solnoro.R
import co.solnoro.dummyDashboard.dummyModel.NewlyModel

import java.util.ArrayList

class SectionListDataAdapter_NewlyAdded(private val mContext: Context, private val itemsList: ArrayList<NewlyModel>?) : RecyclerView.Adapter<SectionListDataAdapter_NewlyAdded.SingleItemRowHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SingleItemRowHolder {

        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.list_single_card_7, null)
        return SingleItemRowHolder(v)
    }

    override fun onBindViewHolder(holder: SingleItemRowHolder, position: Int) {

        // getItemCount returns 0 for a null list, so binding runs only when a list exists.
        val singleItem = itemsList!![position]

        holder.tvTitle.text = singleItem.name
        // The image is always the placeholder drawable, whatever the item.
        holder.itemImage.setImageResource(R.drawable.placeholder)
    }

    override fun getItemCount(): Int {
        return itemsList?.size ?: 0
    }

    inner class SingleItemRowHolder(view: View) : RecyclerView.ViewHolder(view) {
        var itemImage: ImageView
        var tvTitle: TextView

        init {
            tvTitle = view.findViewById<View>(R.id.tvTitle) as TextView
            itemImage = view.findViewById<View>(R.id.blogImage) as ImageView

            // The listener is set once per holder and reads tvTitle when tapped, so after
            // recycling it shows the name bound most recently.
            view.setOnClickListener { v -> Toast.makeText(v.context, tvTitle.text, Toast.LENGTH_SHORT).show() }
        }
    }


}
