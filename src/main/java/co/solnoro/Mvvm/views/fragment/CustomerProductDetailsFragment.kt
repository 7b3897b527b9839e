/*
 * Loads the product by the itemId pref. From that answer it then loads the variations of a
 * variable product and its related products; the reviews load alongside. State lives in fields:
 * product is the loaded product, and attributes and chosen hold the variation attributes and, by
 * index, the option picked for each. variations is the list those picks are matched against, and
 * selected is what add to cart adds. show sets selected to the product unless it is variable;
 * otherwise selectVariation sets it only once every attribute has an option and a variation
 * matches.
 */
package co.solnoro.Mvvm.views.fragment

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solnoro.Home.activity.AddFullDescClickListener
import co.solnoro.ModelClasses.products.Product
import co.solnoro.Mvvm.adapter.PostAdapter.html
import co.solnoro.Mvvm.adapter.ProductPaggingAdapter.PagginProductAdapter
import co.solnoro.Mvvm.model.response.ProductPaggingViewModel.ProductPaggingResonseModel
import co.solnoro.Mvvm.model.response.ProductResponse.ProductAttribute
import co.solnoro.Mvvm.model.response.ProductResponse.ProductResonseModel
import co.solnoro.Mvvm.presenter.ClickProductDetailsPage
import co.solnoro.Mvvm.presenter.OpenVariationItem
import co.solnoro.Mvvm.presenter.VariationCondition
import co.solnoro.Mvvm.presenter.VariationItemClick
import co.solnoro.Mvvm.services.AmsServices
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.viewmodel.ReviewSubmitViewModel
import co.solnoro.Mvvm.views.activity.ProductActivity.ui.main.openProductDetails
import co.solnoro.R
import co.solnoro.Utils.Helper
import co.solnoro.Utils.SharedPreference
import com.bumptech.glide.Glide

/**
 * One product (pref itemId, as the product list or the bottom menu wrote it): image, name, price (on sale with the
 * regular one struck through), stock, star rating, the short description with the full one on a panel over the screen.
 * A variable product's attributes are chosen one by one from their options; all chosen, the matching variation gives
 * price and stock. Quantity and add to cart (the app's one cart; an out-of-stock item is refused), related products,
 * the reviews and a review form.
 */
class CustomerProductDetailsFragment : Fragment(), ClickProductDetailsPage, OpenVariationItem, VariationCondition {
    private val reviewModel: ReviewSubmitViewModel by viewModels()
    private val services = AmsServices()
    /**
     * Read from the prefs when the view is created; every product call and the review submit use
     * it.
     */
    private lateinit var id: String
    private var product: ProductResonseModel? = null
    private var attributes = listOf<ProductAttribute>()
    /**
     * Holds one slot per variation attribute, in the same order as attributes. A slot stays null
     * until an option is picked.
     */
    private var chosen = arrayOf<String?>()
    private var variations = listOf<ProductResonseModel>()

    /** What add to cart adds: the product, or for a variable one the variation its chosen options match. */
    private var selected: ProductResonseModel? = null
    /**
     * Never below 1: minus stops at 1, and plus has no upper limit.
     */
    private var quantity = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_customer_product_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        id = NewSharedPreference.getInstance().getString(Constants.itemId).toString()
        val regular = view.findViewById<TextView>(R.id.productRegularPrice)
        // Strike-through is set once on the paint flags; showPrice only changes this view's text
        // and visibility.
        regular.paintFlags = regular.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        val panel = view.findViewById<View>(R.id.fullDescPanel)
        // AddFullDescClickListener is set on the panel itself. The link shows the panel and the
        // close button hides it.
        panel.setOnClickListener(AddFullDescClickListener)
        view.findViewById<View>(R.id.productFullDescLink).setOnClickListener { panel.visibility = View.VISIBLE }
        view.findViewById<View>(R.id.fullDescClose).setOnClickListener { panel.visibility = View.GONE }
        val count = view.findViewById<TextView>(R.id.productQuantity)
        view.findViewById<View>(R.id.quantityMinus).setOnClickListener { quantity = maxOf(1, quantity - 1); count.text = "$quantity" }
        view.findViewById<View>(R.id.quantityPlus).setOnClickListener { count.text = "${++quantity}" }
        view.findViewById<View>(R.id.addToCart).setOnClickListener { addToCart() }
        // The related adapter is built here rather than injected, and receives a fixed PagingData
        // once related products arrive.
        val related = PagginProductAdapter().apply { clickProductDetailsPage = this@CustomerProductDetailsFragment }
        view.findViewById<RecyclerView>(R.id.productRelated).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = related
        }
        // The variation and related calls wait for the product, since they need its type and
        // related_ids.
        storeCall(services.getCustomerProductDetailsData(id)) { p ->
            show(view, p)
            // variations is set before the attribute rows exist, because every pick is matched
            // against it.
            if (p.type == "variable") storeCall(services.getAttributesProductList(id)) { variations = it; showAttributes(view, p) }
            if (!p.related_ids.isNullOrEmpty()) storeCall(services.getCustomerRelatedProductData(p.related_ids!!.joinToString(","))) {
                view.findViewById<View>(R.id.relatedHeading).visibility = View.VISIBLE
                // PagingData.from wraps a fixed list, so the related list never loads more pages.
                related.submitData(viewLifecycleOwner.lifecycle, PagingData.from<ProductPaggingResonseModel>(it))
            }
        }
        // Reviews load independently of the product call, keyed by id only.
        loadReviews(view)
        view.findViewById<View>(R.id.reviewSend).setOnClickListener {
            val name = valid(view.findViewById(R.id.reviewName), R.string.required_field) ?: return@setOnClickListener
            val email = valid(view.findViewById(R.id.reviewEmail), R.string.valid_email) { Helper.isValidEmailCom(it) } ?: return@setOnClickListener
            val text = valid(view.findViewById(R.id.reviewText), R.string.required_field) ?: return@setOnClickListener
            // The rating bar's float is truncated, e.g. 3.5 stars sends "3".
            reviewModel.submitReview(id, view.findViewById<RatingBar>(R.id.reviewRating).rating.toInt().toString(), name, email, text)
        }
        // Each submit response clears the form and reloads both the rating summary and the review
        // list.
        reviewModel.getSubmitReviewResponse().observe(viewLifecycleOwner) {
            for (field in listOf(R.id.reviewName, R.id.reviewEmail, R.id.reviewText)) view.findViewById<EditText>(field).setText("")
            toast(getString(R.string.review_sent))
            loadReviews(view)
        }
    }

    private fun show(view: View, p: ProductResonseModel) {
        product = p
        view.findViewById<TextView>(R.id.productName).text = p.name
        view.findViewById<TextView>(R.id.productDescription).text = html(p.short_description)
        view.findViewById<TextView>(R.id.fullDescText).text = html(p.description)
        val image = view.findViewById<ImageView>(R.id.productImage)
        Glide.with(image).load(p.images?.firstOrNull()?.src).placeholder(R.drawable.placeholder).into(image)
        showPrice(view, p)
        // A variable product can't be added until its options pick a variation, so selected starts
        // null for it.
        selected = p.takeIf { it.type != "variable" }
    }

    /** A variable product's attributes, once its variations are known: a row each, which offers its options. */
    private fun showAttributes(view: View, p: ProductResonseModel) {
        // Only attributes marked for variations get a row; the others are ignored.
        attributes = p.attributes.orEmpty().filter { it.variation == true }
        // Reset alongside attributes so that the indices line up.
        chosen = arrayOfNulls(attributes.size)
        val rows = view.findViewById<LinearLayout>(R.id.productAttributes)
        attributes.forEachIndexed { i, a ->
            rows.addView(TextView(requireContext()).apply {
                text = getString(R.string.choose_option, a.name)
                textSize = 16f
                setPadding(0, 24, 0, 24)
                // The current choice is passed so the dialog can mark it; an empty string marks
                // none.
                setOnClickListener { valueAddVariation(a.name.orEmpty(), i, a.options ?: arrayListOf(), chosen[i].orEmpty()) }
            })
        }
    }

    private fun showPrice(view: View, p: ProductResonseModel) {
        // The text is the currency symbol followed by the price string exactly as received.
        view.findViewById<TextView>(R.id.productPrice).text = Constants.currencySymbol + p.price
        view.findViewById<TextView>(R.id.productRegularPrice).apply {
            text = Constants.currencySymbol + p.regular_price
            // The struck regular price shows only when on_sale is true; false or null hides it.
            visibility = if (p.on_sale == true) View.VISIBLE else View.GONE
        }
        // Only the status "outofstock" shows out of stock; any other value, or null, shows in
        // stock.
        view.findViewById<TextView>(R.id.productStock).setText(if (p.stock_status == "outofstock") R.string.out_of_stock else R.string.in_stock)
    }

    /** The options of attribute [attributeName] (row [position]) to pick from, [chosenOption] marked. */
    override fun valueAddVariation(attributeName: String, position: Int, options: ArrayList<String>, chosenOption: String) {
        val click = object : VariationItemClick {
            override fun adapterClick(value: String) = selectVariation(value, position, attributeName)
        }
        AlertDialog.Builder(requireContext()).setTitle(attributeName)
            .setSingleChoiceItems(options.toTypedArray(), options.indexOf(chosenOption)) { dialog, which ->
                click.adapterClick(options[which])
                dialog.dismiss()
            }.show()
    }

    override fun selectVariation(value: String, position: Int, variationHeading: String) {
        val view = requireView()
        // The pick is stored at the row's index, and the row's text becomes heading and value,
        // e.g. "Color: Red". Once no slot is null, selected is the first variation whose every
        // attribute fits the option chosen in the row with the same name, e.g. picks [Red, L]
        // match a variation with Color Red and Size empty. While a slot is still null, or when
        // nothing matches, selected is null and add to cart asks for options.
        chosen[position] = value
        (view.findViewById<LinearLayout>(R.id.productAttributes).getChildAt(position) as TextView).text = "$variationHeading: $value"
        // A variation's attribute without an option stands for any option.
        selected = if (null in chosen) null else variations.firstOrNull { v ->
            v.attributes.orEmpty().all { a -> a.option.isNullOrEmpty() || a.option == chosen.getOrNull(attributes.indexOfFirst { it.name == a.name }) }
        }
        // When nothing matches, the price shown stays as it was.
        selected?.let { showPrice(view, it) }
    }

    /** Adds the quantity of [selected] to the cart, to its entry when it has one. */
    private fun addToCart() {
        // Nothing happens before the product has loaded.
        val p = product ?: return
        val item = selected ?: return toast(getString(R.string.choose_options))
        // Stock is checked on the item being added, so a variation's own status is what counts.
        if (item.stock_status == "outofstock") return toast(getString(R.string.out_of_stock))
        val cart = SharedPreference.instance.cartProductsArrayList
        // Entries are matched by id, so adding the same item again raises its quantity instead of
        // adding a line.
        val entry = cart.firstOrNull { it.id == item.id }
        // A new line records the parent id only when the item is a variation, not the product
        // itself. Its title is the product name plus each chosen option, e.g. "Shirt - Red - L"; a
        // simple product gets the name alone.
        if (entry != null) entry.quantity = (entry.quantity ?: 0) + quantity
        else cart.add(Product(id = item.id, parentId = p.id.takeIf { item !== p }, quantity = quantity, price = item.regular_price,
            salePrice = item.sale_price, onSale = item.on_sale, price_ = item.price, virtual = item.virtual,
            title = Product.Rendered(p.name + chosen.joinToString("") { " - $it" }), image_src = p.images?.firstOrNull()?.src))
        // The whole list is written back through the property, covering both a new line and a
        // changed quantity.
        SharedPreference.instance.cartProductsArrayList = cart
        toast(getString(R.string.added_to_cart))
    }

    private fun loadReviews(view: View) {
        // The stars show the average, or 0 when it is missing or not a number. The text shows the
        // raw average with the count.
        storeCall(services.getRatingStars("product_id=$id")) {
            view.findViewById<RatingBar>(R.id.productRating).rating = it.average_rating?.toFloatOrNull() ?: 0f
            view.findViewById<TextView>(R.id.productRatingCount).text = "${it.average_rating} (${it.rating_count})"
        }
        storeCall(services.getProductReviewList("1", "50", id)) { reviews ->
            val list = view.findViewById<LinearLayout>(R.id.productReviews)
            // The list is cleared before it is refilled, so a reload after a submit doesn't show
            // the reviews twice.
            list.removeAllViews()
            for (r in reviews) list.addView(TextView(requireContext()).apply {
                // A null rating gives no stars, and the review body goes through html before it is
                // shown.
                text = "${"★".repeat(r.rating ?: 0)} ${r.reviewer}\n${html(r.review)}"
                setPadding(0, 12, 0, 12)
            })
        }
    }

    /**
     * A tap on a related product opens its details through openProductDetails.
     */
    override fun _clickProduct(value: Int) = openProductDetails(value)

    companion object {
        fun newInstance() = CustomerProductDetailsFragment()
    }
}
