/*
 * Lets the user pick one currency from a list passed in through the fragment arguments, then hands
 * the choice back through a temporary preference. onViewCreated reads the list under the DATA key
 * before initViews builds the adapter and recycler view, so the arguments must be set when the
 * fragment is created. The done button saves the first selected currency and triggers the host's
 * back routing, which returns to the store-and-currency screen. The MainFragment callbacks are
 * no-ops here, and getAPIB returns no request builder.
 */
package co.solnoro.Home.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.solnoro.CustomViews.AppTextViewRegular
import co.solnoro.Home.activity.SettingsActivity
import co.solnoro.ModelClasses.StoreModel.Currency
import co.solnoro.R
import co.solnoro.Utils.CurrencyAdapter
import co.solnoro.Utils.SharedPreference
import co.solnoro.common.MainFragment

import com.google.gson.JsonObject
import com.koushikdutta.ion.builder.Builders

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CurrencyFragment : MainFragment(), CurrencyAdapter.SingleClickListener {

    companion object {
        fun newInstance(): Fragment {
            return CurrencyFragment()
        } var DATA = "currencyData"
    }
    internal var adapter: CurrencyAdapter? = null
    internal var selectedCountry = "ALL"
    private var currency_modelArrayList: java.util.ArrayList<Currency>? = null
    private var currency: Currency? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_select_store, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing value under DATA becomes an empty list, but a missing arguments bundle throws.
        @Suppress("UNCHECKED_CAST")
        currency_modelArrayList =
            (arguments!!.getSerializable(DATA) as java.util.ArrayList<Currency>?)
                ?: java.util.ArrayList()
        initViews(view)
    }

    private fun initViews(v: View) {
        (activity as SettingsActivity).setToolbarTitle(resources.getString(R.string.select_currency))

        val ctx = activity!! as Context

        //set currency adapter
        adapter = CurrencyAdapter(ctx, currency_modelArrayList!!)
        adapter!!.setOnItemClickListener(this)
        currency_modelArrayList = java.util.ArrayList()
        val mlinearLayoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.storeRecyclerView)
            .setLayoutManager(mlinearLayoutManager)
        requireView().findViewById<RecyclerView>(R.id.storeRecyclerView).setAdapter(adapter)


        //on Click of done button
        requireView().findViewById<AppTextViewRegular>(R.id.done).setOnClickListener {
            for (currency in adapter!!.getcurrencyArraylist())
                if (currency.isSelected) {
                    SharedPreference.getInstance().setTempSelectedCurrency(currency)
                    break
                }
            activity!!.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Clearing the field drops this fragment's reference to the adapter, which was built with
        // the activity context.
        adapter = null
        super.onDestroy()
    }

    override fun ErrorCallBack(message: String, apitype: String) {
    }

    override fun getAPIB(apitype: String, method: String, apiRequest: JsonObject): Builders.Any.B? {
        return null
    }

    @Throws(JSONException::class)
    override fun SuccessCallBack(
        json: JSONObject, apitype: String, method: String, jsonArray: JSONArray, apiRequest: JsonObject
    ) {
    }

    /**
     * A tap only asks the adapter to redraw its selection state. The chosen currency is read when
     * done is pressed.
     */
    override fun onItemClickListener(position: Int, view: View) {
      adapter!!.showSelection()
    }

}
