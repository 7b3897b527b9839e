/*
 * Shows a store's extra checkout fields, gathers what the user enters, then asks the server for
 * shipping methods and, depending on the reply, moves to the order summary, to the payment screen,
 * or straight to creating an order. onCreate reads the shipping request, flags and hashMap from
 * the intent and the store settings from SharedPreference. When the active plugin list holds the
 * checkout field editor entry, it requests the field definitions, and SuccessCallBack hands them
 * to setLayout, which builds one row per field into lin. Picked values go into
 * applicableShippingReq.additional and, for custom fields, into hashMap; submit adds typed text
 * the same way before the shipping request. NetworkCall asks getAPIB for each request's builder
 * and body and reports back through SuccessCallBack or ErrorCallBack.
 */
package co.solnoro.Home.activity

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import co.solnoro.CustomViews.AppTextViewMedium
import co.solnoro.ModelClasses.CustomCheckout.CustomCheckoutData
import co.solnoro.ModelClasses.Shipping.ShippingZoneMethods
import co.solnoro.ModelClasses.ShippingModelReq
import co.solnoro.ModelClasses.StoreModel.AccountSetttings
import co.solnoro.ModelClasses.StoreModel.ActivePlugins
import co.solnoro.ModelClasses.StoreModel.BaseStyle
import co.solnoro.ModelClasses.StoreModel.StoreData
import co.solnoro.Mvvm.views.activity.Checkout.CustomerAdditionalFieldsFontAdapter
import co.solnoro.Mvvm.views.activity.Checkout.CustomerAdditionalFieldsSearchListener
import co.solnoro.Mvvm.views.activity.Checkout.pickFrom
import co.solnoro.R
import co.solnoro.Utils.Const
import co.solnoro.Utils.Helper
import co.solnoro.Utils.Network.API
import co.solnoro.Utils.Network.NetworkCall
import co.solnoro.Utils.SharedPreference
import co.solnoro.constants.Constants

import com.crashlytics.android.Crashlytics
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.builder.Builders

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AdditionalFieldsActivity : AppCompatActivity(), NetworkCall.MyNetworkCallBack, View.OnClickListener {
    /**
     * Custom field values keyed by field name. They arrive from the intent, are filled by the
     * radio, checkbox and picker listeners and by submit, are sent as order meta_data and are
     * handed on to the next screen. Every write uses !!, so those paths need the intent to have
     * carried a HashMap. A missing or wrongly typed extra leaves this null.
     */
    private var hashMap: HashMap<String, String>? = null
    /**
     * Container that setLayout appends each field row and separator to, in the order of
     * checkout_additional_fields.
     */
    private var lin: LinearLayout? = null
    /**
     * Set to this activity in onCreate, before setLayout or any listener uses it to create views
     * or load font assets.
     */
    private lateinit var context: Context
    private var customCheckoutData: CustomCheckoutData? = null
    /**
     * The textarea most recently built by setLayout. With the plugin, submit reads the customer
     * notes from it. With several textarea fields the notes come from the last one; with none it
     * stays null and the notes are empty.
     */
    private var textArea: EditText? = null
    /**
     * This field and the view fields after it each keep only the last view built of their type.
     * Submit and the listeners reach a particular field through additionalFieldViews,
     * allAdditionalTextArea or the view handed to the click listener, not through these.
     */
    private var additionalEditext: EditText? = null
    private var additionalMultiSelectEditetext: EditText? = null
    private var additonalSelectField: EditText? = null
    private var AdditionalPassword: EditText? = null
    private var additionalTestingCheckbox: CheckBox? = null
    private var additionalHeading: TextView? = null
    private var additionalRadioLabel: TextView? = null
    private var additionalDate: EditText? = null
    internal var additionalSelectView: View? = null
    internal var mSelectView: View? = null
    private var additionalMultipleOptions: List<String?>? = null
    private var additionalSingleOption: List<String?>? = null
    /**
     * Replaced each time a multiselect field is tapped, with an adapter over that field's options.
     */
    var adapter: ArrayAdapter<String>? = null
    /**
     * Filled from preferences on submit and sent as customer_id by getObjectForCreateAnOrder. The
     * guest order body sends 0 instead.
     */
    var user_id: String? = null
    lateinit var nc: NetworkCall
    /**
     * Shipping request received from the previous screen. Its billing and shipping addresses feed
     * every request body. Its single additional key/value pair holds the most recently chosen
     * field value, and it is passed on to the next screen as it stands.
     */
    private var applicableShippingReq: ShippingModelReq? = null
    /**
     * When true, both order bodies copy the billing address into the shipping block. Together with
     * check_virtual it also decides whether the order summary screen follows the shipping-method
     * reply.
     */
    private var country_status = false
    private var check_virtual = false
    /**
     * Built only when the shipping-method reply arrives, so it must not be read before then.
     */
    internal lateinit var shippingZoneMethodList: ArrayList<ShippingZoneMethods>
    private var orderLayout: RelativeLayout? = null
    /**
     * Set on submit and sent as customer_notes in the order bodies and in the bundle handed to the
     * next screen.
     */
    private var customerNotes: String? = null
    private var orderComment: EditText? = null
    private var orderNotes_text: TextView? = null
    /**
     * requestUrl and request hold the last request's URL and body string. They are written into
     * the crash report when a shipping-method entry fails to parse.
     */
    private var requestUrl = ""
    private var request = ""
    private var api: API? = null
    /**
     * Every textarea built, in field order, whether enabled or not. Submit pairs entry i with the
     * i-th field of type textarea.
     */
    private val allAdditionalTextArea = ArrayList<EditText?>()
    /**
     * Maps a field's index in checkout_additional_fields to its EditText, for text and password
     * fields only. Disabled fields are registered too, so submit can look up every such index with
     * !!.
     */
    private val additionalFieldViews = HashMap<Int, EditText>()
    /**
     * Last choice made in any radio group. All groups share this one string.
     */
    private var additionalRadioString = ""
    /**
     * Set to "1" when a checkbox is checked and "0" when it is unchecked. All checkboxes share it.
     */
    private var additionalTestingCheckboxString = ""
    internal lateinit var shippingZoneMethods: ShippingZoneMethods
    internal var toolbar: Toolbar? = null
    private var toolbar_title: AppTextViewMedium? = null
    private var submit: TextView? = null

    /**
     * Theme setting read in onCreate. Only the value 1 sends the user to PaymentActivity after the
     * shipping-method reply; 0, null or any other value creates the order directly.
     */
    internal var show_payment_methods_screen_bool: Int? = 0
    private var hashMapKey: String? = null
    private var hashMapValue: String? = null
    private var activePlugins: List<ActivePlugins>? = emptyList()
    /**
     * True when the active plugins include the checkout field editor. It decides whether fields
     * come from the server and whether notes are read from a textarea or from the fixed order
     * comment box.
     */
    var wooCheckout: Boolean? = false
    private var baseStyle: BaseStyle? = null
    var ll_back: LinearLayout? = null
    var iv_back: ImageView? = null
    var iv_cart: ImageView? = null
    var text_toolbar: TextView? = null
    var card_toolbar: CardView? = null
    /**
     * These three flags come from account_settings in onCreate. They stay false unless a matching
     * setting holds the String "yes".
     */
    var woocommerce_enable_myaccount_registration: Boolean? = false
    var woocommerce_enable_guest_checkout: Boolean? = false
    var woocommerce_enable_checkout_login_reminder: Boolean? = false

    /**
     * The steps run in order. The toolbar must be the action bar before supportActionBar is used.
     * The intent bundle must be read before any request body is built. setUiColor needs the
     * toolbar views found first. The checkout-fields request goes out last, so its reply finds lin
     * and the other views ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_additional_fields)

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        this.supportActionBar!!.title = null
        this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar!!.setDisplayShowHomeEnabled(true)

        // The selected store and its account_settings must be present, since the !! throws
        // otherwise. Each of the next three loops looks for one setting id. A String value of
        // "yes" sets the flag true and any other String sets it false. A non-String value is
        // ignored. If an id appears more than once, the last String value wins.
        val selectedStore: StoreData? = SharedPreference.instance.selectedStore
        val account_settings: ArrayList<AccountSetttings>? = selectedStore?.account_settings
        account_settings!!.forEach {
            if (it.id == "woocommerce_enable_signup_and_login_from_checkout") {
                if (it.value is String) {
                    if (it.value as String == "yes") {
                        woocommerce_enable_myaccount_registration = true
                    } else {
                        woocommerce_enable_myaccount_registration = false
                    }
                }
            }
        }
        account_settings.forEach {
            if (it.id == "woocommerce_enable_guest_checkout") {
                if (it.value is String) {
                    if (it.value as String == "yes") {
                        woocommerce_enable_guest_checkout = true
                    } else {
                        woocommerce_enable_guest_checkout = false
                    }
                }
            }
        }
        account_settings.forEach {
            if (it.id == "woocommerce_enable_checkout_login_reminder") {
                if (it.value is String) {
                    if (it.value as String == "yes") {
                        woocommerce_enable_checkout_login_reminder = true
                    } else {
                        woocommerce_enable_checkout_login_reminder = false
                    }
                }
            }
        }

        api = API.instance
        // NetworkCall gets this activity as both context and callback. Each request made through
        // nc comes back here through getAPIB for its builder and through SuccessCallBack or
        // ErrorCallBack for its result.
        nc = NetworkCall(this, this)
        context = this
        toolbar_title = findViewById(R.id.AppTextViewMedium)
        submit = findViewById(R.id.submit)
        lin = findViewById(R.id.main)
        orderLayout = findViewById<View>(R.id.commentRelate) as RelativeLayout
        orderComment = findViewById<View>(R.id.orderComment) as EditText
        orderNotes_text = findViewById<View>(R.id.orderNotes_text) as TextView
        orderComment!!.setHint(R.string.extra_order_comments)
        orderNotes_text!!.setText(R.string.order_comments)

        iv_back = findViewById(R.id.iv_back)
        ll_back = findViewById<LinearLayout>(R.id.ll_back)
        iv_cart = findViewById(R.id.iv_cart)
        text_toolbar = findViewById(R.id.text_toolbar)
        card_toolbar = findViewById(R.id.card_toolbar)
        text_toolbar!!.text = getString(R.string.additionalInfo)

        // The cart icon of the shared toolbar layout is hidden on this screen.
        iv_cart!!.visibility = View.GONE

        iv_back!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

        // Pressing down anywhere on the back area finishes the activity right away, without the
        // slide animation of onBackPressed. The event is then passed to the view's own touch
        // handling, and true is returned when there is no view.
        ll_back!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    finish()
                }
                return v?.onTouchEvent(event) ?: true
            }
        })

        // The chain of safe calls yields null when any theme level is missing. Null then counts as
        // "not 1" in SuccessCallBack.
        show_payment_methods_screen_bool = SharedPreference.instance.selectedStore?.theme?.app_settings?.checkout_settings?.show_payment_methods_screen_bool

        submit!!.setOnClickListener(this)
        // This sets the entry animation for this screen; onBackPressed sets the matching exit
        // slide.
        overridePendingTransition(R.anim.enter, R.anim.exit)
        // The caller must pass a bundle under "extra" holding a ShippingModelReq under
        // "applicable_shipping_req". Without either, the !! or the cast throws. Missing booleans
        // read as false.
        val bundleForShipping = intent.getBundleExtra("extra")!!
        applicableShippingReq = bundleForShipping.getSerializable("applicable_shipping_req") as ShippingModelReq
        country_status = bundleForShipping.getBoolean("country_status")
        check_virtual = bundleForShipping.getBoolean("check_virtual")

        // Any failure to read or cast the hashMap extra is swallowed, and hashMap stays null.
        try {
            val hashMapdata = intent.getSerializableExtra("hashMap")
            hashMap = hashMapdata as HashMap<String, String>
        } catch (e: Exception) {

        }

        // Theme colors are applied before the fields request, so the toolbar and submit button are
        // styled even if that request fails.
        setUiColor()
        activePlugins = SharedPreference.instance.selectedStore?.active_plugins
        // active_plugins must be non-null and each entry must have a name, because both use !!.
        // Only an exact, case-sensitive match on the plugin name switches on server-defined
        // fields.
        activePlugins!!.forEach {
            if (it.name!! == "WooCommerce Checkout Field Editor") {
                wooCheckout = true
            }
        }
        // With the plugin, the fields are fetched and the fixed order comment box is not made
        // visible here. Without it, only that box is shown and setLayout never runs.
        if (wooCheckout == true) {
            getCheckoutDetails()
        } else {
            orderLayout!!.visibility = View.VISIBLE
        }
    }

    private fun getCheckoutDetails() {
        // This is a GET with an empty body. NetworkCall asks getAPIB for the builder, and the
        // reply reaches SuccessCallBack, which parses it and calls setLayout.
        nc.NetworkAPICall(api!!.CHECKOUT_FIELDS, true, Const.GET, JsonObject())
    }

    /**
     * Applies the theme's header and button colors; nothing changes when the store has no
     * base_style. Colors pass through Helper.colorcodeverify before Color.parseColor, except the
     * submit button background, which is parsed as stored.
     */
    private fun setUiColor() {
        val selectedStore: StoreData? = SharedPreference.instance.selectedStore

        baseStyle = selectedStore?.theme?.base_style
        if (baseStyle != null) {
            text_toolbar!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            // setTint acts on the back icon's current drawable, so the layout must give iv_back a
            // drawable.
            val drawable: Drawable = iv_back!!.drawable
            drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            card_toolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))

            //submit on ok button
            val shape: GradientDrawable = GradientDrawable()
            // The submit button gets a rectangle with 10-pixel corners filled with the theme's
            // button color, in place of its layout background.
            shape.shape = GradientDrawable.RECTANGLE
            shape.cornerRadius = 10F
            shape.setColor(Color.parseColor(baseStyle!!.button_color))
            submit!!.background = shape
            submit!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))

            // The status bar color can only be set from API 21 on. Drawing system bar backgrounds
            // must be on and translucent status off for the color to show.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window?.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
            }
        }
    }

    /**
     * The toolbar's home arrow behaves exactly like the back button and reports the item as
     * handled. Every other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> this.onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * After the default back handling, finish makes sure the screen closes, and the slide
     * animation replaces the default exit transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * Builds one row per server field, in list order, keyed by exact type strings; a field with
     * any other type adds nothing. The loop index i is captured by each listener and used later to
     * find the same field again in checkout_additional_fields. Each time this runs it appends to
     * lin and to allAdditionalTextArea, without clearing them.
     */
    @SuppressLint("ResourceType")
    private fun setLayout() {
        for (i in customCheckoutData!!.checkout_additional_fields.indices) {
            Log.e("Posittion", i.toString())

//            TextArea
            if (customCheckoutData!!.checkout_additional_fields[i].type == "textarea") {

                // A textarea gets its own heading row above the input. The heading row is attached
                // whether or not the field is enabled; the input row below is attached only when
                // the field is enabled.
                val linearLayout = LinearLayout(context)
                val parms = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                parms.setMargins(10, 40, 0, 0)
                linearLayout.layoutParams = parms
                val textViewOfferHeading = TextView(context)
                // An empty label falls back to the order comments string. Either way the heading
                // is upper-cased with the device locale.
                if (customCheckoutData!!.checkout_additional_fields[i].label.length == 0) {
                    textViewOfferHeading.setText(R.string.order_comments)
                    val name = textViewOfferHeading.text.toString()
                    textViewOfferHeading.text = name.toUpperCase(Locale.getDefault())
                } else {
                    textViewOfferHeading.text = customCheckoutData!!.checkout_additional_fields[i].label.toUpperCase(Locale.getDefault())
                }
                textViewOfferHeading.setTypeface(Typeface.createFromAsset(context.assets, "fonts/Poppins-Light.ttf"))
                textViewOfferHeading.setTextColor(Color.parseColor("#BBC3DB"))
                textViewOfferHeading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                linearLayout.addView(textViewOfferHeading)
                lin!!.addView(linearLayout)

                val mainRelate = RelativeLayout(context)
                val list_params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                list_params.setMargins(0, 0, 0, 0)
                mainRelate.layoutParams = list_params
                textArea = EditText(context)
                textArea!!.setTypeface(Typeface.createFromAsset(context.assets, "fonts/Poppins-Light.ttf"))
                // Added before the enabled check, so allAdditionalTextArea holds one entry per
                // textarea field, and submit's index pairing stays aligned even with disabled
                // fields.
                allAdditionalTextArea.add(textArea)

                // Only when both label and placeholder are empty does the default extra comments
                // text become the hint. In every other case the placeholder, upper-cased, is the
                // hint, even when the label is set.
                if (customCheckoutData!!.checkout_additional_fields[i].label.length == 0) {
                    if (customCheckoutData!!.checkout_additional_fields[i].placeholder.length == 0) {
                        textArea!!.hint = getString(R.string.extra_order_comments)
                        val name = textArea!!.hint.toString()
                        textArea!!.hint = name.toUpperCase(Locale.getDefault())
                    } else {
                        textArea!!.hint = customCheckoutData!!.checkout_additional_fields[i].placeholder.toUpperCase(Locale.getDefault())
                    }
                } else {
                    textArea!!.hint = customCheckoutData!!.checkout_additional_fields[i].placeholder.toUpperCase(Locale.getDefault())
                }

                textArea!!.setText("")
                textArea!!.gravity = Gravity.TOP
                textArea!!.setHintTextColor(Color.parseColor("#BBC3DB"))
                textArea!!.setTextColor(Color.parseColor("#000000"))
                textArea!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                // Multi-line text with no enter action. Three lines are shown at first, the box
                // can grow to 50 lines, and longer text scrolls inside the box.
                textArea!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                textArea!!.isSingleLine = false
                textArea!!.imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION
                textArea!!.setLines(3)
                textArea!!.maxLines = 50
                textArea!!.isVerticalScrollBarEnabled = true
                textArea!!.movementMethod = ScrollingMovementMethod.getInstance()
                textArea!!.scrollBarStyle = View.SCROLLBARS_INSIDE_INSET
                textArea!!.setBackground(null)

                mainRelate.addView(textArea)

                // This enabled gate recurs for every type. A disabled field's view is still built,
                // and still registered for submit when it is text, password or textarea, but it is
                // never attached to lin. Its separator line is attached regardless.
                if (customCheckoutData!!.checkout_additional_fields[i].enabled) {
                    lin!!.addView(mainRelate)
                }

                // The separator is a 5-pixel-high full-width strip placed after every field of a
                // known type.
                val textViewdashedline = View(context)
                val list_params_textViewdashedline = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5)
                textViewdashedline.layoutParams = list_params_textViewdashedline
                textViewdashedline.setBackgroundColor(Color.parseColor("#F3F5FC"))
                lin!!.addView(textViewdashedline)
            }
//            Text
            if (customCheckoutData!!.checkout_additional_fields[i].type == "text") {
                // Text, multiselect, select, date and password fields share one shape: a
                // RelativeLayout holding a TextInputLayout holding an EditText. The hint is the
                // label, or the placeholder when the label is empty, upper-cased with the device
                // locale.
                val mainRelate = RelativeLayout(context)
                val list_params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                list_params.setMargins(0, 30, 0, 0)
                mainRelate.layoutParams = list_params
                val textInputLayout = TextInputLayout(context)
                textInputLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                textInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(Color.parseColor("#BBC3DB")))
                additionalEditext = EditText(context)
                // Registered under its field index so submit can read this exact view later.
                additionalFieldViews[i] = additionalEditext!!
                additionalEditext!!.setTypeface(Typeface.createFromAsset(context.assets, "fonts/Poppins-Light.ttf"))

                if (customCheckoutData!!.checkout_additional_fields[i].label.length == 0) {
                    additionalEditext!!.hint = customCheckoutData!!.checkout_additional_fields[i].placeholder.toUpperCase(Locale.getDefault())
                } else {
                    additionalEditext!!.hint = customCheckoutData!!.checkout_additional_fields[i].label.toUpperCase(Locale.getDefault())
                }

                additionalEditext!!.setText("")
                additionalEditext!!.setHintTextColor(Color.parseColor("#BBC3DB"))
                additionalEditext!!.setTextColor(Color.parseColor("#000000"))
                additionalEditext!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

                // An autocomplete value of exactly "tel" switches to the phone keypad. Any other
                // value keeps the default text input.
                if (customCheckoutData!!.checkout_additional_fields[i].autocomplete == "tel") {
                    additionalEditext!!.inputType = InputType.TYPE_CLASS_PHONE
                }
                additionalEditext!!.setBackground(null)
                textInputLayout.addView(additionalEditext)
                mainRelate.addView(textInputLayout)

                if (customCheckoutData!!.checkout_additional_fields[i].enabled) {
                    lin!!.addView(mainRelate)
                }

                val textViewdashedline = View(context)
                val list_params_textViewdashedline = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5)
                textViewdashedline.layoutParams = list_params_textViewdashedline
                textViewdashedline.setBackgroundColor(Color.parseColor("#F3F5FC"))
                lin!!.addView(textViewdashedline)
            }
//            Multi Select
            if (customCheckoutData!!.checkout_additional_fields[i].type == "multiselect") {
                additionalMultipleOptions = customCheckoutData!!.checkout_additional_fields[i].options

                val mainRelate = RelativeLayout(context)
                val list_params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                list_params.setMargins(0, 30, 0, 0)
                mainRelate.layoutParams = list_params
                val textInputLayout = TextInputLayout(context)
                textInputLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                textInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(Color.parseColor("#BBC3DB")))
                additionalMultiSelectEditetext = EditText(context)
                additionalMultiSelectEditetext!!.setTypeface(Typeface.createFromAsset(context.assets, "fonts/Poppins-Light.ttf"))
                if (customCheckoutData!!.checkout_additional_fields[i].label.length == 0) {
                    additionalMultiSelectEditetext!!.hint = customCheckoutData!!.checkout_additional_fields[i].placeholder.toUpperCase(Locale.getDefault())
                } else {
                    additionalMultiSelectEditetext!!.hint = customCheckoutData!!.checkout_additional_fields[i].label.toUpperCase(Locale.getDefault())
                }

                additionalMultiSelectEditetext!!.setText("")
                additionalMultiSelectEditetext!!.setHintTextColor(Color.parseColor("#BBC3DB"))
                additionalMultiSelectEditetext!!.setTextColor(Color.parseColor("#000000"))
                additionalMultiSelectEditetext!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

                // Not focusable, so a tap goes to the click listener that opens the option picker
                // instead of showing a keyboard. The arrow drawable on the right marks it as a
                // picker.
                additionalMultiSelectEditetext!!.isFocusable = false
                additionalMultiSelectEditetext!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.downnn_orange, 0)
                additionalMultiSelectEditetext!!.setBackground(null)

                textInputLayout.addView(additionalMultiSelectEditetext)
                mainRelate.addView(textInputLayout)

                if (customCheckoutData!!.checkout_additional_fields[i].enabled) {
                    lin!!.addView(mainRelate)
                }

                val textViewdashedline = View(context)
                val list_params_textViewdashedline = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5)
                textViewdashedline.layoutParams = list_params_textViewdashedline
                textViewdashedline.setBackgroundColor(Color.parseColor("#F3F5FC"))
                lin!!.addView(textViewdashedline)

                // The listener keeps index i, so it reads this field's own options and writes
                // under this field's name, whatever other multiselect fields are built later.
                additionalMultiSelectEditetext!!.setOnClickListener(MultiSelectClickListener(this, i))
            }
//            Select
            if (customCheckoutData!!.checkout_additional_fields[i].type == "select") {
                Log.e("SelectPosition", i.toString())
                additionalSingleOption = customCheckoutData!!.checkout_additional_fields[i].options

                val mainRelate = RelativeLayout(context)
                val list_params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                list_params.setMargins(0, 30, 0, 0)
                mainRelate.layoutParams = list_params
                val textInputLayout = TextInputLayout(context)
                textInputLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                textInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(Color.parseColor("#BBC3DB")))
                additonalSelectField = EditText(context)
                additonalSelectField!!.setTypeface(Typeface.createFromAsset(context.assets, "fonts/Poppins-Light.ttf"))
                if (customCheckoutData!!.checkout_additional_fields[i].label.length == 0) {
                    additonalSelectField!!.hint = customCheckoutData!!.checkout_additional_fields[i].placeholder.toUpperCase(Locale.getDefault())
                } else {
                    additonalSelectField!!.hint = customCheckoutData!!.checkout_additional_fields[i].label.toUpperCase(Locale.getDefault())
                }

                additonalSelectField!!.setText("")
                additonalSelectField!!.setHintTextColor(Color.parseColor("#BBC3DB"))
                additonalSelectField!!.setTextColor(Color.parseColor("#000000"))
                additonalSelectField!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

                additonalSelectField!!.isFocusable = false
                additonalSelectField!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.downnn_orange, 0)
                additonalSelectField!!.setBackground(null)
                textInputLayout.addView(additonalSelectField)
                mainRelate.addView(textInputLayout)

                if (customCheckoutData!!.checkout_additional_fields[i].enabled) {
                    lin!!.addView(mainRelate)
                }

                val textViewdashedline = View(context)
                val list_params_textViewdashedline = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5)
                textViewdashedline.layoutParams = list_params_textViewdashedline
                textViewdashedline.setBackgroundColor(Color.parseColor("#F3F5FC"))
                lin!!.addView(textViewdashedline)

                // Both index arguments are i, so the popup lists this field's options and the
                // choice is stored under this field's name.
                additonalSelectField!!.setOnClickListener(SelectClickListener(this, i, i))
            }
//            Radio Button
            if (customCheckoutData!!.checkout_additional_fields[i].type == "radio") {

                // A radio field is a vertical LinearLayout holding a label and a RadioGroup,
                // indented 20 pixels on both sides.
                val mainRelate = LinearLayout(context)
                mainRelate.orientation = LinearLayout.VERTICAL
                val list_params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                list_params.setMargins(20, 30, 20, 20)
                mainRelate.layoutParams = list_params
                additionalRadioLabel = TextView(context)
                additionalRadioLabel!!.setTypeface(Typeface.createFromAsset(context.assets, "fonts/Poppins-Light.ttf"))
                // Unlike the other types, the radio label prefers the placeholder and falls back
                // to the label when the placeholder is empty. It is shown as given, not
                // upper-cased.
                if (customCheckoutData!!.checkout_additional_fields[i].placeholder.length == 0) {
                    additionalRadioLabel!!.text = customCheckoutData!!.checkout_additional_fields[i].label
                } else {
                    additionalRadioLabel!!.text = customCheckoutData!!.checkout_additional_fields[i].placeholder
                }
                additionalRadioLabel!!.setTextColor(Color.parseColor("#000000"))
                additionalRadioLabel!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                mainRelate.addView(additionalRadioLabel)

                // Radio group with one button per option
                val rb = arrayOfNulls<RadioButton>(customCheckoutData!!.checkout_additional_fields[i].options.size)
                val rg = RadioGroup(context) //create the RadioGroup
                rg.orientation = RadioGroup.VERTICAL
                // One button per option, in option order. With no options the group is empty and
                // nothing can be chosen.
                for (h in customCheckoutData!!.checkout_additional_fields[i].options.indices) {
                    rb[h] = RadioButton(context)
                    rb[h]!!.text = customCheckoutData!!.checkout_additional_fields[i].options[h]
                    val custom_font = Typeface.createFromAsset(assets, "fonts/Poppins-Light.ttf")
                    rb[h]!!.typeface = custom_font
                    // Button ids are the option index + 100 (option 0 gets 100, option 2 gets
                    // 102), the same in each group. The change listener looks them up in its own group.
                    rb[h]!!.id = h + 100
                    rb[h]!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    rg.addView(rb[h])
                }
                mainRelate.addView(rg)

                // checkedId is -1 when the group is cleared. The choice is always written to the
                // request's single additional pair. hashMap gets it only for a custom field with a
                // non-empty choice. On -1 the shared string keeps its previous value, which may
                // come from another group, and that value is written.
                rg.setOnCheckedChangeListener { group, checkedId ->
                    if (checkedId != -1) {
                        val selectedButton = group.findViewById<View>(checkedId) as RadioButton
                        additionalRadioString = selectedButton.text.toString()
                        Log.e("BillingRadioString", additionalRadioString)
                    } else {
                        Log.e("BillingRadioString", "Nothing")
                    }
                    applicableShippingReq!!.additional.key = customCheckoutData!!.checkout_additional_fields[i].field_name
                    applicableShippingReq!!.additional.value = additionalRadioString
                    if (customCheckoutData!!.checkout_additional_fields[i].custom == true) {
                        if (additionalRadioString != "") {
                            hashMap!!.put(applicableShippingReq!!.additional.key, applicableShippingReq!!.additional.value)
                        }
                    }
                }

                if (customCheckoutData!!.checkout_additional_fields[i].enabled) {
                    lin!!.addView(mainRelate)
                }

                val textViewdashedline = View(context)
                val list_params_textViewdashedline = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5)
                textViewdashedline.layoutParams = list_params_textViewdashedline
                textViewdashedline.setBackgroundColor(Color.parseColor("#F3F5FC"))
                lin!!.addView(textViewdashedline)

            }
//            Check Box
            if (customCheckoutData!!.checkout_additional_fields[i].type == "checkbox") {
                // A checkbox row has no label view of its own; the label or placeholder becomes
                // the checkbox text.
                val mainRelate = LinearLayout(context)
                val list_params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                list_params.setMargins(0, 20, 20, 20)
                mainRelate.layoutParams = list_params

                additionalTestingCheckbox = AppCompatCheckBox(context)
                val params2 = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                additionalTestingCheckbox!!.setLayoutParams(params2)
                val custom_font = Typeface.createFromAsset(assets, "fonts/Poppins-Light.ttf")
                additionalTestingCheckbox!!.typeface = custom_font

                if (customCheckoutData!!.checkout_additional_fields[i].label.length == 0) {
                    additionalTestingCheckbox!!.text = customCheckoutData!!.checkout_additional_fields[i].placeholder
                } else {
                    additionalTestingCheckbox!!.text = customCheckoutData!!.checkout_additional_fields[i].label
                }
                additionalTestingCheckbox!!.setTextColor(Color.parseColor("#000000"))
                // The custom button drawable replaces the platform checkbox, and the 40-pixel left
                // padding keeps the text clear of it.
                additionalTestingCheckbox!!.setButtonDrawable(R.drawable.start_checkox)
                additionalTestingCheckbox!!.setPadding(40, 0, 20, 0)
                additionalTestingCheckbox!!.gravity = Gravity.CENTER_VERTICAL
                additionalTestingCheckbox!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                mainRelate.addView(additionalTestingCheckbox)

                if (customCheckoutData!!.checkout_additional_fields[i].enabled) {
                    lin!!.addView(mainRelate)
                }

                // Nothing is recorded until the box is toggled, so an untouched checkbox adds no
                // entry to hashMap. After a toggle, a custom field keeps its key with "1" when
                // checked or "0" when unchecked, so unchecking does not remove the key.
                additionalTestingCheckbox!!.setOnCheckedChangeListener { compoundButton, isChecked ->
                    if (isChecked) {
                        additionalTestingCheckboxString = "1"
                        applicableShippingReq!!.additional.key = customCheckoutData!!.checkout_additional_fields[i].field_name
                        applicableShippingReq!!.additional.value = additionalTestingCheckboxString
                        if (customCheckoutData!!.checkout_additional_fields[i].custom == true) {
                            hashMap!!.put(applicableShippingReq!!.additional.key, applicableShippingReq!!.additional.value)
                        }
                    } else {
                        additionalTestingCheckboxString = "0"
                        applicableShippingReq!!.additional.key = customCheckoutData!!.checkout_additional_fields[i].field_name
                        applicableShippingReq!!.additional.value = additionalTestingCheckboxString
                        if (customCheckoutData!!.checkout_additional_fields[i].custom == true) {
                            hashMap!!.put(applicableShippingReq!!.additional.key, applicableShippingReq!!.additional.value)
                        }
                    }
                }

                val textViewdashedline = View(context)
                val list_params_textViewdashedline = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5)
                textViewdashedline.layoutParams = list_params_textViewdashedline
                textViewdashedline.setBackgroundColor(Color.parseColor("#F3F5FC"))
                lin!!.addView(textViewdashedline)
            }
//            date picker
            if (customCheckoutData!!.checkout_additional_fields[i].type == "date") {
                // The date row has a smaller top margin (10) than the other input rows (30).
                val mainRelate = RelativeLayout(context)
                val list_params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                list_params.setMargins(0, 10, 0, 0)
                mainRelate.layoutParams = list_params
                val textInputLayout = TextInputLayout(context)
                textInputLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                textInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(Color.parseColor("#BBC3DB")))
                additionalDate = EditText(context)
                additionalDate!!.setTypeface(Typeface.createFromAsset(context.assets, "fonts/Poppins-Light.ttf"))
                if (customCheckoutData!!.checkout_additional_fields[i].label.length == 0) {
                    additionalDate!!.hint = customCheckoutData!!.checkout_additional_fields[i].placeholder.toUpperCase(Locale.getDefault())
                } else {
                    additionalDate!!.hint = customCheckoutData!!.checkout_additional_fields[i].label.toUpperCase(Locale.getDefault())
                }

                additionalDate!!.setText("")
                additionalDate!!.setHintTextColor(Color.parseColor("#BBC3DB"))
                additionalDate!!.setTextColor(Color.parseColor("#000000"))
                additionalDate!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

                // Not focusable, so a tap opens the date dialog through DateClickListener rather
                // than a keyboard. The calendar drawable marks it as a date picker.
                additionalDate!!.isFocusable = false
                additionalDate!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.calendar, 0)
                additionalDate!!.setBackground(null)

                textInputLayout.addView(additionalDate)
                mainRelate.addView(textInputLayout)

                if (customCheckoutData!!.checkout_additional_fields[i].enabled) {
                    lin!!.addView(mainRelate)
                }

                val textViewdashedline = View(context)
                val list_params_textViewdashedline = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5)
                textViewdashedline.layoutParams = list_params_textViewdashedline
                textViewdashedline.setBackgroundColor(Color.parseColor("#F3F5FC"))
                lin!!.addView(textViewdashedline)

                // The listener keeps index i, so the chosen date is stored under this field's
                // name.
                additionalDate!!.setOnClickListener(DateClickListener(this, i))
            }
//            Password
            if (customCheckoutData!!.checkout_additional_fields[i].type == "password") {
                // The typeface is set on the TextInputLayout as well as on the EditText, so the
                // floating hint uses the same font as the text.
                val mainRelate = RelativeLayout(context)
                val list_params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                list_params.setMargins(0, 30, 0, 0)
                mainRelate.layoutParams = list_params
                val textInputLayout = TextInputLayout(context)
                textInputLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                textInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(Color.parseColor("#BBC3DB")))
                textInputLayout.setTypeface(Typeface.createFromAsset(assets, "fonts/Poppins-Light.ttf"))

                AdditionalPassword = EditText(context)
                // Registered under its field index, like text fields, so submit can read the
                // entered password.
                additionalFieldViews[i] = AdditionalPassword!!
                if (customCheckoutData!!.checkout_additional_fields[i].label.length == 0) {
                    AdditionalPassword!!.hint = customCheckoutData!!.checkout_additional_fields[i].placeholder.toUpperCase(Locale.getDefault())
                } else {
                    AdditionalPassword!!.hint = customCheckoutData!!.checkout_additional_fields[i].label.toUpperCase(Locale.getDefault())
                }

                AdditionalPassword!!.setText("")
                AdditionalPassword!!.setHintTextColor(Color.parseColor("#BBC3DB"))
                AdditionalPassword!!.setTextColor(Color.parseColor("#000000"))
                AdditionalPassword!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

                // The password variation combined with the text class masks the typed characters.
                AdditionalPassword!!.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                AdditionalPassword!!.setTypeface(Typeface.createFromAsset(assets, "fonts/Poppins-Light.ttf"))
                AdditionalPassword!!.setBackground(null)

                textInputLayout.addView(AdditionalPassword)
                mainRelate.addView(textInputLayout)

                if (customCheckoutData!!.checkout_additional_fields[i].enabled) {
                    lin!!.addView(mainRelate)
                }

                val textViewdashedline = View(context)
                val list_params_textViewdashedline = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5)
                textViewdashedline.layoutParams = list_params_textViewdashedline
                textViewdashedline.setBackgroundColor(Color.parseColor("#F3F5FC"))
                lin!!.addView(textViewdashedline)
            }
//            Heading
            if (customCheckoutData!!.checkout_additional_fields[i].type == "heading") {
                // Headings are display only, set in the medium font at 14 sp from the label or,
                // when it is empty, the placeholder. They are never registered for submit or
                // written to hashMap.
                val mainRelate = RelativeLayout(context)
                val list_params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                list_params.setMargins(10, 30, 0, 30)
                mainRelate.layoutParams = list_params

                additionalHeading = TextView(context)
                additionalHeading!!.setTypeface(Typeface.createFromAsset(context.assets, "fonts/Poppins-Medium.ttf"))
                if (customCheckoutData!!.checkout_additional_fields[i].label.length == 0) {
                    additionalHeading!!.text = customCheckoutData!!.checkout_additional_fields[i].placeholder
                } else {
                    additionalHeading!!.text = customCheckoutData!!.checkout_additional_fields[i].label
                }
                additionalHeading!!.setTextColor(Color.parseColor("#000000"))
                additionalHeading!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

                mainRelate.addView(additionalHeading)

                if (customCheckoutData!!.checkout_additional_fields[i].enabled) {
                    lin!!.addView(mainRelate)
                }

                val textViewdashedline = View(context)
                val list_params_textViewdashedline = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5)
                textViewdashedline.layoutParams = list_params_textViewdashedline
                textViewdashedline.setBackgroundColor(Color.parseColor("#F3F5FC"))
                lin!!.addView(textViewdashedline)
            }

        }

    }

    /**
     * Each tap builds a fresh adapter over the field's options and opens the picker through
     * pickFrom. The third argument is true, and the lambda in the middle creates the search
     * listener for the given value.
     */
    private class MultiSelectClickListener internal constructor(val activity: AdditionalFieldsActivity, val position: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.adapter = CustomerAdditionalFieldsFontAdapter(activity, Typeface.createFromAsset(activity.assets, "fonts/Poppins-Regular.ttf"),
                    activity.customCheckoutData!!.checkout_additional_fields[position].options)
            activity.pickFrom(activity.adapter!!, { CustomerAdditionalFieldsSearchListener(activity, it) }, true) {
                // The picked values are joined with ", ", so choosing "Red" and "Blue" stores
                // "Red, Blue" as one string, both in the view and as the field value.
                activity.setAdditional(position, v as EditText, it.joinToString(", "))
            }
        }
    }

    /**
     * selectPosition picks the option list and position picks the field the result is stored
     * under. The only caller passes the same index for both.
     */
    private class SelectClickListener internal constructor(val activity: AdditionalFieldsActivity, val selectPosition: Int, val position: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            val popup = PopupMenu(activity, v!!)
            activity.customCheckoutData!!.checkout_additional_fields[selectPosition].options.forEach { popup.menu.add(it) }
            // The chosen menu item's title is the stored value. Returning true marks the click as
            // handled.
            popup.setOnMenuItemClickListener { activity.setAdditional(position, v as EditText, it.title.toString()); true }
            popup.show()
        }
    }

    /**
     * A new Calendar is made on each tap, so the dialog always opens at the current date, not at
     * the last date chosen.
     */
    private class DateClickListener internal constructor(val activity: AdditionalFieldsActivity, val position: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            val date = Calendar.getInstance()
            DatePickerDialog(activity, { _, year, month, day ->
                date.set(year, month, day)
                // The dialog's zero-based month goes straight into Calendar.set, which also counts
                // months from zero. The text is formatted with the US locale, so month names are
                // English on any device.
                activity.setAdditional(position, v as EditText, SimpleDateFormat("dd MMMM, yyyy", Locale.US).format(date.time))
            }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show()
        }
    }

    /** A chosen value of additional field [i]: shown in [view], the request's additional value and, for a custom field, in hashMap. */
    private fun setAdditional(i: Int, view: EditText, text: String) {
        // Each call overwrites the request's single additional key and value, so only the most
        // recent choice of any field stays there, while hashMap keeps one entry per custom field.
        // Empty text still overwrites the request pair but is not stored in hashMap.
        view.setText(text)
        applicableShippingReq!!.additional.key = customCheckoutData!!.checkout_additional_fields[i].field_name
        applicableShippingReq!!.additional.value = text
        if (customCheckoutData!!.checkout_additional_fields[i].custom && text != "") {
            hashMap!!.put(applicableShippingReq!!.additional.key, text)
        }
    }

    /**
     * Builds the guest order body. The payment method is left empty, billing comes from the
     * request, shipping comes from billing or shipping depending on country_status, and the body
     * also carries customer_id 0, the notes, the store currency, cart line items, meta_data, an
     * empty shipping_lines array and coupon lines.
     */
    private fun getObjectForGuestOrder(): JsonObject {
        val item = SharedPreference.instance.cartProductsArrayList
        val `object` = JsonObject()
        val object1 = JsonObject()
        val object2 = JsonObject()
        `object`.addProperty("payment_method", "")
        `object`.addProperty("payment_method_title", "")
        //Billing
        object1.addProperty("first_name", applicableShippingReq!!.billing.first_name)
        object1.addProperty("last_name", applicableShippingReq!!.billing.last_name)
        // Empty company and address_2 values are left out of the body rather than sent as empty
        // strings. Other billing values are always sent.
        if (applicableShippingReq!!.billing.company != "") {
            object1.addProperty("company", applicableShippingReq!!.billing.company)
        }
        object1.addProperty("address_1", applicableShippingReq!!.billing.address_1)
        if (applicableShippingReq!!.billing.address_2 != "") {
            object1.addProperty("address_2", applicableShippingReq!!.billing.address_2)
        }
        object1.addProperty("city", applicableShippingReq!!.billing.city)
        object1.addProperty("state", applicableShippingReq!!.billing.state)
        object1.addProperty("postcode", applicableShippingReq!!.billing.postcode)
        object1.addProperty("country", applicableShippingReq!!.billing.country)
        object1.addProperty("email", applicableShippingReq!!.billing.email)
        object1.addProperty("phone", applicableShippingReq!!.billing.phone)
        `object`.add("billing", object1)

        // When country_status is true, the shipping block repeats the billing address without
        // email and phone. Otherwise it uses the request's shipping address.
        if (country_status) {
            object2.addProperty("first_name", applicableShippingReq!!.billing.first_name)
            object2.addProperty("last_name", applicableShippingReq!!.billing.last_name)
            if (applicableShippingReq!!.billing.company != "") {
                object2.addProperty("company", applicableShippingReq!!.billing.company)
            }
            object2.addProperty("address_1", applicableShippingReq!!.billing.address_1)
            if (applicableShippingReq!!.billing.address_2 != "") {
                object2.addProperty("address_2", applicableShippingReq!!.billing.address_2)
            }
            object2.addProperty("city", applicableShippingReq!!.billing.city)
            object2.addProperty("state", applicableShippingReq!!.billing.state)
            object2.addProperty("postcode", applicableShippingReq!!.billing.postcode)
            object2.addProperty("country", applicableShippingReq!!.billing.country)
        } else {
            object2.addProperty("first_name", applicableShippingReq!!.shipping.first_name)
            object2.addProperty("last_name", applicableShippingReq!!.shipping.last_name)
            if (applicableShippingReq!!.shipping.company != "") {
                object2.addProperty("company", applicableShippingReq!!.shipping.company)
            }
            object2.addProperty("address_1", applicableShippingReq!!.shipping.address_1)
            if (applicableShippingReq!!.shipping.address_2 != "") {
                object2.addProperty("address_2", applicableShippingReq!!.shipping.address_2)
            }
            object2.addProperty("city", applicableShippingReq!!.shipping.city)
            object2.addProperty("state", applicableShippingReq!!.shipping.state)
            // An empty shipping postcode is omitted. A billing postcode, even one copied into
            // shipping, is always sent.
            if (applicableShippingReq!!.shipping.postcode.length > 0) {
                object2.addProperty("postcode", applicableShippingReq!!.shipping.postcode)
            }
            object2.addProperty("country", applicableShippingReq!!.shipping.country)
        }

        `object`.add("shipping", object2)
        // Guest orders are not tied to a customer, so 0 is sent in place of user_id.
        `object`.addProperty("customer_id", 0)
        `object`.addProperty("customer_notes", customerNotes)
        val selectedStore: StoreData? = SharedPreference.instance.selectedStore
        `object`.addProperty("currency", selectedStore?.currency)
        //Line Items
        var item_array = JsonArray()
        // Each cart entry becomes one line item. For example, a variation with id 42 and parentId
        // 7 sends product_id "7" and variation_id 42, while a simple product with id 9 and no
        // parent sends "9" and 9.
        for (i in 0 until SharedPreference.instance.cartProductsArrayList.size) {
            val item_object = JsonObject()
            // parentId (or, without a parent, id) becomes product_id and id becomes variation_id. onSale must be non-null;
            // when it is true, the sale price replaces the regular price.
            item_object.addProperty("product_id", (item[i].parentId ?: item[i].id).toString())
            item_object.addProperty("quantity", item[i].quantity)
            item_object.addProperty("variation_id", item[i].id)

            // onSale must be non-null for every cart item, because of the !!.
            if (item[i].onSale!!) {
                item_object.addProperty("price", item[i].salePrice)
            } else {
                item_object.addProperty("price", item[i].price)
            }

            item_array.add(item_object)
        }
        `object`.add("line_items", item_array)

        val array_custom_metadata = JsonArray()

        // For each active plugin entry named as the checkout field editor, every hashMap pair is
        // added as a key/value object. hashMap must be non-null whenever the plugin is listed.
        SharedPreference.instance.selectedStore?.active_plugins!!.forEach {
            if (it.name!! == "WooCommerce Checkout Field Editor") {
                hashMap!!.forEach { (key, value) ->
                    val object_custom_metadata = JsonObject()
                    object_custom_metadata.addProperty("key", key)
                    object_custom_metadata.addProperty("value", value)
                    array_custom_metadata.add(object_custom_metadata)
                }
            }
        }
        // The reward points stored in preferences, when not empty, are added as one more meta_data
        // entry under the points redeemed key.
        if (SharedPreference.instance.getString(Constants.rewardPointsToCalculate).length > 0) {
            val object_custom_metadata = JsonObject()
            object_custom_metadata.addProperty("key", "_ams_wc_points_redeemed")
            object_custom_metadata.addProperty("value", SharedPreference.instance.getString(Constants.rewardPointsToCalculate))
            array_custom_metadata.add(object_custom_metadata)
        }
        `object`.add("meta_data", array_custom_metadata)
        val array = JsonArray()
        val object3 = JsonObject()
        object3.addProperty("method_id", "")
        object3.addProperty("method_title", "")
        object3.addProperty("total", "")
        array.add(object3)

        val array1 = JsonArray()
        // shipping_lines goes out as an empty array in every case.
        if (!country_status && !check_virtual) {
            `object`.add("shipping_lines", array1)
        } else {
            `object`.add("shipping_lines", array1)
        }

        val array2 = JsonArray()
        // Each stored coupon becomes one entry with code, discount, id and amount. If reading a
        // coupon throws, the error is printed and coupon_lines keeps the coupons added before it.
        if (SharedPreference.instance.multiCouponArrayList.size > 0) {
            try {
                SharedPreference.instance.multiCouponArrayList.forEach { coupons ->
                    val coupon_object = JsonObject()
                    coupon_object.addProperty("code", coupons.code)
                    coupon_object.addProperty("discount", coupons.discount)
                    coupon_object.addProperty("id", coupons.id)
                    coupon_object.addProperty("amount", coupons.amount)
                    array2.add(coupon_object)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        `object`.add("coupon_lines", array2)

        return `object`
    }

    /**
     * Builds the body for the applicable shipping methods request: only the shipping address
     * (billing is not used, even with country_status), a free-shipping flag and the line items
     * with product id and quantity, without prices or variation ids.
     */
    private fun getSavedCartData(): JsonObject {
        val item = SharedPreference.instance.cartProductsArrayList
        val `object` = JsonObject()
        val object1 = JsonObject()
        //Shipping

        object1.addProperty("first_name", applicableShippingReq!!.shipping.first_name)
        object1.addProperty("last_name", applicableShippingReq!!.shipping.last_name)
        object1.addProperty("address_1", applicableShippingReq!!.shipping.address_1)
        object1.addProperty("address_2", applicableShippingReq!!.shipping.address_2)
        object1.addProperty("city", applicableShippingReq!!.shipping.city)
        object1.addProperty("state", applicableShippingReq!!.shipping.state)
        // An empty shipping postcode is omitted, as in the order bodies.
        if (applicableShippingReq!!.shipping.postcode.length > 0) {
            object1.addProperty("postcode", applicableShippingReq!!.shipping.postcode)
        }
        object1.addProperty("country", applicableShippingReq!!.shipping.country)
        `object`.add("shipping", object1)

        // Any exception, including couponAppliedResult being null, sends false. So free shipping
        // is only claimed when a coupon result exists and says so.
        try {
            if (SharedPreference.instance.couponAppliedResult!!.free_shipping) {
                `object`.addProperty("free_shipping_by_coupon", true)
            } else {
                `object`.addProperty("free_shipping_by_coupon", false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            `object`.addProperty("free_shipping_by_coupon", false)
        }

        //Line Items

        val item_array = JsonArray()

        // product_id is the parent id when there is one, otherwise the item's own id, always as a
        // string.
        for (i in 0 until SharedPreference.instance.cartProductsArrayList.size) {
            val item_object = JsonObject()
            if (item[i].parentId == null) {
                item_object.addProperty("product_id", item[i].id.toString())
            } else {
                item_object.addProperty("product_id", item[i].parentId.toString())
            }
            item_object.addProperty("quantity", item[i].quantity)
            item_array.add(item_object)
        }
        `object`.add("line_items", item_array)

        return `object`
    }

    /**
     * Builds the signed-in order body, which matches the guest body field for field except that
     * customer_id carries user_id, which onClick sets before the chain of requests starts.
     */
    private fun getObjectForCreateAnOrder(): JsonObject {
        val item = SharedPreference.instance.cartProductsArrayList
        val `object` = JsonObject()
        val object1 = JsonObject()
        val object2 = JsonObject()
        `object`.addProperty("payment_method", "")
        `object`.addProperty("payment_method_title", "")
        //Billing
        object1.addProperty("first_name", applicableShippingReq!!.billing.first_name)
        object1.addProperty("last_name", applicableShippingReq!!.billing.last_name)
        if (applicableShippingReq!!.billing.company != "") {
            object1.addProperty("company", applicableShippingReq!!.billing.company)
        }
        object1.addProperty("address_1", applicableShippingReq!!.billing.address_1)
        if (applicableShippingReq!!.billing.address_2 != "") {
            object1.addProperty("address_2", applicableShippingReq!!.billing.address_2)
        }
        object1.addProperty("city", applicableShippingReq!!.billing.city)
        object1.addProperty("state", applicableShippingReq!!.billing.state)
        object1.addProperty("postcode", applicableShippingReq!!.billing.postcode)
        object1.addProperty("country", applicableShippingReq!!.billing.country)
        object1.addProperty("email", applicableShippingReq!!.billing.email)
        object1.addProperty("phone", applicableShippingReq!!.billing.phone)
        `object`.add("billing", object1)

        if (country_status) {
            object2.addProperty("first_name", applicableShippingReq!!.billing.first_name)
            object2.addProperty("last_name", applicableShippingReq!!.billing.last_name)
            if (applicableShippingReq!!.billing.company != "") {
                object2.addProperty("company", applicableShippingReq!!.billing.company)
            }
            object2.addProperty("address_1", applicableShippingReq!!.billing.address_1)
            if (applicableShippingReq!!.billing.address_2 != "") {
                object2.addProperty("address_2", applicableShippingReq!!.billing.address_2)
            }
            object2.addProperty("city", applicableShippingReq!!.billing.city)
            object2.addProperty("state", applicableShippingReq!!.billing.state)
            object2.addProperty("postcode", applicableShippingReq!!.billing.postcode)
            object2.addProperty("country", applicableShippingReq!!.billing.country)
        } else {
            object2.addProperty("first_name", applicableShippingReq!!.shipping.first_name)
            object2.addProperty("last_name", applicableShippingReq!!.shipping.last_name)
            if (applicableShippingReq!!.shipping.company != "") {
                object2.addProperty("company", applicableShippingReq!!.shipping.company)
            }
            object2.addProperty("address_1", applicableShippingReq!!.shipping.address_1)
            if (applicableShippingReq!!.shipping.address_2 != "") {
                object2.addProperty("address_2", applicableShippingReq!!.shipping.address_2)
            }
            object2.addProperty("city", applicableShippingReq!!.shipping.city)
            object2.addProperty("state", applicableShippingReq!!.shipping.state)
            if (applicableShippingReq!!.shipping.postcode.length > 0) {
                object2.addProperty("postcode", applicableShippingReq!!.shipping.postcode)
            }
            object2.addProperty("country", applicableShippingReq!!.shipping.country)
        }

        `object`.add("shipping", object2)
        // user_id is a String, so it is sent as a JSON string; null sends a JSON null.
        `object`.addProperty("customer_id", user_id)
        `object`.addProperty("customer_notes", customerNotes)
        val selectedStore: StoreData? = SharedPreference.instance.selectedStore
        `object`.addProperty("currency", selectedStore?.currency)
        //Line Items
        var item_array = JsonArray()
        for (i in 0 until SharedPreference.instance.cartProductsArrayList.size) {
            val item_object = JsonObject()
            item_object.addProperty("product_id", (item[i].parentId ?: item[i].id).toString())
            item_object.addProperty("quantity", item[i].quantity)
            item_object.addProperty("variation_id", item[i].id)

            if (item[i].onSale!!) {
                item_object.addProperty("price", item[i].salePrice)
            } else {
                item_object.addProperty("price", item[i].price)
            }

            item_array.add(item_object)
        }
        `object`.add("line_items", item_array)

        val array_custom_metadata = JsonArray()

        SharedPreference.instance.selectedStore?.active_plugins!!.forEach {
            if (it.name!! == "WooCommerce Checkout Field Editor") {
                hashMap!!.forEach { (key, value) ->
                    val object_custom_metadata = JsonObject()
                    object_custom_metadata.addProperty("key", key)
                    object_custom_metadata.addProperty("value", value)
                    array_custom_metadata.add(object_custom_metadata)
                }
            }
        }
        if (SharedPreference.instance.getString(Constants.rewardPointsToCalculate).length > 0) {
            val object_custom_metadata = JsonObject()
            object_custom_metadata.addProperty("key", "_ams_wc_points_redeemed")
            object_custom_metadata.addProperty("value", SharedPreference.instance.getString(Constants.rewardPointsToCalculate))
            array_custom_metadata.add(object_custom_metadata)
        }
        `object`.add("meta_data", array_custom_metadata)
        val array = JsonArray()
        val object3 = JsonObject()
        object3.addProperty("method_id", "")
        object3.addProperty("method_title", "")
        object3.addProperty("total", "")
        array.add(object3)

        val array1 = JsonArray()
        if (!country_status && !check_virtual) {
            `object`.add("shipping_lines", array1)
        } else {
            `object`.add("shipping_lines", array1)
        }

        val array2 = JsonArray()
        if (SharedPreference.instance.multiCouponArrayList.size > 0) {
            try {
                SharedPreference.instance.multiCouponArrayList.forEach { coupons ->
                    val coupon_object = JsonObject()
                    coupon_object.addProperty("code", coupons.code)
                    coupon_object.addProperty("discount", coupons.discount)
                    coupon_object.addProperty("id", coupons.id)
                    coupon_object.addProperty("amount", coupons.amount)
                    array2.add(coupon_object)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        `object`.add("coupon_lines", array2)

        return `object`
    }

    /**
     * NetworkCall calls this for each request and uses the returned Ion builder. Field definitions
     * and shipping methods get a 15-second timeout, and orders get 30 seconds. Each POST body is
     * built twice from the same state, once for the logged string and once for the sent body. Any
     * other api type returns null.
     */
    override fun getAPIB(apitype: String, method: String, apiRequest: JsonObject): Builders.Any.B? {
        if (apitype == api!!.CHECKOUT_FIELDS) {
            requestUrl = apitype
            // The checkout-fields GET sends no body and leaves request holding the previous body
            // string.
            return Ion.with(this)
                    .load(Const.GET, api!!.CHECKOUT_FIELDS)
                    .setTimeout(15000)
        } else if (apitype == api!!.CREATE_GUEST_ORDER && method == Const.POST) {
            // request and requestUrl are recorded for crash reporting before the builder is
            // returned.
            request = getObjectForGuestOrder().toString()
            requestUrl = apitype
            return Ion.with(this)
                    .load(Const.POST, api!!.CREATE_GUEST_ORDER)
                    .setTimeout(30000)
                    .setJsonObjectBody(getObjectForGuestOrder()) as Builders.Any.B
        } else if (apitype == api!!.API_APPLICABLE_SHIPPING_METHODS) {
            request = getSavedCartData().toString()
            requestUrl = apitype
            Log.e("REQUEST", getSavedCartData().toString())
            return Ion.with(this)
                    .load(Const.POST, api!!.API_APPLICABLE_SHIPPING_METHODS)
                    .setTimeout(15000)
                    .setJsonObjectBody(getSavedCartData()) as Builders.Any.B
        } else if (apitype == api!!.API_CREATE_ORDER) {
            request = getObjectForCreateAnOrder().toString()
            requestUrl = apitype
            return Ion.with(this)
                    .load(Const.POST, api!!.API_CREATE_ORDER)
                    .setTimeout(30000)
                    .setJsonObjectBody(getObjectForCreateAnOrder()) as Builders.Any.B
        } else {
            return null
        }
    }

    /**
     * Dispatches on the api type that NetworkCall reports. The field definitions build the form.
     * The shipping-method reply picks the next screen or starts an order request. An order reply
     * opens the payment page in WebViewActivity.
     */
    override fun SuccessCallBack(json: JSONObject, apitype: String, method: String, jsonArray: JSONArray, apiRequest: JsonObject) {
        if (apitype == api!!.CHECKOUT_FIELDS) {
            // The reply is parsed with Helper's Gson, and setLayout appends the fields to lin. A
            // second reply would append a second set.
            customCheckoutData = Helper.getGson(CustomCheckoutData::class.java).fromJson(json.toString(), CustomCheckoutData::class.java)
            setLayout()
        } else if (apitype == api!!.CREATE_GUEST_ORDER) {
            // id and order_key must be present; getInt and getString throw JSONException when they
            // are missing. The payment URL is optional, and its absence is swallowed.
            val id = json.getInt("id").toString()
            val order_key = json.getString("order_key")
            var order_checkout_payment_url = ""
            var finalurl = ""
            try {
                order_checkout_payment_url = json.getString("order_checkout_payment_url")
            } catch (e: JSONException) {
            }
            // With no URL from the server, the payment link is built from the store's payment
            // base: for id 57 and key k1 it becomes the base followed by
            // /checkout/order-pay/57/?pay_for_order=true&key=k1.
            if (order_checkout_payment_url == "") {
                finalurl = API.instance.API_PAYMENT_URL + "/checkout/order-pay/" + id + "/?pay_for_order=true&key=" + order_key
            } else {
                finalurl = order_checkout_payment_url
            }
            val intentPaymentUrl = Intent(this@AdditionalFieldsActivity, WebViewActivity::class.java)
            val bundleTransaction = Bundle()
            bundleTransaction.putString("checkOutUrl", finalurl)
            bundleTransaction.putString("slug", getString(R.string.onlyPayment))
            bundleTransaction.putString("callingClass", Const.FROM_PAYMENT_ACTIVITY)
            // Coupons and reward points are cleared once the order exists, so they do not carry
            // over to the next cart. This activity is not finished and stays on the back stack.
            SharedPreference.instance.removeCoupon()
            SharedPreference.instance.putString(Constants.rewardPointsToCalculate, "")
            SharedPreference.instance.putString(Constants.rewardDiscountAmount, "")
            intentPaymentUrl.putExtra("extra", bundleTransaction)
            startActivity(intentPaymentUrl)
        } else if (apitype == api!!.API_APPLICABLE_SHIPPING_METHODS) {
            val gson = Helper.getGson(ShippingZoneMethods::class.java)
            shippingZoneMethodList = ArrayList()
            // Each array element is parsed on its own. A parse failure records the URL, body and
            // reason in the crash report, shows a toast and goes back, and the loop still
            // continues with the remaining elements.
            for (i in 0 until jsonArray.length()) {
                try {
                    shippingZoneMethods = gson.fromJson(jsonArray.get(i).toString(), ShippingZoneMethods::class.java)
                    shippingZoneMethodList.add(shippingZoneMethods)
                } catch (e: JsonParseException) {
                    e.printStackTrace()

                    Crashlytics.setString("requestUrl", requestUrl)
                    Crashlytics.setString("request", request)
                    Crashlytics.setString("reason", "${e.message}---->${e.cause}")
                    Crashlytics.logException(e);

                    //                    Parsing Error
                    Toast.makeText(this@AdditionalFieldsActivity, this@AdditionalFieldsActivity.getText(R.string.jsonparsing_error_message), Toast.LENGTH_SHORT).show()
                    this@AdditionalFieldsActivity.onBackPressed()
                }
            }
            // An empty method list goes to the order summary, handing on the request, both flags,
            // the notes and hashMap.
            if (shippingZoneMethodList.isEmpty()) {
                //                Add Order Summary Layout
                val i = Intent(this@AdditionalFieldsActivity, OrderSummaryActivity::class.java)
                val bundleForShipping = Bundle()
                bundleForShipping.putSerializable(CheckoutActivity.APPLICABLE_SHIPPING_REQ, applicableShippingReq)
                bundleForShipping.putBoolean("country_status", country_status)
                bundleForShipping.putBoolean("check_virtual", check_virtual)
                bundleForShipping.putString("customer_notes", customerNotes)
                i.putExtra("hashMap", hashMap)
                i.putExtra(CheckoutActivity.EXTRA, bundleForShipping)
                startActivity(i)
            } else {
//                Zone 0 without shipping methods goes straight on to payment
                val zoneZeroWithoutMethods = shippingZoneMethodList[0].id == "0"
                        && shippingZoneMethodList[0].title.equals("zone_zero_with_no_shipping_methods")
                // For a real shipping zone (not the zone-zero marker), with country_status and
                // check_virtual both false, the user goes to the order summary. In every other
                // case control falls through to the payment choice below.
                if (!zoneZeroWithoutMethods) {
                    if (!country_status && !check_virtual) {
                        //                Add Order Summary Layout
                        val i = Intent(this@AdditionalFieldsActivity, OrderSummaryActivity::class.java)
                        val bundleForShipping = Bundle()
                        bundleForShipping.putSerializable(CheckoutActivity.APPLICABLE_SHIPPING_REQ, applicableShippingReq)
                        bundleForShipping.putBoolean("country_status", country_status)
                        bundleForShipping.putBoolean("check_virtual", check_virtual)
                        bundleForShipping.putString("customer_notes", customerNotes)
                        i.putExtra("hashMap", hashMap)
                        i.putExtra(CheckoutActivity.EXTRA, bundleForShipping)
                        startActivity(i)
                        return
                    }
                }
                // The theme setting 1 opens the payment screen with the chosen shipping method.
                // Any other value creates the order right away, and its reply opens the payment
                // page.
                if (show_payment_methods_screen_bool == 1) {
                    //                Add Payments Layout
                    val i = Intent(this@AdditionalFieldsActivity, PaymentActivity::class.java)
                    val bundleForShipping = Bundle()
                    // CheckoutActivity.selectedIndex must be a valid index into this reply's list,
                    // or these lookups throw.
                    bundleForShipping.putString(CheckoutActivity.SHIPPING_METHOD, shippingZoneMethodList[CheckoutActivity.selectedIndex].id)
                    bundleForShipping.putString(CheckoutActivity.SHIPPING_METHOD_TITLE, shippingZoneMethodList[CheckoutActivity.selectedIndex].title)
                    bundleForShipping.putString(CheckoutActivity.SHIPPING_PRICE, shippingZoneMethodList[CheckoutActivity.selectedIndex].cost.toString())
                    bundleForShipping.putSerializable(CheckoutActivity.APPLICABLE_SHIPPING_REQ, applicableShippingReq)
                    bundleForShipping.putString("checkout", "checkoutClass")
                    bundleForShipping.putBoolean("country_status", country_status)
                    bundleForShipping.putBoolean("check_virtual", check_virtual)
                    bundleForShipping.putString("customer_notes", customerNotes)
                    i.putExtra("hashMap", hashMap)
                    i.putExtra(CheckoutActivity.EXTRA, bundleForShipping)
                    startActivity(i)
                } else {
                    // The guest flag in preferences decides which order endpoint and which body
                    // builder getAPIB uses.
                    if (SharedPreference.instance.getBoolean(Constants.IS_GUEST)) {
                        nc.NetworkAPICall(api!!.CREATE_GUEST_ORDER, true, Const.POST, JsonObject())
                    } else {
                        nc.NetworkAPICall(api!!.API_CREATE_ORDER, true, Const.POST, JsonObject())
                    }
                }
            }

        } else if (apitype == api!!.API_CREATE_ORDER) {
            // The signed-in order reply is handled exactly like the guest one: the server's
            // payment URL or the built fallback, coupons and points cleared, then WebViewActivity.
            val id = json.getInt("id").toString()
            val order_key = json.getString("order_key")
            var finalurl = ""
            var order_checkout_payment_url: String = ""
            try {
                order_checkout_payment_url = json.getString("order_checkout_payment_url")
            } catch (e: JSONException) {
            }
            if (order_checkout_payment_url == "") {
                finalurl = API.instance.API_PAYMENT_URL + "/checkout/order-pay/" + id + "/?pay_for_order=true&key=" + order_key
            } else {
                finalurl = order_checkout_payment_url
            }
            val intentPaymentUrl = Intent(this@AdditionalFieldsActivity, WebViewActivity::class.java)
            val bundleTransaction = Bundle()
            bundleTransaction.putString("checkOutUrl", finalurl)
            bundleTransaction.putString("slug", getString(R.string.onlyPayment))
            bundleTransaction.putString("callingClass", Const.FROM_PAYMENT_ACTIVITY)
            SharedPreference.instance.removeCoupon()
            SharedPreference.instance.putString(Constants.rewardPointsToCalculate, "")
            SharedPreference.instance.putString(Constants.rewardDiscountAmount, "")
            intentPaymentUrl.putExtra("extra", bundleTransaction)
            startActivity(intentPaymentUrl)
        }
    }

    /**
     * A POST whose body getAPIB builds from getSavedCartData. Its reply drives the rest of the
     * checkout in SuccessCallBack.
     */
    private fun callShippingMethodApi() {
        nc.NetworkAPICall(api!!.API_APPLICABLE_SHIPPING_METHODS, true, Const.POST, JsonObject())
    }

    /**
     * Failures only show the message. No state is reset, so the user can press submit again.
     */
    override fun ErrorCallBack(message: String, apitype: String) {
        Toast.makeText(this@AdditionalFieldsActivity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Submit gathers the notes and typed values into hashMap before starting the shipping request.
     * Values already stored by the listeners stay, and typed values overwrite entries under the
     * same field name.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.submit -> {
                if (woocommerce_enable_checkout_login_reminder == true
                        && woocommerce_enable_guest_checkout == false
                        && woocommerce_enable_myaccount_registration == true) {
                    // user_id is read from the saved preferences under "user_id", here before any
                    // order body that sends it is built.
                    user_id = SharedPreference.instance.getString("user_id")
                } else if (woocommerce_enable_checkout_login_reminder == false
                        && woocommerce_enable_guest_checkout == false
                        && woocommerce_enable_myaccount_registration == true) {
                    user_id = SharedPreference.instance.getString("user_id")
                } else {
                    user_id = SharedPreference.instance.getString("user_id")
                }
                if (wooCheckout != true) {
                    // Without the plugin, notes come from the fixed comment box, trimmed of spaces
                    // and control characters at both ends.
                    customerNotes = orderComment!!.text.toString().trim { it <= ' ' }
                } else {
                    // With the plugin, notes come from the last text area built by setLayout, and are
                    // empty when the server list has no textarea field.
                    customerNotes = textArea?.text?.toString() ?: ""
                    // Each non-empty text area is written under the name of its own textarea field
                    // (the i-th text area is the i-th textarea field), when that field is custom.
                    // Empty text areas add nothing to hashMap.
                    val textareaFields = customCheckoutData!!.checkout_additional_fields.indices.filter { customCheckoutData!!.checkout_additional_fields[it].type == "textarea" }
                    // For example, with fields of type text, textarea, heading, textarea,
                    // textareaFields is [1, 3]: text area 0 is stored under field 1's name and
                    // text area 1 under field 3's.
                    for (i in allAdditionalTextArea.indices) {
                        val k = textareaFields[i]
                        if (customCheckoutData!!.checkout_additional_fields[k].custom == true) {
                            if (allAdditionalTextArea[i]!!.text.toString().length > 0) {
                                hashMap!!.put(customCheckoutData!!.checkout_additional_fields[k].field_name, allAdditionalTextArea[i]!!.text.toString())
                            }
                        }
                    }
                    // Password and text values are read from each field's own view. Only non-empty
                    // values are stored, and only for custom fields.
                    for (i in customCheckoutData!!.checkout_additional_fields.indices) {
                        // additionalFieldViews holds every text and password index, because
                        // setLayout registers them even when disabled. So the !! lookups find a
                        // view for each such field.
                        if (customCheckoutData!!.checkout_additional_fields[i].type == "password") {
                            if (customCheckoutData!!.checkout_additional_fields[i].custom == true) {
                                if (additionalFieldViews[i]!!.text.toString().length > 0) {
                                    hashMap!!.put(customCheckoutData!!.checkout_additional_fields[i].field_name, additionalFieldViews[i]!!.text.toString())
                                }
                            }
                        }
                        if (customCheckoutData!!.checkout_additional_fields[i].type == "text") {
                            if (customCheckoutData!!.checkout_additional_fields[i].custom == true) {
                                if (additionalFieldViews[i]!!.text.toString().length > 0) {
                                    hashMap!!.put(customCheckoutData!!.checkout_additional_fields[i].field_name, additionalFieldViews[i]!!.text.toString())
                                }
                            }
                        }
                    }
                }
                // The shipping request goes out only after hashMap is filled. Its body does not
                // include hashMap, but the next screen or the order body that follows does.
                callShippingMethodApi()
            }
        }
    }
}
