/*
 * Binds paged WooCommerce product items to rows showing the first image, the name and a
 * currency-prefixed price, and reports the tapped product's id through an optional callback.
 * Paging delivers items through getItem, and the diff callback matches rows by id and redraws them
 * only when the name or price changes.
 */
package co.solnoro.Mvvm.adapter.ProductPaggingAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.solnoro.Mvvm.model.response.ProductPaggingViewModel.ProductPaggingResonseModel
import co.solnoro.Mvvm.presenter.ClickProductDetailsPage
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.R
import com.bumptech.glide.Glide
import javax.inject.Inject

/** Product rows (image, name, price) of a paged product list; a tap goes to [clickProductDetailsPage]. */
class PagginProductAdapter @Inject constructor() :
    PagingDataAdapter<ProductPaggingResonseModel, PagginProductAdapter.ProductHolder>(SameProduct) {

    /**
     * The screen sets this after construction, and while it is null, taps do nothing.
     */
    var clickProductDetailsPage: ClickProductDetailsPage? = null

    class ProductHolder(view: View) : RecyclerView.ViewHolder(view) {
        val productImage: ImageView = view.findViewById(R.id.productImage)
        val productName: TextView = view.findViewById(R.id.productName)
        val productPrice: TextView = view.findViewById(R.id.productPrice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProductHolder(LayoutInflater.from(parent.context).inflate(R.layout.product_list_item, parent, false))

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {
        // Null for a placeholder that is not loaded yet, so the row is left as it was.
        val product = getItem(position) ?: return
        holder.productName.text = product.name
        // A missing or empty price shows nothing rather than a bare symbol, and price "9.99" with
        // symbol "$" shows "$9.99".
        holder.productPrice.text = if (product.price.isNullOrEmpty()) "" else Constants.currencySymbol + product.price
        Glide.with(holder.productImage).load(product.images?.firstOrNull()?.src).placeholder(R.drawable.placeholder)
            .into(holder.productImage)
        holder.itemView.setOnClickListener { clickProductDetailsPage?._clickProduct(product.id) }
    }

    private object SameProduct : DiffUtil.ItemCallback<ProductPaggingResonseModel>() {
        override fun areItemsTheSame(old: ProductPaggingResonseModel, new: ProductPaggingResonseModel) = old.id == new.id
        /**
         * A change to the images alone does not count as a content change, so such a row is not
         * redrawn.
         */
        override fun areContentsTheSame(old: ProductPaggingResonseModel, new: ProductPaggingResonseModel) =
            old.name == new.name && old.price == new.price
    }
}
