/*
 * Binds paged orders into rows and sends taps to listeners that the screen sets after
 * construction. PagingDataAdapter diffs pages with Same, matching items by id and comparing whole
 * models with ==. getItem may return null for a placeholder, and such a row is left unbound. Both
 * listeners are nullable, so taps made before they are set do nothing.
 */
package co.solnoro.Mvvm.adapter.MyOrders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.solnoro.Mvvm.adapter.PostAdapter.postDate
import co.solnoro.Mvvm.model.response.CustomerMyOrders.CustomerMyOrdersModel
import co.solnoro.Mvvm.presenter.CancelClick
import co.solnoro.Mvvm.presenter.ClickOrderDetails
import co.solnoro.R
import co.solnoro.Utils.Const
import javax.inject.Inject

/** Rows of orders (number, status, date, first item, total); a tap opens the order, a pending one can be cancelled. */
class MyOrderListPageAdapter @Inject constructor() : PagingDataAdapter<CustomerMyOrdersModel, MyOrderListPageAdapter.Row>(Same) {
    var clickOrderDetails: ClickOrderDetails? = null
    var cancelClick: CancelClick? = null

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val number: TextView = view.findViewById(R.id.orderId)
        val status: TextView = view.findViewById(R.id.orderStatus)
        val date: TextView = view.findViewById(R.id.orderDate)
        val item: TextView = view.findViewById(R.id.productName)
        val total: TextView = view.findViewById(R.id.totalPrice)
        val cancel: TextView = view.findViewById(R.id.cancleButtons)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.order_item_recycler_view, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        // A null item leaves a recycled row showing the previous order's text.
        val order = getItem(position) ?: return
        holder.number.text = "#" + order.id
        holder.status.text = order.status
        holder.date.text = postDate(order.date_created)
        // Empty line_items gives null text, which clears the row; a first item "Mug" with quantity
        // 2 shows "Mug × 2".
        holder.item.text = order.line_items.firstOrNull()?.let { "${it.name} × ${it.quantity}" }
        // trim drops the leading space when currency is missing, so a total of "12.00" alone shows
        // "12.00".
        holder.total.text = "${order.currency.orEmpty()} ${order.total.orEmpty()}".trim()
        // Visibility is reset on every bind, so recycled rows do not keep a stale cancel button.
        holder.cancel.visibility = if (order.status == Const.PENDING) View.VISIBLE else View.GONE
        holder.cancel.setOnClickListener { cancelClick?.cancelClick(order.id.toString()) }
        holder.itemView.setOnClickListener { clickOrderDetails?.clickOrderList(order.id.toString()) }
    }

    private object Same : DiffUtil.ItemCallback<CustomerMyOrdersModel>() {
        override fun areItemsTheSame(a: CustomerMyOrdersModel, b: CustomerMyOrdersModel) = a.id == b.id
        override fun areContentsTheSame(a: CustomerMyOrdersModel, b: CustomerMyOrdersModel) = a == b
    }
}
