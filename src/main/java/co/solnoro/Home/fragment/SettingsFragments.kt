/*
 * Builds the settings screens that run in SettingsActivity's container. Settings pushes
 * StoreAndCurrency onto the back stack. On a tap, StoreAndCurrency requests the store's currencies
 * through MainFragment's network call and then pushes a CurrencyFragment holding the parsed list.
 * Both fragments cast their activity to SettingsActivity to set the toolbar title, so they must be
 * attached only there.
 */
package co.solnoro.Home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import co.solnoro.Home.activity.SettingsActivity
import co.solnoro.ModelClasses.StoreModel.Currency
import co.solnoro.R
import co.solnoro.Utils.Const
import co.solnoro.Utils.Network.API
import co.solnoro.Utils.SharedPreference
import co.solnoro.common.MainFragment
import co.solnoro.constants.Constants

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.builder.Builders

import org.json.JSONArray
import org.json.JSONObject

// The fragments SettingsActivity shows besides CurrencyFragment.

/** The settings' first screen: its row opens the store and currency screen. */
class Settings : Fragment() {
    companion object {
        fun newInstance(): Fragment = Settings()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as SettingsActivity).setToolbarTitle(getString(R.string.settings))
        view.findViewById<View>(R.id.storeAndCurrency).setOnClickListener {
            // Tagged and added to the back stack under Constants.storeAndCurrency, so back returns
            // to the first settings screen.
            parentFragmentManager.beginTransaction()
                .replace(R.id.container, StoreAndCurrency.newInstance(), Constants.storeAndCurrency)
                .addToBackStack(Constants.storeAndCurrency)
                .commit()
        }
    }
}

/**
 * The currency picked in the settings (the store's own until one is picked); a tap loads the store's currencies
 * and lists them in CurrencyFragment.
 */
class StoreAndCurrency : MainFragment() {
    companion object {
        fun newInstance(): Fragment = StoreAndCurrency()
    }

    private val api = API.getInstance()
    /**
     * A getter, not a stored value, so every use reads the latest tempSelectedCurrency from
     * SharedPreference.
     */
    private val chosen get() = SharedPreference.getInstance().tempSelectedCurrency

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_store_and_currency, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as SettingsActivity).setToolbarTitle(getString(R.string.store_and_currency))
        val row = view.findViewById<TextView>(R.id.currency)
        // Falls back to the selected store's currency when nothing was picked; if both are null,
        // the format argument is null.
        row.text = getString(R.string.currency_row, chosen?.name ?: SharedPreference.getInstance().selectedStore?.currency)
        // Passes an empty JsonObject with GET to MainFragment's NetworkAPICall.
        row.setOnClickListener { NetworkAPICall(api.API_CURRENCIES, true, Const.GET, JsonObject()) }
    }

    override fun getAPIB(apitype: String, method: String, apiRequest: JsonObject): Builders.Any.B? {
        // Always a GET to apitype with a 15-second timeout, whatever method is passed.
        val request = Ion.with(this).load(Const.GET, apitype).setTimeout(15000)
        // Adds currency=<code> only when a picked currency has a code; otherwise the bare request
        // is returned.
        return chosen?.code?.let { request.addQuery("currency", it) } ?: request
    }

    override fun SuccessCallBack(json: JSONObject, apitype: String, method: String, jsonArray: JSONArray, apiRequest: JsonObject) {
        // Only jsonArray is read; it is re-serialised and parsed by Gson into Currency objects.
        val list: ArrayList<Currency> = Gson().fromJson(jsonArray.toString(), object : TypeToken<ArrayList<Currency>>() {}.type)
        val fragment = CurrencyFragment.newInstance().apply { arguments = bundleOf(CurrencyFragment.DATA to list) }
        // No back-stack name, so back returns to this screen.
        parentFragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit()
    }

    override fun ErrorCallBack(message: String, apitype: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

/** The store choice: SettingsActivity only tells it apart when going back; nothing opens it. */
class StoreFragment : Fragment()
