/*
 * Binds a list of orders into RecyclerView rows. Each row shows the order number, a colored status
 * label, the date, the total, and the first line item's name, price, quantity and image, plus a
 * nested vertical list built from all of the order's line items. Prices go through one shared
 * two-decimal NumberFormat and are placed around Constants.currencySymbol by a currency position
 * read once from stored WooCommerce settings when the adapter is built. Tapping a row opens
 * OrderDetailsActivity with the serialized order, and the pay button of a pending order opens a
 * WebViewActivity on the order-pay page. Callers can append orders and add or remove an empty
 * trailing item as a loading footer.
 */
package co.solnoro.Utils

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.solnoro.CustomViews.AppTextViewMedium
import co.solnoro.Home.activity.MyOrdersActivity
import co.solnoro.Home.activity.OrderDetailsActivity
import co.solnoro.Home.activity.WebViewActivity
import co.solnoro.ListviewAdapter
import co.solnoro.ModelClasses.Orders.Data
import co.solnoro.ModelClasses.Orders.Line_items
import co.solnoro.ModelClasses.StoreModel.BaseStyle
import co.solnoro.ModelClasses.StoreModel.StoreData
import co.solnoro.ModelClasses.StoreModel.Theme
import co.solnoro.ModelClasses.WooCommerceSettings
import co.solnoro.R
import co.solnoro.Utils.Network.API
import co.solnoro.constants.Constants

import com.bumptech.glide.Glide

import java.io.Serializable
import java.text.NumberFormat
import java.util.Locale

/**
 * Holds the caller's order list directly, so addModel and removeLoadingFooter change that same
 * list and send the matching notify calls. The context must be a MyOrdersActivity, because row and
 * pay clicks cast it to start activities.
 */
class MyAdapter_myOrder(
    internal var context: Context,
    internal val myOrderResultDataArraylist:  ArrayList<Data>,
    private val animationUp: Animation,
    private val animationDown: Animation,
    private val clickListener: ItemClickListener
) : RecyclerView.Adapter<MyAdapter_myOrder.MyOrderViewHolder>() {
    private var dff: ArrayList<Line_items>?=null

    /**
     * Read only from the cancel button's click lambda. onCreateViewHolder assigns it from the
     * constructor's clickListener on every call, so it is set before any holder exists and
     * replaces whatever setItemClickListener stored earlier.
     */
    private lateinit var onItemClickListener: ItemClickListener
    private var adapter: ListviewAdapter? = null
    /**
     * Rebuilt on each bind for the row being bound and then attached to that row's nested list, so
     * it only refers to the most recently bound order.
     */
    private var orderlistadpter: MyOrderList_adapter? = null
    private val COUNTDOWN_RUNNING_TIME = 500
    private var isLoadingAdded = false
    /**
     * English grouping with exactly two fraction digits, which the init block below sets: 1234.5
     * shows as 1,234.50 and 3 shows as 3.00.
     */
    private val f: NumberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH)
    /**
     * Shared across binds: onBindViewHolder overwrites it with the current order's line items
     * before reading them, so its contents belong to the row being bound.
     */
    private var line_itemsArrayList: ArrayList<Line_items>?= ArrayList()

    /**
     * A listener set here is replaced by the constructor's clickListener as soon as
     * onCreateViewHolder runs.
     */
    fun setItemClickListener(clickListener: ItemClickListener) {
        onItemClickListener = clickListener
    }
    /**
     * Fixes every formatted price and total to two decimals.
     */
    init {
        f.minimumFractionDigits = 2
        f.maximumFractionDigits = 2
    }

    /**
     * Looks up the row views once per inflated layout; the nested list receives a new layout
     * manager and adapter on every bind.
     */
    inner class MyOrderViewHolder(layoutView: View) : RecyclerView.ViewHolder(layoutView) {

        internal var orderId: TextView = itemView.findViewById<View>(R.id.orderId) as TextView
        internal var orderStatus: TextView =
            itemView.findViewById<View>(R.id.orderStatus) as TextView
        internal var totalPrice: TextView = itemView.findViewById<View>(R.id.totalPrice) as TextView
        internal var payButton: TextView = itemView.findViewById<View>(R.id.payButton) as TextView
        internal var cancelButton: TextView = itemView.findViewById<View>(R.id.cancleButtons) as TextView
        internal var orderDate: TextView = itemView.findViewById<View>(R.id.orderDate) as TextView
        internal var productImage: ImageView = itemView.findViewById<View>(R.id.blogImage) as ImageView
        internal var productName: AppTextViewMedium = itemView.findViewById<View>(R.id.productName) as AppTextViewMedium
        internal var productPrice: AppTextViewMedium = itemView.findViewById<View>(R.id.productPrice) as AppTextViewMedium
        internal var productQty: TextView = itemView.findViewById<View>(R.id.productQty) as TextView
        internal lateinit var myOrdersRecyclerViewadapter: RecyclerView


        init {
            myOrdersRecyclerViewadapter = itemView.findViewById<View>(R.id.myOrdersRecyclerViewadapter) as RecyclerView

            // Reports the holder's current adapter position, so the listener gets the row index at
            // click time rather than at bind time.
            cancelButton.setOnClickListener { v -> onItemClickListener.onItemClick(v, adapterPosition) }

            // Passes the whole order at the holder's current position to the details screen, under
            // the key orderlist inside the Constants.EXTRAS bundle.
            itemView.setOnClickListener(View.OnClickListener
            {
                val intent = Intent(context, OrderDetailsActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("orderlist", myOrderResultDataArraylist[position] as Serializable)
                intent.putExtra(Constants.EXTRAS, bundle)
                (context  as MyOrdersActivity).startActivity(intent)
            })


        }


    }


    /**
     * Refreshes onItemClickListener from the constructor argument before the holder is built, so
     * the cancel lambda created in the holder's init has a listener to call.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyOrderViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.order_item_recycler_view, parent, false)
        onItemClickListener = clickListener
        return MyOrderViewHolder(v)
    }

    /**
     * Everything below runs only when the order has a line_items list; for an order without one,
     * the holder's views are left as they were.
     */
    override fun onBindViewHolder(holder: MyOrderViewHolder, position: Int) {
        var orderlistObj = myOrderResultDataArraylist[position]

        if(orderlistObj!!.line_items != null) {
        line_itemsArrayList =  orderlistObj!!.line_items!!

        // The selected store's theme is looked up on every bind. A missing store or theme falls
        // back to new StoreData and Theme objects, whose base_style decides whether the pay button
        // is restyled.
        baseStyle=((SharedPreference.getInstance().selectedStore ?: StoreData()).theme ?: Theme()).base_style



        if(baseStyle != null){
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.RECTANGLE
            // The pay button becomes a rounded rectangle in the theme's button color, and its text
            // takes button_text_color; either missing color falls back to #000000.
            shape.setColor(Color.parseColor(baseStyle!!.button_color?:"#000000"))

            shape.cornerRadius = 10f
            holder.payButton.background=(shape)
            holder.payButton.setTextColor(Color.parseColor(baseStyle!!.button_text_color?:"#000000"))



        }

        holder.orderId.text = "#" + orderlistObj.id
        // Hidden before the status branches, and every branch either hides it again or leaves it
        // hidden, so the cancel button is never visible after a bind.
        holder.cancelButton.visibility = View.GONE

            // For pending, completed, processing and on-hold, the first letter comes from the
            // localized string and the rest comes from the raw status. With status pending and a
            // string starting with P, the label is P plus ending. Only this branch shows the pay
            // button.
            if (orderlistObj.status == Const.PENDING) {
                holder.orderStatus.text =
                    context.getString(R.string.pending).substring(0, 1).toUpperCase() + (if (orderlistObj.status != null) orderlistObj.status else "").substring(
                        1
                    )
                holder.orderStatus.setTextColor(ContextCompat.getColor(context, R.color.red))
                holder.payButton.visibility = View.VISIBLE
                holder.cancelButton.visibility = View.GONE


            } else if (orderlistObj.status == Const.COMPLETED) {
                holder.orderStatus.text =
                    context.getString(R.string.completed).substring(0, 1).toUpperCase() + (if (orderlistObj.status != null) orderlistObj.status else "").substring(
                        1
                    )
                holder.orderStatus.setTextColor(ContextCompat.getColor(context, R.color.stock))
                holder.payButton.visibility = View.GONE
                holder.cancelButton.visibility = View.GONE
            } else if (orderlistObj.status == Const.PROCESSING) {
                holder.orderStatus.text =
                    context.getString(R.string.processing).substring(0, 1).toUpperCase() + (if (orderlistObj.status != null) orderlistObj.status else "").substring(
                        1
                    )
                holder.orderStatus.setTextColor(ContextCompat.getColor(context, R.color.processing))
                holder.payButton.visibility = View.GONE

            } else if (orderlistObj.status == Const.ANY) {
                // In this branch and in the cancelled, refunded, failed, trash and fallback
                // branches, the label is the raw status with only its first letter upper-cased;
                // for example, a status cancelled becomes Cancelled.
                holder.orderStatus.text =
                    (if (orderlistObj.status != null) orderlistObj.status else "").substring(
                        0,
                        1
                    ).toUpperCase() + (if (orderlistObj.status != null) orderlistObj.status else "").substring(
                        1
                    )
                holder.orderStatus.setTextColor(ContextCompat.getColor(context, R.color.red))
                holder.payButton.visibility = View.GONE
                holder.cancelButton.visibility = View.GONE


            } else if (orderlistObj.status == Const.ONHOLD) {
                holder.orderStatus.text =
                    context.getString(R.string.on_hold).substring(0, 1).toUpperCase() + (if (orderlistObj.status != null) orderlistObj.status else "").substring(
                        1
                    )
                holder.orderStatus.setTextColor(ContextCompat.getColor(context, R.color.red))
                holder.payButton.visibility = View.GONE
                holder.cancelButton.visibility = View.GONE

            } else if (orderlistObj.status == Const.CANCELLED) {
                holder.orderStatus.text =
                    (if (orderlistObj.status != null) orderlistObj.status else "").substring(
                        0,
                        1
                    ).toUpperCase() + (if (orderlistObj.status != null) orderlistObj.status else "").substring(
                        1
                    )
                holder.orderStatus.setTextColor(ContextCompat.getColor(context, R.color.red))
                holder.payButton.visibility = View.GONE
                holder.cancelButton.visibility = View.GONE

            } else if (orderlistObj.status == Const.REFUNDED) {
                holder.orderStatus.text =
                    (if (orderlistObj.status != null) orderlistObj.status else "").substring(
                        0,
                        1
                    ).toUpperCase() + (if (orderlistObj.status != null) orderlistObj.status else "").substring(
                        1
                    )
                holder.orderStatus.setTextColor(ContextCompat.getColor(context, R.color.red))
                holder.payButton.visibility = View.GONE
                holder.cancelButton.visibility = View.GONE

            } else if (orderlistObj.status == Const.FAILED) {
                holder.orderStatus.text =
                    (if (orderlistObj.status != null) orderlistObj.status else "").substring(
                        0,
                        1
                    ).toUpperCase() + (if (orderlistObj.status != null) orderlistObj.status else "").substring(
                        1
                    )
                holder.orderStatus.setTextColor(ContextCompat.getColor(context, R.color.red))
                holder.payButton.visibility = View.GONE
                holder.cancelButton.visibility = View.GONE

            } else if (orderlistObj.status == Const.TRASH) {
                holder.orderStatus.text =
                    (if (orderlistObj.status != null) orderlistObj.status else "").substring(
                        0,
                        1
                    ).toUpperCase() + (if (orderlistObj.status != null) orderlistObj.status else "").substring(
                        1
                    )
                holder.orderStatus.setTextColor(ContextCompat.getColor(context, R.color.red))
                holder.payButton.visibility = View.GONE
                holder.cancelButton.visibility = View.GONE

            } else {
                // This is the only branch that sets no text color, so an unmatched status keeps
                // the color the recycled view last had.
                holder.orderStatus.text =
                    (if (orderlistObj.status != null) orderlistObj.status else "").substring(
                        0,
                        1
                    ).toUpperCase() + (if (orderlistObj.status != null) orderlistObj.status else "").substring(
                        1
                    )
                holder.payButton.visibility = View.GONE
                holder.cancelButton.visibility = View.GONE
            }


        if (line_itemsArrayList != null )
        {
            // Built from the same list as the summary fields below, then attached to the nested
            // list after this block.
            orderlistadpter = MyOrderList_adapter(context, line_itemsArrayList!!)

            try {
                // An empty list makes index 0 throw; the catch leaves the name text as it was.
                holder.productName.text = line_itemsArrayList!![0].name ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // Currency placement for a symbol S and a price of 5: left gives S5.00, right gives
            // 5.00S, right_space gives 5.00 S and left_space gives S 5.00. Any other value is
            // formatted like left. With no first item the price shows as 0.00.
            if (currencyposition == "left") {
                try {
                    holder.productPrice.text = Constants.currencySymbol + f.format(line_itemsArrayList!!.getOrNull(0)?.price ?: 0f)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (currencyposition == "right") {
                holder.productPrice.text = f.format(line_itemsArrayList!!.getOrNull(0)?.price ?: 0f) + Constants.currencySymbol
            } else if (currencyposition == "right_space") {
                holder.productPrice.text = f.format(line_itemsArrayList!!.getOrNull(0)?.price ?: 0f) + " " + Constants.currencySymbol
            } else if (currencyposition == "left_space") {
                holder.productPrice.text = Constants.currencySymbol + " " + f.format(line_itemsArrayList!!.getOrNull(0)?.price ?: 0f)
            } else {
                holder.productPrice.text = Constants.currencySymbol + f.format(line_itemsArrayList!!.getOrNull(0)?.price ?: 0f)
            }

            // Quantity of the first item only, or 0 when the list is empty.
            holder.productQty.text = (line_itemsArrayList!!.getOrNull(0)?.quantity ?: 0).toString()+""
            // The placeholder shows while the image loads and also when loading fails or the first
            // item has no image.
            Glide.with(context)
                .load( line_itemsArrayList!!.getOrNull(0)?.image)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(holder.productImage)
        }

        // A new vertical layout manager per bind, because a LayoutManager can be attached to only
        // one RecyclerView at a time.
        val mLayoutManager  = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        holder.myOrdersRecyclerViewadapter.setLayoutManager(mLayoutManager)
        holder.myOrdersRecyclerViewadapter.setAdapter(orderlistadpter)

        // Compares against the literal pending rather than Const.PENDING. The pay listener is set
        // only here, and the earlier branches hide the button for every other status.
        if (orderlistObj.status=="pending"){

            holder.payButton.setOnClickListener {

                val bundle =  Bundle()
                bundle.putString("order_id", orderlistObj.id)
                bundle.putString("order_key", orderlistObj.order_key)
                bundle.putString("total_amount", orderlistObj.total)
                bundle.putString("currency", orderlistObj.line_items!![0].currency)
                bundle.putString("total_item", orderlistObj.line_items!!.size.toString()+"")
                bundle.putString("calling_class", "myOrder")
                var order_id = orderlistObj.id
                var order_key = orderlistObj.order_key
                //function for payment redirection
                val mUrl = API.getInstance().API_PAYMENT_URL + "/checkout/order-pay/" + order_id + "/?pay_for_order=true&key=" + order_key

                val intent = Intent( context, WebViewActivity::class.java)
                val bundles = Bundle()
                bundles.putString("checkOutUrl", mUrl)
                bundles.putString("callingClass", Const.FROM_PAYMENT_ACTIVITY)
                intent.putExtra("extra", bundles)
                // With CLEAR_TOP, if a WebViewActivity already runs in the task, the activities
                // above it are closed instead of a second copy being stacked.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                (context  as MyOrdersActivity).startActivity(intent )

            }
                        }

        // The T separator of an ISO-style timestamp is replaced by a space before formatting, so
        // YYYY-MM-DDThh:mm:ss reaches the helper as YYYY-MM-DD hh:mm:ss.
        holder.orderDate.text =  Helper.ChangeDateToString((orderlistObj.date_created ?: "").replace("T", " ", false))



            // The order total is a string parsed to a float, then placed by the same currency
            // rules as the item price; for example, a total of 19.9 under right_space shows 19.90
            // S.
            if (currencyposition == "left") {
                holder.totalPrice.text = Constants.currencySymbol + f.format((orderlistObj.total ?: "").toFloat())
            } else if (currencyposition == "right") {
                holder.totalPrice.text = f.format((orderlistObj.total ?: "").toFloat()) + Constants.currencySymbol
            } else if (currencyposition == "right_space") {
                holder.totalPrice.text =
                    f.format((orderlistObj.total ?: "").toFloat()) + " " + Constants.currencySymbol
            } else if (currencyposition == "left_space") {
                holder.totalPrice.text = Constants.currencySymbol + " " + f.format((orderlistObj.total ?: "").toFloat())
            } else {
                holder.totalPrice.text = Constants.currencySymbol + f.format((orderlistObj.total ?: "").toFloat())
            }




    }

    }
    /**
     * Appends to the shared list and notifies only the new last index, so existing rows are not
     * rebound.
     */
    fun addModel(m: Data) {
        myOrderResultDataArraylist?.add(m)
        notifyItemInserted(myOrderResultDataArraylist!!.size - 1)

    }

    /**
     * The footer is an empty Data appended like any order, so it counts in getItemCount and passes
     * through onBindViewHolder.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        addModel(Data())
    }

    /**
     * Removes whatever item is last, so call it only while the footer added by addLoadingFooter is
     * still the final entry.
     */
    fun removeLoadingFooter() {

        isLoadingAdded = false

        val position = myOrderResultDataArraylist!!.size - 1
        val m = getProduct(position)

        if (m != null) {
            myOrderResultDataArraylist!!.removeAt(position)
            notifyItemRemoved(position)
        }

    }


    /**
     * Direct index into the list; positions outside 0 until size throw.
     */
    fun getProduct(position: Int): Data {
        return myOrderResultDataArraylist!![position]
    }

    /**
     * Counts a loading footer while one is appended.
     */
    override fun getItemCount(): Int {
        return myOrderResultDataArraylist.size
    }

    interface ItemClickListener {
        fun onItemClick(v: View, position: Int)
    }

    companion object {



        val PAY_ORDER = "pay_order"

    }
    /**
     * Set on each bind from the selected store's theme; a null value skips restyling the pay
     * button.
     */
    private var baseStyle: BaseStyle?=null
    internal var wooCommerceSettingsList: ArrayList<WooCommerceSettings> = ArrayList()
    /**
     * Defaults to left and is fixed after construction, so later changes to the stored settings do
     * not reach an adapter that already exists.
     */
    internal var currencyposition: String = "left"
    /**
     * Kotlin runs initializers in declaration order, so this block runs after the first init block
     * and after the three properties above it. It scans the stored WooCommerce settings for the
     * woocommerce_currency_pos entry and keeps its value lower-cased with Locale.ROOT, so
     * Right_Space matches right_space. A non-String value is ignored, and if several entries
     * match, the last String one wins.
     */
    init {



        wooCommerceSettingsList = SharedPreference.getInstance().wooCommerceSettingsList

        for (i in wooCommerceSettingsList.indices) {
            if (wooCommerceSettingsList[i].id.equals("woocommerce_currency_pos")) {

                if (wooCommerceSettingsList[i].value is String) {
                    currencyposition = ((wooCommerceSettingsList[i]
                        .value) as String).toLowerCase(Locale.ROOT)

                }
            }
        }
    }
}
