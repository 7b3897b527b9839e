/*
 * Runs the checkout in two passes of the same activity, chosen by whether a bundle arrives under
 * EXTRA. The first pass loads the countries and then the checkout fields, and builds a row per
 * field into forms. On the button it checks the fields, turns them into addresses and starts the
 * additional-fields step. The second pass reads the addresses back and fills shippingLine and
 * payment through the two methodclick callbacks; placeOrder then turns these, the cart and the
 * custom fields into the order JSON. selectedIndex is static, so it is shared across both passes.
 */
package co.solnoro.Mvvm.views.activity.Checkout

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.DataSetObserver
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView

import co.solnoro.Home.activity.BillingDateClickListener
import co.solnoro.Home.activity.BillingOptionsClickListener
import co.solnoro.Home.activity.NonVirtualProductPredicate
import co.solnoro.Home.activity.ShippingDateClickListener
import co.solnoro.Home.activity.ShippingFieldClickListener
import co.solnoro.Home.activity.ShippingMultiSelectClickListener
import co.solnoro.Home.activity.ShippingStateClickListener
import co.solnoro.Home.activity.WebViewActivity
import co.solnoro.ModelClasses.Address
import co.solnoro.ModelClasses.CustomCheckout.CheckoutField
import co.solnoro.ModelClasses.CustomCheckout.CustomCheckoutData
import co.solnoro.ModelClasses.ShippingModelReq
import co.solnoro.Mvvm.model.request.ApplicableShippingMethodsRequest.ShippingMethodsRequest
import co.solnoro.Mvvm.model.response.CountryDataResponse.CustomerCountryDataResponse
import co.solnoro.Mvvm.model.response.CountryDataResponse.States
import co.solnoro.Mvvm.model.response.SettingResponseModel.SettingResponse
import co.solnoro.Mvvm.presenter.PaymentMethodsClick
import co.solnoro.Mvvm.presenter.ShippingMethodsClick
import co.solnoro.Mvvm.services.AmsServices
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.CustomerSession
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.fragment.storeCall
import co.solnoro.Mvvm.views.fragment.valid
import co.solnoro.R
import co.solnoro.Utils.Const
import co.solnoro.Utils.Helper
import co.solnoro.Utils.Network.API
import co.solnoro.Utils.SharedPreference

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** The additional-fields step of the checkout, under its newer name. */
typealias CustomerAdditionalFieldsActivity = co.solnoro.Home.activity.AdditionalFieldsActivity

/**
 * The checkout (also started as NewCheckoutActivity, CheckoutActivity, OrderSummaryActivity and PaymentActivity). First
 * the billing and shipping forms from the store's checkout fields (country and state pickers, date, option and
 * multi-select fields; required fields checked), which go on to the additional fields (AdditionalFieldsActivity). Started
 * again by that step with the addresses in [EXTRA], it shows the order: the shipping methods for the address (unless that
 * step chose one or the cart is all virtual) and the payment methods; it places the order for the guest or the signed-in
 * customer and opens the order's pay page in WebViewActivity.
 */
class CustomerCustomCheckout : AppCompatActivity(), ShippingMethodsClick, PaymentMethodsClick {
    /**
     * These are keys in the bundle passed under EXTRA. This screen writes APPLICABLE_SHIPPING_REQ
     * into it, and showOrder reads that key and the SHIPPING_* keys from the bundle it is started
     * with.
     */
    companion object {
        const val EXTRA = "extra"
        const val APPLICABLE_SHIPPING_REQ = "applicable_shipping_req"
        const val SHIPPING_METHOD = "shipping_method"
        const val SHIPPING_METHOD_TITLE = "shipping_method_title"
        const val SHIPPING_PRICE = "shipping_price"

        /** The chosen method's place in the address's list of shipping methods. */
        @JvmStatic
        var selectedIndex = 0
    }

    /**
     * This is always the activity itself, despite the nullable type.
     */
    val context: Context? get() = this
    /**
     * These public fields are set as the forms are built or used. adapter and shippingAdapter hold
     * the latest picker's list. billingDate, shippingDate and shippingMultiSelectEdittext hold the
     * last date or shipping multi-select field. shippingStateList holds the states of the chosen
     * shipping country.
     */
    var applicableShippingReq = ShippingModelReq()
    var customCheckoutData: CustomCheckoutData? = null
    /**
     * Holds custom fields' values by field name. toAdditionalFields fills it and sends it on as
     * the "hashMap" extra, and placeOrder sends it as the order's meta_data.
     */
    var hashMap = HashMap<String, String>()
    var billingDate: TextView? = null
    var shippingDate: EditText? = null
    var billingSelectView: View? = null
    var shippingSelectView: View? = null
    var sSelectView: View? = null
    var selectedShippingState: View? = null
    var adapter: ArrayAdapter<String>? = null
    var shippingAdapter: ArrayAdapter<String>? = null
    var shippingMultipleOptions: List<String>? = null
    var shippingMultiSelectEdittext: EditText? = null
    var shippingStateList: List<States> = emptyList()

    private val prefs get() = NewSharedPreference.getInstance()
    private val services = AmsServices()
    /**
     * The getter goes back to SharedPreference on every access instead of keeping a reference of
     * its own.
     */
    private val cart get() = SharedPreference.instance.cartProductsArrayList
    /**
     * The font is loaded from assets on first use, when the first picker opens, and reused after
     * that.
     */
    private val font by lazy { Typeface.createFromAsset(assets, "fonts/Poppins-Regular.ttf") }
    /**
     * Holds the filtered list once the country call returns. It is empty until then, so a country
     * picker opened earlier lists nothing.
     */
    private var countries: List<CustomerCountryDataResponse> = emptyList()
    /**
     * Holds, per section ("billing" or "shipping"), each shown input field paired with its
     * definition, in display order. Headings are left out. countryOf, address and
     * toAdditionalFields all read it.
     */
    private val forms = HashMap<String, List<Pair<CheckoutField, EditText>>>()
    /**
     * Set by the shipping-method callback. It stays null until a method is chosen, and then
     * placeOrder sends no shipping line.
     */
    private var shippingLine: JsonObject? = null
    /**
     * Holds the chosen payment method's id and title. While it is null, the order's payment fields
     * are sent as JSON null.
     */
    private var payment: Pair<String, String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_custom_checkout)
        setTitle(R.string.checkout_title)
        val extra = intent.getBundleExtra(EXTRA)
        // A bundle under EXTRA marks the second pass, started by the additional-fields step.
        // Without one, the forms are shown.
        if (extra == null) showForms() else showOrder(extra)
    }

    private fun showForms() {
        // selectedIndex is static and outlives the previous activity, so resetting it here makes a
        // new checkout preselect the first shipping method.
        selectedIndex = 0
        val different = findViewById<CheckBox>(R.id.shipToDifferentAddress)
        // noneMatch is true for an empty cart too. In that case, as for an all-virtual cart, the
        // different-address box is hidden.
        val allVirtual = cart.stream().noneMatch(NonVirtualProductPredicate)
        if (allVirtual) different.visibility = View.GONE
        different.setOnCheckedChangeListener { _, on -> findViewById<View>(R.id.shippingFields).visibility = if (on) View.VISIBLE else View.GONE }
        // The checkout-fields call starts only after the countries have returned, so countries is
        // already filtered when the forms are built.
        storeCall(services.getCountryData(prefs.getString(Constants.getCountryApi).orEmpty())) { all ->
            countries = allowed(all)
            storeCall(services.getCheckoutFields(prefs.getString(Constants.getCheckOutFieldApi).orEmpty())) {
                customCheckoutData = it
                form("billing", it.checkout_billing_fields, findViewById(R.id.billingFields))
                form("shipping", it.checkout_shipping_fields, findViewById(R.id.shippingFields))
            }
        }
        // The checkbox is read at the moment of the tap, not when the forms were built.
        findViewById<View>(R.id.checkoutButton).setOnClickListener { toAdditionalFields(different.isChecked, allVirtual) }
    }

    /** The countries the store sells to: its WooCommerce settings' "all except" or "specific" countries. */
    private fun allowed(all: List<CustomerCountryDataResponse>): List<CustomerCountryDataResponse> {
        // Without the "responseSettingData" pref, the empty array matches no setting, so no filter
        // applies and every country is kept.
        val settings = Gson().fromJson(prefs.getString("responseSettingData") ?: "[]", Array<SettingResponse>::class.java)
        fun setting(id: String) = settings.firstOrNull { it.id == id }
        var list = all
        val except = setting("woocommerce_all_except_countries")
        // For example, with "specific" and codes ["US","CA"], only countries whose code is in that
        // list remain. "all_except" applies one filter built from the whole setting, then one more
        // filter per listed value. Any other mode, or none, keeps the full list.
        when (setting("woocommerce_allowed_countries")?.value) {
            "all_except" -> if (except != null) {
                list = list.filter(CustomerCustomCheckoutCountryExceptFilter(except))
                (except.value as? List<*>)?.forEach { list = list.filter(CustomerCustomCheckoutCountryNotEqualFilter(it.toString())) }
            }
            "specific" -> (setting("woocommerce_specific_allowed_countries")?.value as? List<*>)?.let { codes -> list = list.filter { it.code in codes } }
        }
        return list
    }

    /** One row per enabled field of a section, in the server's order; pickers open on a tap. */
    private fun form(section: String, fields: List<CheckoutField>, into: LinearLayout) {
        val billing = section == "billing"
        val views = ArrayList<Pair<CheckoutField, EditText>>()
        // The map holds the same list object that the loop then fills, so later lookups see every
        // added row.
        forms[section] = views
        // i counts every server field, including disabled fields and headings. The listeners are
        // given that index, not the row's position in the layout.
        fields.forEachIndexed { i, f ->
            if (!f.enabled) return@forEachIndexed
            if (f.type == "heading") {
                into.addView(TextView(this).apply { text = f.label })
                return@forEachIndexed
            }
            val field = EditText(this)
            field.tag = f.field_name
            // For example, a required field labelled "Phone" gets the hint "Phone *". An empty
            // label falls back to the placeholder.
            field.hint = f.label.ifEmpty { f.placeholder } + if (f.required) " *" else ""
            field.inputType = when (f.type) {
                "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                "tel" -> InputType.TYPE_CLASS_PHONE
                "password" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                "textarea" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                else -> InputType.TYPE_CLASS_TEXT
            }
            // Picker fields are not focusable, so no keyboard opens and a tap goes to the click
            // listener that fills them.
            field.isFocusable = f.type !in listOf("country", "state", "select", "date", "multiselect")
            into.addView(field)
            views.add(f to field)
            when (f.type) {
                "country" -> field.setOnClickListener { pickCountry(billing, field) }
                "state" -> if (billing) field.setOnClickListener {
                    // The states come from the country in the billing country field at the moment
                    // of the tap. With no country matched, the list is empty.
                    adapter = CustomerCustomCheckoutBillingFontAdapter(this, font, statesOf("billing").map { it.name })
                    pickFrom(adapter!!, { CustomerCustomCheckoutBillingSearchListener(this, it) }, false) { field.setText(it[0]) }
                } else field.setOnClickListener(ShippingStateClickListener(this, i))
                "select" -> field.setOnClickListener(if (billing) BillingOptionsClickListener(this, i, i) else ShippingFieldClickListener(this, i, i))
                // The date listeners put the date picker on the field.
                "date" -> if (billing) {
                    billingDate = field
                    // The listener is run once here with the field, at build time rather than on a
                    // later tap.
                    BillingDateClickListener(this, i).onClick(field)
                } else {
                    shippingDate = field
                    ShippingDateClickListener(this, i).onClick(field)
                }
                "multiselect" -> if (billing) field.setOnClickListener {
                    adapter = CustomerCustomCheckoutBillingFontAdapter(this, font, f.options)
                    // Checked options are joined with ", " in the order they were checked. For
                    // example, Red then Blue becomes "Red, Blue".
                    pickFrom(adapter!!, { CustomerCustomCheckoutBillingSearchListener(this, it) }, true) { field.setText(it.joinToString(", ")) }
                } else {
                    // Only the last shipping multi-select field and its options are kept. A later
                    // field of that type replaces both.
                    shippingMultipleOptions = f.options
                    shippingMultiSelectEdittext = field
                    field.setOnClickListener(ShippingMultiSelectClickListener(this, i))
                }
            }
        }
    }

    private fun pickCountry(billing: Boolean, field: EditText) {
        // A country with a null name is shown as an empty row.
        val names = countries.map { it.name.orEmpty() }
        if (billing) {
            adapter = CustomerCustomCheckoutBillingFontAdapter(this, font, names)
            pickFrom(adapter!!, { CustomerCustomCheckoutBillingSearchListener(this, it) }, false) { field.setText(it[0]) }
        } else {
            shippingAdapter = CustomerCustomCheckoutShippingFontAdapter(this, font, names)
            pickFrom(shippingAdapter!!, { CustomerCustomCheckoutShippingSearchListener(this, it) }, false) {
                field.setText(it[0])
                // This runs after the text is set, because statesOf reads the field's text to find
                // the shipping country.
                shippingStateList = statesOf("shipping")
            }
        }
    }

    /** The country of the section's country field. */
    private fun countryOf(section: String): CustomerCountryDataResponse? {
        // The match is by displayed name, so text that equals no country's name gives null.
        val name = forms[section].orEmpty().firstOrNull { it.first.type == "country" }?.second?.text.toString()
        return countries.firstOrNull { it.name == name }
    }

    private fun statesOf(section: String): List<States> = countryOf(section)?.states.orEmpty()

    /** The section's fields as an address: each value under its name less the section's prefix, countries and states by code. */
    private fun address(section: String): Address {
        val json = JsonObject()
        for ((f, v) in forms[section].orEmpty()) {
            val text = v.text.toString().trim()
            // For example, billing_first_name "Ann" becomes first_name "Ann". A country shown as
            // "Canada" is stored as its code. A state name that matches none of the country's
            // states is kept as typed.
            json.addProperty(f.field_name.removePrefix(section + "_"), when (f.type) {
                "country" -> countryOf(section)?.code ?: text
                "state" -> statesOf(section).firstOrNull { it.name == text }?.code ?: text
                else -> text
            })
        }
        // Gson maps the JSON onto Address by property name, and drops names that Address does not
        // have.
        return Gson().fromJson(json, Address::class.java)
    }

    /** Checks the shown fields (required ones filled, e-mail addresses valid) and goes on to the additional fields. */
    private fun toAdditionalFields(different: Boolean, allVirtual: Boolean) {
        // If the different-address box is unchecked, only the billing fields are checked, and the
        // billing address is used for shipping too.
        val sections = if (different) listOf("billing", "shipping") else listOf("billing")
        for ((f, v) in sections.flatMap { forms[it].orEmpty() }) {
            // A null from valid ends the step at that field. Optional fields are only trimmed and
            // never stop it.
            val text = (if (f.required) valid(v, R.string.required_field) else v.text.toString().trim()) ?: return
            // The e-mail format is checked only when there is text, so an empty optional e-mail
            // passes.
            if (f.type == "email" && text.isNotEmpty()) valid(v, R.string.valid_email) { Helper.isValidEmailCom(it) } ?: return
            // Only custom fields with text go into hashMap.
            if (f.custom && text.isNotEmpty()) hashMap[f.field_name] = text
        }
        applicableShippingReq.billing = address("billing")
        applicableShippingReq.shipping = address(if (different) "shipping" else "billing")
        val bundle = Bundle()
        bundle.putSerializable(APPLICABLE_SHIPPING_REQ, applicableShippingReq)
        // country_status is true when shipping reuses the billing address. showOrder reads
        // check_virtual from the bundle this screen is later started with.
        bundle.putBoolean("country_status", !different)
        bundle.putBoolean("check_virtual", allVirtual)
        startActivity(Intent(this, CustomerAdditionalFieldsActivity::class.java).putExtra(EXTRA, bundle).putExtra("hashMap", hashMap))
    }

    @Suppress("UNCHECKED_CAST")
    private fun showOrder(extra: Bundle) {
        // The bundle must hold a ShippingModelReq under APPLICABLE_SHIPPING_REQ.
        applicableShippingReq = extra.getSerializable(APPLICABLE_SHIPPING_REQ) as ShippingModelReq
        (intent.getSerializableExtra("hashMap") as? HashMap<String, String>)?.let { hashMap = it }
        for (id in listOf(R.id.billingFields, R.id.shipToDifferentAddress)) findViewById<View>(id).visibility = View.GONE
        findViewById<View>(R.id.order).visibility = View.VISIBLE
        findViewById<TextView>(R.id.orderSummary).text = cart.joinToString("\n") { "${it.title?.rendered} × ${it.quantity}   ${it.price_}" }
        val given = extra.getString(SHIPPING_METHOD)
        // There are three cases, in this order: a method already given by the previous step; an
        // all-virtual cart, which hides the shipping heading; otherwise the methods are fetched
        // for the shipping address.
        when {
            given != null -> {
                val title = extra.getString(SHIPPING_METHOD_TITLE).orEmpty()
                val price = extra.getString(SHIPPING_PRICE).orEmpty()
                // The given method goes through the same callback a radio tap uses, with an empty
                // method_id. A price that does not parse becomes 0.
                methodclick(given, "", price.toFloatOrNull() ?: 0f, title)
                // An id of "0" is shown as no shipping methods, and placeOrder then leaves
                // shipping_lines empty.
                note(if (given == "0") getString(R.string.no_shipping_methods) else "$title   $price")
            }
            extra.getBoolean("check_virtual") -> findViewById<View>(R.id.shippingHeading).visibility = View.GONE
            else -> {
                // A variation is sent as its parent product, because parentId wins over id
                // whenever it is set.
                val lines = cart.map { mapOf("product_id" to (it.parentId ?: it.id).toString(), "quantity" to it.quantity) }
                // Free shipping is flagged only when the applied coupon result says so. A null
                // result counts as false.
                val request = ShippingMethodsRequest(applicableShippingReq.shipping, SharedPreference.instance.couponAppliedResult?.free_shipping == true, lines)
                storeCall(services.getApplicableShippingMethods(prefs.getString(Constants.getApplicableShippingApi).orEmpty(), request)) { list ->
                    if (list.firstOrNull()?.id == "0") note(getString(R.string.no_shipping_methods))
                    else choices(R.id.shippingMethods, selectedIndex, list.mapIndexed { i, m ->
                        "${m.title}   ${m.cost}" to {
                            // The tapped method's index is kept in the static selectedIndex.
                            // choices uses it to preselect that method when this step's list is
                            // built again.
                            selectedIndex = i
                            methodclick(m.id, m.method_id, m.cost, m.title)
                        }
                    })
                }
            }
        }
        // Payment methods load alongside the shipping methods, and the first one is preselected.
        storeCall(services.getPaymentMethods(prefs.getString(Constants.getPaymentGateWayApi).orEmpty())) { list ->
            choices(R.id.paymentMethods, 0, list.map { p -> p.title to { methodclick(p.id, p.title) } })
        }
        val button = findViewById<TextView>(R.id.checkoutButton)
        button.setText(R.string.checkout_place_order)
        // The customer notes come from the bundle this screen was started with.
        button.setOnClickListener { placeOrder(extra.getString("customer_notes")) }
    }

    /** A line under the shipping methods' heading. */
    private fun note(text: String) = findViewById<RadioGroup>(R.id.shippingMethods).addView(TextView(this).apply { this.text = text })

    /** One radio button per choice in the group, the one at [chosen] (else the first) checked. */
    private fun choices(group: Int, chosen: Int, list: List<Pair<String, () -> Unit>>) {
        val radios = findViewById<RadioGroup>(group)
        // performClick both checks the button and runs its callback, so a default choice is
        // recorded without a tap. For example, chosen 3 with 2 choices checks the first. An empty
        // list checks nothing.
        list.forEach { (label, choose) -> radios.addView(RadioButton(this).apply { text = label; setOnClickListener { choose() } }) }
        (radios.getChildAt(if (chosen < list.size) chosen else 0) as? RadioButton)?.performClick()
    }

    /**
     * This is the shipping callback; it stores the line placeOrder sends. The cost is sent as
     * text, so 5.0f becomes "5.0".
     */
    override fun methodclick(id: String, method_id: String, cost: Float, title: String) {
        shippingLine = JsonObject().apply {
            addProperty("instance_id", id)
            addProperty("method_id", method_id)
            addProperty("method_title", title)
            addProperty("total", cost.toString())
        }
    }

    /**
     * This is the payment callback. It is the two-argument overload of the same name, while the
     * four-argument one is for shipping.
     */
    override fun methodclick(id: String, title: String) {
        payment = id to title
    }

    private fun placeOrder(notes: String?) {
        // A stored user id selects the signed-in order call and sets customer_id. Without one, the
        // guest call is used with customer_id 0.
        val user = CustomerSession.userId
        val gson = Gson()
        // Each address is sent as its JSON without the key and value members.
        fun address(a: Address) = gson.toJsonTree(a).asJsonObject.apply { remove("key"); remove("value") }
        val order = JsonObject()
        order.addProperty("payment_method", payment?.first)
        order.addProperty("payment_method_title", payment?.second)
        order.add("billing", address(applicableShippingReq.billing))
        order.add("shipping", address(applicableShippingReq.shipping))
        // An id that is not a number also gives 0.
        order.addProperty("customer_id", user?.toIntOrNull() ?: 0)
        order.addProperty("customer_notes", notes)
        order.addProperty("currency", SharedPreference.instance.selectedStore?.currency)
        order.add("line_items", gson.toJsonTree(cart.map {
            // For example, variation 42 of product 7 gives product_id 7 and variation_id 42, and a
            // simple product 9 gives product_id 9 and variation_id 0.
            mapOf("product_id" to (it.parentId ?: it.id), "variation_id" to if (it.parentId == null) 0 else it.id, "quantity" to it.quantity)
        }))
        // Each custom field becomes a pair of key and value.
        order.add("meta_data", gson.toJsonTree(hashMap.map { (key, value) -> mapOf("key" to key, "value" to value) }))
        // With no chosen method, or one whose instance_id is "0", shipping_lines stays an empty
        // array.
        order.add("shipping_lines", JsonArray().apply { shippingLine?.let { if (it["instance_id"].asString != "0") add(it) } })
        order.add("coupon_lines", gson.toJsonTree(SharedPreference.instance.multiCouponArrayList.map { mapOf("code" to it.code) }))
        val placed = if (user == null) services.getCreateGuestOrder(prefs.getString(Constants.getCreateGuestOrderApi).orEmpty(), order)
        else services.getCreateOrder(prefs.getString(Constants.getCreateOrderApi).orEmpty(), order)
        // This runs only on success: the applied coupons and the two reward entries are cleared,
        // then the pay page opens.
        storeCall(placed) { o ->
            SharedPreference.instance.removeCoupon()
            SharedPreference.instance.putString(co.solnoro.constants.Constants.rewardPointsToCalculate, "")
            SharedPreference.instance.putString(co.solnoro.constants.Constants.rewardDiscountAmount, "")
            val pay = Bundle()
            // The order's payment URL is used when the reply has one. Otherwise a URL is built;
            // for example, order 120 with key k gives
            // API_PAYMENT_URL/checkout/order-pay/120/?pay_for_order=true&key=k.
            pay.putString("checkOutUrl", o.order_checkout_payment_url
                ?: API.instance.API_PAYMENT_URL + "/checkout/order-pay/" + o.id + "/?pay_for_order=true&key=" + o.order_key)
            pay.putString("slug", getString(R.string.onlyPayment))
            pay.putString("callingClass", Const.FROM_PAYMENT_ACTIVITY)
            startActivity(Intent(this, WebViewActivity::class.java).putExtra("extra", pay))
        }
    }
}

/**
 * The multi-select dialog's searchable list over [items] (its search listener from [search]): a tap picks one item, or
 * with [multi] OK gives the checked ones, to [done].
 */
fun Activity.pickFrom(items: ArrayAdapter<String>, search: (ListView) -> SearchView.OnQueryTextListener, multi: Boolean, done: (List<String>) -> Unit) {
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.multi_select_dialog)
    val list = dialog.findViewById<ListView>(R.id.list)
    list.adapter = items
    // The list is always in multiple-choice mode, even for a single pick; multi only changes what
    // a tap does.
    list.choiceMode = ListView.CHOICE_MODE_MULTIPLE
    dialog.findViewById<SearchView>(R.id.search_view).setOnQueryTextListener(search(list))
    // The checked items by value: the search filter moves items to other positions, so the checks are set again after it.
    val checked = LinkedHashSet<String>()
    // Taps add or remove the item's text in checked, so equal texts in items count as one.
    list.setOnItemClickListener { _, _, position, _ -> items.getItem(position)!!.let { if (list.isItemChecked(position)) checked.add(it) else checked.remove(it) } }
    items.registerDataSetObserver(object : DataSetObserver() {
        override fun onChanged() = (0 until items.count).forEach { list.setItemChecked(it, items.getItem(it) in checked) }
    })
    val pick = { chosen: List<String> -> done(chosen); dialog.dismiss() }
    dialog.findViewById<View>(R.id.cancel).setOnClickListener { dialog.dismiss() }
    // OK passes the items in the order they were checked. With nothing checked, done gets an empty
    // list.
    dialog.findViewById<View>(R.id.ok).setOnClickListener { pick(checked.toList()) }
    // For a single pick this replaces the toggle listener, so a tap hands that one item to done
    // and closes the dialog.
    if (!multi) list.setOnItemClickListener { _, _, position, _ -> pick(listOf(items.getItem(position)!!)) }
    dialog.show()
}
