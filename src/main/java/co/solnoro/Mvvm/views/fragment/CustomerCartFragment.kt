package co.solnoro.Mvvm.views.fragment

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import co.solnoro.Home.activity.NewCheckoutActivity
import co.solnoro.ModelClasses.Coupon
import co.solnoro.Mvvm.adapter.PostAdapter.html
import co.solnoro.Mvvm.model.request.CustomerLoginSignupRequest.CustomerUserVerifyRequest
import co.solnoro.Mvvm.model.response.Rewards.RewardRedeem
import co.solnoro.Mvvm.services.AmsServices
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.CustomerSession
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.activity.Cart.CustomerCartActivity
import co.solnoro.NewScreens.NewCartRemoveCouponClickListener
import co.solnoro.NewScreens.NewCartRemovePointsClickListener
import co.solnoro.R
import co.solnoro.Utils.SharedPreference
import co.solnoro.constants.Constants.COUPON_SUM
import co.solnoro.constants.Constants.rewardDiscountAmount
import co.solnoro.constants.Constants.rewardPointsToCalculate

import com.bumptech.glide.Glide
import com.facebook.AccessToken
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import org.json.JSONObject

import java.util.Locale

/** What the older screens' cart listeners (NewScreens/, Home/activity/Cart*) reach on the cart they were written for. */
interface CustomerCart {
    /** The items' sum, as the listeners count it (price_ × quantity). */
    var cTotal: Float
    /** The coupon's discount (pref COUPON_SUM); 0 without a coupon. */
    var discount: Float
    /** The cart's value after the coupon, before the points. */
    val finalcartvalue: String
    val codeApplied: TextView
    val couponLay: View
    val couponAppliedLinear: View
    val couponCode: EditText
    val rewardBalance: String
    val points: TextView
    val alertRelate: View
    val minimum: View
    val pointsRelate: View
    val applyRedeem: View
    val pointsCard: View
    val pointsField: EditText
    var applyCouponClicked: Boolean
    var fbAccessToken: String?

    /** Shows [total] as the subtotal and the total after tax, coupon and points, and the coupon and points rows as they stand. */
    fun setTotalForCart(total: Float)
    fun handleFacebookLoginAccessToken(token: AccessToken)
    fun handleFacebookSignUpAccessToken(token: AccessToken)
    fun getfacebookProfileInfo(profile: JSONObject?)
    fun getfacebookProfileInfoRegister(profile: JSONObject?)
}

/**
 * The one cart (the home screen's cart slot; CustomerCartActivity holds it for the older screens' names): the items of
 * SharedPreference.cartProductsArrayList with quantity and delete, their prices, stock, subtotal and tax as the store's
 * verify call answers, a coupon and reward points (discounts as the store computes them), and on to the checkout.
 */
class CustomerCartFragment : Fragment(), CustomerCart {
    private val cart get() = SharedPreference.getInstance()
    private val prefs get() = NewSharedPreference.getInstance()
    private var tax = 0f
    private var rewards: RewardRedeem? = null
    private lateinit var items: LinearLayout

    override var cTotal = 0f
    override var discount: Float
        get() = cart.getString(COUPON_SUM).toFloatOrNull() ?: 0f
        set(value) = cart.putString(COUPON_SUM, if (value == 0f) "" else money(value))
    override val finalcartvalue get() = money(cTotal - discount)
    override lateinit var codeApplied: TextView
    override lateinit var couponLay: View
    override lateinit var couponAppliedLinear: View
    override lateinit var couponCode: EditText
    override val rewardBalance get() = rewards?.points_balance?.toString().orEmpty()
    override lateinit var points: TextView
    override lateinit var alertRelate: View
    override lateinit var minimum: View
    override lateinit var pointsRelate: View
    override lateinit var applyRedeem: View
    override lateinit var pointsCard: View
    override lateinit var pointsField: EditText
    override var applyCouponClicked = false
    override var fbAccessToken: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_customer_cart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        items = view.findViewById(R.id.cartItems)
        codeApplied = view.findViewById(R.id.codeApplied)
        couponLay = view.findViewById(R.id.couponLay)
        couponAppliedLinear = view.findViewById(R.id.couponAppliedLinear)
        couponCode = view.findViewById(R.id.couponCode)
        points = view.findViewById(R.id.points)
        alertRelate = view.findViewById(R.id.alertRelate)
        minimum = view.findViewById(R.id.minimum)
        pointsRelate = view.findViewById(R.id.pointsRelate)
        applyRedeem = view.findViewById(R.id.applyRedeem)
        pointsCard = view.findViewById(R.id.pointsCard)
        pointsField = view.findViewById(R.id.pointsField)
        view.findViewById<View>(R.id.applyCoupon).setOnClickListener { applyCoupon() }
        applyRedeem.setOnClickListener { redeem() }
        view.findViewById<View>(R.id.checkout).setOnClickListener { startActivity(Intent(requireContext(), NewCheckoutActivity::class.java)) }
        // Under the older names the first commit's confirm dialogs remove them; they need that activity, so the home
        // screen's slot asks the same and removes the same keys.
        val older = activity as? CustomerCartActivity
        view.findViewById<View>(R.id.removeCoupon).setOnClickListener(older?.let { NewCartRemoveCouponClickListener(it) }
            ?: confirm(R.string.want_remove_coupon) { cart.removeCoupon(); discount = 0f })
        view.findViewById<View>(R.id.removePoints).setOnClickListener(older?.let { NewCartRemovePointsClickListener(it) }
            ?: confirm(R.string.want_remove_points) { for (key in listOf(rewardDiscountAmount, rewardPointsToCalculate)) cart.putString(key, "") })
        loadRewards()
        verify()
    }

    private fun confirm(question: Int, remove: () -> Unit) = View.OnClickListener {
        AlertDialog.Builder(requireContext()).setMessage(question).setNegativeButton(R.string.no, null)
            .setPositiveButton(R.string.yes) { _, _ -> remove(); setTotalForCart(cTotal) }.show()
    }

    /** The signed-in customer's points balance and the store's redeem rate. */
    private fun loadRewards() {
        val user = CustomerSession.userId ?: return
        storeCall(AmsServices().getRedeemData(prefs.getString(Constants.customerRewardsSettingApi) + "?customer=" + user)) {
            rewards = it
            val (count, amount) = it.redeem_points_ratio.orEmpty().split(":").map(String::toFloat)
            (minimum as TextView).text = getString(R.string.points_rate, count.toInt(), price(amount))
            setTotalForCart(cTotal)
        }
    }

    /** Sends the items to the store, which answers their prices, stock and totals; shows them. */
    private fun verify() {
        val list = cart.cartProductsArrayList
        view?.findViewById<View>(R.id.cartEmpty)?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.cartContent)?.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        if (list.isEmpty()) return
        val lines = JsonArray()
        for (item in list) lines.add(JsonObject().apply {
            addProperty("product_id", item.parentId ?: item.id)
            addProperty("variation_id", if (item.parentId == null) 0 else item.id)
            addProperty("quantity", item.quantity)
        })
        val body = JsonObject().apply { add("line_items", lines) }
        storeCall(AmsServices().verifyCartItem(prefs.getString(Constants.getVerifyCartItemApi).orEmpty(), body)) { answer ->
            items.removeAllViews()
            answer.line_items.forEachIndexed { i, line ->
                list[i].price_ = line.get_price
                items.addView(layoutInflater.inflate(R.layout.cart_item, items, false).apply {
                    Glide.with(this).load(list[i].image_src).placeholder(R.drawable.placeholder).into(findViewById<ImageView>(R.id.itemImage))
                    findViewById<TextView>(R.id.itemName).text = html(list[i].title?.rendered)
                    findViewById<TextView>(R.id.itemPrice).text =
                        price(line.get_price.toFloat()) + if (line.stock_status == "instock") "" else "  " + getString(R.string.out_of_stock)
                    findViewById<TextView>(R.id.itemQuantity).text = list[i].quantity.toString()
                    findViewById<View>(R.id.itemMinus).setOnClickListener { change(i, -1) }
                    findViewById<View>(R.id.itemPlus).setOnClickListener { change(i, 1) }
                    findViewById<View>(R.id.itemDelete).setOnClickListener { change(i, -list[i].quantity!!) }
                })
            }
            cart.cartProductsArrayList = list
            tax = answer.total_tax.toFloat()
            setTotalForCart(answer.subtotal.toFloat())
        }
    }

    /** Changes the quantity of item [index] by [by]; at 0 the item leaves the cart. */
    private fun change(index: Int, by: Int) {
        val list = cart.cartProductsArrayList
        val quantity = list[index].quantity!! + by
        if (quantity > 0) list[index].quantity = quantity else list.removeAt(index)
        cart.cartProductsArrayList = list
        verify()
    }

    /** The store checks the code, its expiry and minimum spend against the subtotal, and answers the discount. */
    private fun applyCoupon() {
        val code = couponCode.text.toString().trim()
        if (code.isEmpty()) return
        storeCall(AmsServices().getSubmitCouponData(Uri.encode(code) + "?subtotal=" + money(cTotal))) {
            val coupon = Coupon(it[0].id, it[0].code, it[0].amount, it[0].discount)
            cart.multiCouponArrayList = arrayListOf(coupon)
            cart.couponAppliedResult = coupon
            discount = coupon.discount!!.toFloat()
            setTotalForCart(cTotal)
        }
    }

    /** The store turns the points into a discount (at most the cart's value after the coupon). */
    private fun redeem() {
        val body = JsonObject().apply {
            addProperty("user_id", CustomerSession.userId)
            addProperty("points", pointsField.text.toString().trim())
            addProperty("subtotal", finalcartvalue)
        }
        storeCall(AmsServices().reedeemReward(prefs.getString(Constants.getEffectiveDiscountApi).orEmpty(), body)) {
            cart.putString(rewardPointsToCalculate, it[0].points.toString())
            cart.putString(rewardDiscountAmount, it[0].discount.orEmpty())
            setTotalForCart(cTotal)
        }
    }

    override fun setTotalForCart(total: Float) {
        cTotal = total
        val coupon = discount
        val used = cart.getString(rewardPointsToCalculate).toIntOrNull() ?: 0
        val off = cart.getString(rewardDiscountAmount).toFloatOrNull() ?: 0f
        couponLay.visibility = if (coupon > 0) View.GONE else View.VISIBLE
        couponAppliedLinear.visibility = if (coupon > 0) View.VISIBLE else View.GONE
        codeApplied.text = cart.multiCouponArrayList.joinToString { it.code.orEmpty() }
        view?.findViewById<View>(R.id.rewards)?.visibility = if (rewards == null) View.GONE else View.VISIBLE
        for (row in listOf(alertRelate, minimum, pointsRelate, applyRedeem)) row.visibility = if (used > 0) View.GONE else View.VISIBLE
        pointsCard.visibility = if (used > 0) View.VISIBLE else View.GONE
        points.text = ((rewards?.points_balance ?: 0) - used).toString()
        view?.findViewById<TextView>(R.id.pointsApplied)?.text = getString(R.string.points_applied, used, price(off))
        view?.findViewById<TextView>(R.id.totals)?.text = listOfNotNull(
            getString(R.string.subtotal) + "  " + price(total), getString(R.string.tax) + "  " + price(tax),
            if (coupon > 0) getString(R.string.coupon) + "  −" + price(coupon) else null,
            if (off > 0) getString(R.string.points_discount) + "  −" + price(off) else null).joinToString("\n")
        view?.findViewById<TextView>(R.id.totalPrice)?.text = getString(R.string.total) + "  " + price(total + tax - coupon - off)
    }

    /** A Facebook sign-in from the cart keeps the token (fbAccessToken); the profile request that follows signs in. */
    override fun handleFacebookLoginAccessToken(token: AccessToken) {}

    override fun handleFacebookSignUpAccessToken(token: AccessToken) {}

    /** The Facebook account's e-mail signs in (or registers) the customer at the store, whose points then show. */
    override fun getfacebookProfileInfo(profile: JSONObject?) = storeCall(AmsServices().getCustomerUserVerify(prefs.getString(Constants.getVerifyUserApi).orEmpty(),
        CustomerUserVerifyRequest(profile?.optString("email"), profile?.optString("first_name"), profile?.optString("last_name")))) {
        CustomerSession.signIn(it)
        loadRewards()
    }

    override fun getfacebookProfileInfoRegister(profile: JSONObject?) = getfacebookProfileInfo(profile)

    private fun money(value: Float) = String.format(Locale.ROOT, "%.2f", value)
    private fun price(value: Float) = Constants.currencySymbol + money(value)
}
