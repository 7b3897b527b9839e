/*
 * Shows the orders through a paging adapter injected by Hilt and fed from
 * MyOrderPaggingViewModel's getAllOrders flow. This fragment registers itself as both of the
 * adapter's listeners. A row tap starts the order-details activity with the id in the ORDER_ID
 * extra. A cancel sends a status change to that order's URL and then refreshes the adapter so the
 * list reloads.
 */
package co.solnoro.Mvvm.views.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solnoro.Mvvm.adapter.MyOrders.MyOrderListPageAdapter
import co.solnoro.Mvvm.presenter.CancelClick
import co.solnoro.Mvvm.presenter.ClickOrderDetails
import co.solnoro.Mvvm.services.AmsServices
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.viewmodel.MyOrderPaggingViewModel
import co.solnoro.Mvvm.views.activity.MyOrders.CustomerMyOrderDetailsActivity
import co.solnoro.R
import com.google.gson.JsonObject
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** The signed-in customer's orders, newest first, 20 a page; a tap opens the order's details. */
@AndroidEntryPoint(Fragment::class)
class CustomerMyOrdersFragment : Hilt_CustomerMyOrdersFragment(), ClickOrderDetails, CancelClick {
    @Inject
    lateinit var myOrderListPageAdapter: MyOrderListPageAdapter

    private val viewModel: MyOrderPaggingViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_customer_my_orders, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The injected adapter carries the callbacks, so they are set on it before it is attached
        // and rows start binding.
        myOrderListPageAdapter.clickOrderDetails = this
        myOrderListPageAdapter.cancelClick = this
        val list = view.findViewById<RecyclerView>(R.id.myOrdersRecyclerView)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = myOrderListPageAdapter
        // collectLatest drops an older PagingData when a newer one arrives. The coroutine is bound
        // to the view lifecycle, so it stops with the view and starts again on a new one.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.getAllOrders.collectLatest(myOrderListPageAdapter::submitData) }
    }

    override fun clickOrderList(id: String) {
        startActivity(Intent(requireContext(), CustomerMyOrderDetailsActivity::class.java).putExtra(ORDER_ID, id))
    }

    override fun cancelClick(orderId: String) {
        // The order URL is the my-orders API path plus "/" and the id, e.g. ".../orders" and "123"
        // give ".../orders/123". The body sets status to "cancelled".
        val url = NewSharedPreference.getInstance().getString(Constants.getMyOrderApi) + "/" + orderId
        storeCall(AmsServices().updateOrder(url, JsonObject().apply { addProperty("status", "cancelled") })) {
            myOrderListPageAdapter.refresh()
        }
    }

    companion object {
        /**
         * Extra key shared with CustomerOrderDetailsFragment, which reads the id back from its
         * activity's intent.
         */
        const val ORDER_ID = "order_id"
        fun newInstance() = CustomerMyOrdersFragment()
    }
}
