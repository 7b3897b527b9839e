package co.solnoro.Mvvm.adapter.ProductPaggingAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.solnoro.Mvvm.model.response.ProductPaggingViewModel.ProductPaggingResonseModel
import javax.inject.Inject

/** Rows of products: name and price. */
class PagginProductAdapter @Inject constructor() :
    PagingDataAdapter<ProductPaggingResonseModel, PagginProductAdapter.Row>(Same) {

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
        val price: TextView = view.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val product = getItem(position) ?: return
        holder.name.text = product.name
        holder.price.text = product.price
    }

    private object Same : DiffUtil.ItemCallback<ProductPaggingResonseModel>() {
        override fun areItemsTheSame(a: ProductPaggingResonseModel, b: ProductPaggingResonseModel) = a.id == b.id
        override fun areContentsTheSame(a: ProductPaggingResonseModel, b: ProductPaggingResonseModel) = a.id == b.id
    }
}
