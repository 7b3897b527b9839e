package co.solnoro.Utils

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.solnoro.Home.activity.ActivityShorting
import co.solnoro.R

/**
 * The sort screen's rows, one per label of the store's catalog-order setting; a tap hands the label and its
 * orderby id (the fixed "Sort by price (desc)" row is price-desc) to [ActivityShorting.setSortType].
 */
class MyAdapter_sortTypes(private val activity: ActivityShorting, private val sortTypes: ArrayList<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val ids = SharedPreference.getInstance().wooCommerceSettingsList
        .lastOrNull { it.id == "woocommerce_default_catalog_orderby" }?.options
        ?.let { mapOf(it.price to "price", it.date to "date", it.rating to "rating", it.popularity to "popularity", it.menu_order to "menu_order") }
        .orEmpty()

    override fun getItemCount() = sortTypes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.sort_type_item, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val label = sortTypes[position]
        (holder.itemView as TextView).text = label
        holder.itemView.setOnClickListener { activity.setSortType(label, ids[label] ?: "price-desc") }
    }
}
