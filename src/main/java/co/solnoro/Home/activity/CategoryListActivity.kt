/*
 * Shows one category's subcategory tree as a drill-down list with a breadcrumb trail, a themed
 * toolbar, a cart badge and a search box that hands keywords to the product list. onCreate reads
 * the category id and section label from the intent, then initView wires the views and creates the
 * network helper, and only after that do setMarker, getSubCategories and setUiColor run, since
 * they depend on what initView set. getSubCategories reads the Room row for the category; when
 * that list is empty it asks the network, and SuccessCallBack parses the reply, stores it in Room
 * and renders it through setSubCategories. Group clicks use innerlevel, parentPosition and
 * childPosition to find how many children the clicked node has and may swap the adapter's data to
 * that node's children. The breadcrumb's previous-item click resets these counters and restores
 * the root list. ListAdapter draws each row with colours, icons and an indent chosen by the row's
 * depth, and highlights the last clicked group.
 */
package co.solnoro.Home.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import co.solnoro.R
import co.solnoro.CustomViews.AppTextViewMedium
import co.solnoro.ModelClasses.GenericDrawer.Data
import co.solnoro.ModelClasses.GenericFilter.CategoryListData
import co.solnoro.ModelClasses.StoreModel.AppSettings
import co.solnoro.ModelClasses.StoreModel.BaseStyle
import co.solnoro.ModelClasses.StoreModel.GeneralSettings
import co.solnoro.ModelClasses.StoreModel.StoreData
import co.solnoro.ModelClasses.StoreModel.Theme
import co.solnoro.Mvvm.views.activity.ProductActivity.ProductListScreen
import co.solnoro.NewScreens.NewCartActivity
import co.solnoro.RoomDatabase.AppDataBase
import co.solnoro.Utils.Const
import co.solnoro.Utils.Helper
import co.solnoro.Utils.Network.API
import co.solnoro.Utils.Network.NetworkCall
import co.solnoro.Utils.SharedPreference
import co.solnoro.breadcrumbs.krumbsview.KrumbsView
import co.solnoro.breadcrumbs.model.Krumb
import co.solnoro.constants.Constants
import co.solnoro.drawer.data.BaseItem
import co.solnoro.drawer.data.CustomDataProvider
import co.solnoro.drawer.views.LevelBeamView
import co.solnoro.structure.ItemInfo
import co.solnoro.structure.MultiLevelListAdapter
import co.solnoro.structure.MultiLevelListView
import co.solnoro.structure.NestType
import co.solnoro.structure.OnItemClickListener

import com.crashlytics.android.Crashlytics
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.builder.Builders

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Shows the subcategories for the category id passed in the "extra" bundle as a multi-level list
 * with a breadcrumb bar. The list comes from the local cache when it holds that category's tree,
 * and from the network otherwise. NetworkCall drives getAPIB, SuccessCallBack and ErrorCallBack.
 */
@RequiresApi(Build.VERSION_CODES.M)
class CategoryListActivity : AppCompatActivity(), NetworkCall.MyNetworkCallBack {

    /**
     * Holds the Constants.DASHBOARD extra; it is read only once, for the section label.
     */
    internal var dashboardBundle: Bundle? = null
    /**
     * Null until a list is rendered from the cache or from the network; the breadcrumb listener
     * and the group-click handler call it with !!.
     */
    private var listAdapter: ListAdapter? = null
    internal var b: Bundle? = null
    internal lateinit var nc: NetworkCall
    /**
     * Toolbar text, copied from the section label in onCreate before initView and setUiColor write
     * it to the title views; it stays null when there is no dashboard bundle.
     */
    var title: String? = ""
    private var sectionNameLabel: String? = ""
    /**
     * Last group item clicked; getViewForObject compares each row object with it using == to
     * choose the highlight background.
     */
    internal var clickedObject: Any? = null
    /**
     * 0 while the root list is shown and 1 after the first drill-down has replaced it; nothing
     * here raises it above 1, and the breadcrumb listener sets it back to 0.
     */
    private var level: Int = 0
    /**
     * Index within the root list of the item that was drilled into at level 0.
     */
    private var levelposition: Int = 0
    /**
     * Index of the first-depth item, recorded when innerlevel reaches 1, and used to reach deeper
     * children.
     */
    var parentPosition: Int = 0
    /**
     * Counts group clicks since the last breadcrumb reset, which decides how deep in
     * subCategoriesArrayList a click's idxInLevel is looked up.
     */
    var innerlevel: Int = 0
    /**
     * Index of the second-depth item, recorded when innerlevel reaches 2, and used for the
     * third-depth lookup.
     */
    var childPosition: Int = 0
    private var subCategory: Data? = null
    /**
     * Root of the category tree, filled from the Room cache or from the network reply; every index
     * lookup in onGroupItemClicked starts here.
     */
    private var subCategoriesArrayList = ArrayList<Data>()
    private var api: API? = null
    /**
     * Request body and URL recorded by getAPIB so that a parse failure in SuccessCallBack can
     * attach them to the Crashlytics report.
     */
    private var request = ""
    private var requestUrl = ""
    var card_toolbar: androidx.cardview.widget.CardView? = null
    var iv_back: ImageView? = null
    var ll_back: LinearLayout? = null
    var text_toolbar: TextView? = null
    var iv_cart: ImageView? = null
    var cartMarker: TextView? = null
    var cartLay: FrameLayout? = null
    /**
     * Store theme style read in setUiColor; when it is null no header colouring is applied.
     */
    private var baseStyle: BaseStyle? = null
    /**
     * Category id from the "extra" bundle; it is the key of the Room row and the value of the
     * "category" query parameter.
     */
    var categoryId: String? = ""

    /**
     * Adds the clicked item's name to the breadcrumb bar, but only when the click has just
     * expanded the item and the item carries data_subCat. Both branches append one Krumb. While
     * the trail is empty or holds one crumb, the first branch sets the font, separator icon and
     * previous-item text colour; after that, the second branch sets the separator tint instead of
     * the text colour.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun addbreadcrumbs(item: Any, itemInfo: ItemInfo) {
        // The bar is made visible on every call, even when this click adds no crumb.
        findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).visibility = View.VISIBLE

        // A click that collapses an item adds no crumb.
        if (itemInfo.isExpanded) {

            // Every object in this list is a BaseItem; any other type would fail this cast with
            // ClassCastException.
            val baseItem = item as BaseItem


            if (baseItem.data_subCat != null) {

                // This local shadows the activity's title field, so the toolbar text is not
                // changed.
                val title = baseItem.name






                // A size can never be negative, so only the upper bound applies: crumbs keep being
                // added while the trail holds at most 20 items.
                if (findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).size >= 0 && findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).size <= 20) {
                    if (findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).items.isNullOrEmpty() || findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).items.size == 1) {
                        with(findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs)) {
                            typeface = "fonts/Poppins-Light.ttf"
                            setSeparatorIcon(R.drawable.ic_forwardsvg)
                            previousItemTextColor = R.color.breadcrumbcolor
                        }
                        // title!! throws if the item has no name.
                        findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).addItem(Krumb(title!!))


                    } else {

                        findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).typeface = "fonts/Poppins-Light.ttf"
                        findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).separatorTintColor = R.color.breadcrumbcolor
                        findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).setSeparatorIcon(R.drawable.ic_forwardsvg)
                        findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).addItem(Krumb(title!!))

                    }
                }
            }

        }
    }

    /**
     * The call order matters: initView creates nc and api and binds the toolbar views, which
     * getSubCategories and setUiColor then use through !! and lateinit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.category_list_activity)

        // The action bar title is cleared so that only the custom toolbar_title view shows the
        // section name.
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        supportActionBar!!.title = null
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // Without the "extra" bundle, categoryId keeps its default empty string, and that value is
        // used for both the cache lookup and the query.
        val b = intent.getBundleExtra("extra")
        if (b != null) {
            categoryId = b.getString(Constants.CATEGORY_ID)
        }

        dashboardBundle = intent.getBundleExtra(Constants.DASHBOARD)
        if (dashboardBundle != null) {
            sectionNameLabel = dashboardBundle!!.getString(Constants.SECTION_NAME_LABEL)
        }

        title = sectionNameLabel
        initView()
        setMarker()
        // The cache read blocks the main thread until its worker thread finishes; only a cache
        // miss starts a network request.
        getSubCategories()
        overridePendingTransition(R.anim.enter, R.anim.exit)

        setUiColor()

        // Going back through the breadcrumb always returns to the root list and not one level up.
        // It removes the last crumb, resets level and innerlevel to 0, rebuilds the adapter from
        // subCategoriesArrayList, then hides and clears the bar so the next group click starts
        // again at depth 1.
        findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).setOnPreviousItemClickListener {
            findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).removeLastItem()


            level = 0
            levelposition = 0
            listAdapter!!.setDataItems(CustomDataProvider.getSubcategoriesForListing(applicationContext, subCategoriesArrayList))

            findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).visibility = View.GONE
            innerlevel = 0
            findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).removeAllItems()
        }


    }

    /**
     * Each link of the chain falls back to a default object, so a missing store or theme never
     * throws here; a missing base_style skips all colouring.
     */
    private fun setUiColor() {
        // Secondary header colour tints icons and text, and primary header colour fills the
        // toolbar, the card and the status bar.
        baseStyle = ((SharedPreference.getInstance().selectedStore ?: StoreData()).theme ?: Theme()).base_style

        if (baseStyle != null) {


            val upArrow = ContextCompat.getDrawable(
                applicationContext,
                R.mipmap.back
            )
            // Each colour passes through Helper.colorcodeverify and then Color.parseColor, which
            // throws IllegalArgumentException on a string it cannot parse.
            upArrow!!.setTint(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle?.header_secondary_color
                    )
                )
            )


            // The tinted drawable replaces the default up arrow.
            supportActionBar!!.setHomeAsUpIndicator(
                upArrow
            )
            findViewById<ImageView>(R.id.search).drawable.setTint(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle?.header_secondary_color
                    )
                )
            )
            findViewById<ImageView>(R.id.cart).drawable.setTint(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle?.header_secondary_color
                    )
                )
            )
            findViewById<AppTextViewMedium>(R.id.toolbar_title).text =
                title

            findViewById<AppTextViewMedium>(R.id.toolbar_title).setTextColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle?.header_secondary_color
                    )
                )
            )


            text_toolbar!!.setTextColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle?.header_secondary_color
                    )
                )
            )
            findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle?.header_primary_color
                    )
                )
            )
            card_toolbar!!.setBackgroundColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle?.header_primary_color
                    )
                )
            )
            text_toolbar!!.setText(title)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // statusBarColor only takes effect when the window draws system bar backgrounds
                // and is not translucent, which is why these flags are set first.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
            }
            // SRC_IN replaces the icon's pixels with the colour while keeping its alpha, so the
            // icon's shape stays.
            iv_back!!.setColorFilter(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)), PorterDuff.Mode.SRC_IN)

        }
    }

    /**
     * Reads the cached tree on a worker thread and joins it at once, so the main thread waits for
     * the result.
     */
    private fun getSubCategories() {


        // The DAO result replaces this placeholder; when that result is null,
        // subCategoriesArrayList keeps its current contents.
        var categorylistdata: CategoryListData? = CategoryListData()
        try {
            val t = Thread(Runnable {//thread starts

                categorylistdata = AppDataBase.getAppDatabase(this@CategoryListActivity).categorylist().getCategorydata(categoryId)

            })//thread execution
            t.start()

            try {
                t.join()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }catch (e: Exception){

        }

       if (categorylistdata!=null){
           this.subCategoriesArrayList = categorylistdata!!.data
       }

        // With an empty or null list, the progress bar stays up and NetworkCall is started; with
        // cached data, the list is rendered at once.
        if (subCategoriesArrayList==null||subCategoriesArrayList.isNullOrEmpty()) {
            // The POST method and empty body passed here are not used by getAPIB, which builds its
            // own GET request for this API type.
            nc.NetworkAPICall(api!!.API_GET_PRODUCT_CATEGORIES, false, Const.POST, JsonObject())


        }else {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            // Same wiring as setSubCategories, but with the application context.
            listAdapter = ListAdapter()
            findViewById<MultiLevelListView>(R.id.multiLevelMenu).adapter = listAdapter
            findViewById<MultiLevelListView>(R.id.multiLevelMenu).onItemClickListener = mOnItemClickListener
            listAdapter!!.setDataItems(CustomDataProvider.getSubcategoriesForListing(applicationContext, subCategoriesArrayList))

        }



    }

    /**
     * The badge is refreshed on every return to this screen, for example after items are added in
     * the cart screen.
     */
    override fun onResume() {
        super.onResume()
        setMarker()
        // The cart area is shown only when disable_login_signup_module is 0 or missing, since a
        // null value becomes 0; any other value makes it invisible but still keeps its space.
        if ((((((SharedPreference.getInstance().selectedStore ?: StoreData()).theme ?: Theme()).app_settings ?: AppSettings()).general_settings ?: GeneralSettings()).disable_login_signup_module ?: 0) == 0){
            cartLay!!.visibility = View.VISIBLE
        }else{
            cartLay!!.visibility = View.INVISIBLE
        }
        // The programmatic click closes the search field and the keyboard when the screen comes
        // back.
        findViewById<ImageView>(R.id.closeSearch).performClick()
    }

    /**
     * Looks up the badge views again, then shows the cart list size: 3 products show "3", and 0
     * hides the badge. When the list is null, the badge is left as it was.
     */
    private fun setMarker() {
        cartMarker = findViewById(R.id.cartMarker)
        cartLay = findViewById(R.id.cartLay)

        if (SharedPreference.getInstance().cartProductsArrayList != null) {
            val quantity = SharedPreference.getInstance().cartProductsArrayList.size
            if (quantity > 0) {
                cartMarker!!.visibility = View.VISIBLE
                cartMarker!!.text = "" + quantity
            } else {
                cartMarker!!.visibility = View.GONE
            }
        }
    }

    /**
     * Binds the toolbar views and sets their listeners. It also creates api and nc, which the
     * network path depends on.
     */
    private fun initView() {
        card_toolbar = findViewById(R.id.card_toolbar)
        iv_back = findViewById(R.id.iv_back)
        ll_back = findViewById(R.id.ll_back)
        iv_cart = findViewById(R.id.iv_cart)
        text_toolbar = findViewById(R.id.text_toolbar)
        text_toolbar!!.text = title
        iv_cart!!.visibility = View.GONE
        // The back image finishes the screen with a slide-out animation.
        iv_back!!.setOnClickListener(View.OnClickListener {
            finish()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        })
        // The back area finishes the screen as soon as the finger touches it, then passes the
        // event on to the view's own handling and returns that result.
        ll_back!!.setOnTouchListener { v, event ->
            when (event?.getAction()) {
                MotionEvent.ACTION_DOWN -> {
                    finish()
                }
            }
            // The fallback true is used only if no view is passed.
            v?.onTouchEvent(event) ?: true
        }
        api = API.getInstance()
        // The activity is both the context and the callback, so NetworkCall calls back into
        // getAPIB, SuccessCallBack and ErrorCallBack.
        nc = NetworkCall(this, this)

        findViewById<AppTextViewMedium>(R.id.toolbar_title).text =
            title


        findViewById<MultiLevelListView>(R.id.multiLevelMenu)!!.isAlwaysExpanded = false
        findViewById<MultiLevelListView>(R.id.multiLevelMenu).setNestType(NestType.MULTIPLE)


      findViewById<ImageView>(R.id.cart).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val cartIntent = Intent(this@CategoryListActivity, NewCartActivity::class.java)
                startActivity(cartIntent)
            }
        })

       // The search icon replaces the toolbar with the search field, focuses it and opens the
       // keyboard.
       findViewById<ImageView>(R.id.search).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                findViewById<RelativeLayout>(R.id.mainToolLay).visibility = View.GONE
                findViewById<LinearLayout>(R.id.searchEditTextLay).visibility = View.VISIBLE
                findViewById<EditText>(R.id.searchEditText).requestFocus()
                Helper.showKeyboard(this@CategoryListActivity);
            }
        })

       // Reverses the search icon's swap; onResume and group clicks also trigger it through
       // performClick.
       findViewById<ImageView>(R.id.closeSearch).setOnClickListener(View.OnClickListener {
            Helper.closeKeyboard(this)
            findViewById<LinearLayout>(R.id.searchEditTextLay).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.mainToolLay).visibility = View.VISIBLE
        })

       // Only the keyboard's search action runs a search and consumes the event; other actions
       // return false so the default handling still happens.
       findViewById<EditText>(R.id.searchEditText)!!.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
                return@setOnEditorActionListener true
            }
            false
        }



    }


    /**
     * The trim drops every character up to and including space, which covers control characters as
     * well as spaces, so "  shoes \n" becomes "shoes". Blank input does nothing; any other text
     * opens the product list with the trimmed text as "searchKeyword".
     */
    private fun performSearch() {

        if (!findViewById<EditText>(R.id.searchEditText).text.toString().trim({ it <= ' ' }).equals("")
        ) {
            val i = Intent(this@CategoryListActivity, ProductListScreen::class.java)
            i.putExtra(
                "searchKeyword",
                findViewById<EditText>(R.id.searchEditText).text.toString().trim({ it <= ' ' })
            )
            Helper.closeKeyboard(this);
            startActivity(i)
        }
    }

    /**
     * Drops the adapter reference when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        listAdapter = null
    }

     /**
      * requestJson is only logged and kept in request for crash reports. The call itself is a GET that
      * sends categoryId as the "category" query parameter, with a 15000 ms timeout.
      */
     override  fun getAPIB(apitype: String, method: String, apiRequest: JsonObject): Builders.Any.B? {
       // Every other API type returns null.
       if (apitype == api!!.API_GET_PRODUCT_CATEGORIES) {


            val requestJson = JsonObject()

            requestJson.addProperty("type", "subcategories")
            requestJson.addProperty("category_id", categoryId)


            request = requestJson.toString()
            requestUrl = apitype


          Log.e( "REQUEST", requestJson.toString())
            // The query is configured but not sent here; it comes back as an Ion builder.
            return Ion.with(this).load(Const.GET, api!!.API_GET_PRODUCT_CATEGORIES).addQuery("category", categoryId).setTimeout(15000)

        }
        return null
    }

    /**
     * Handles only the product-category reply and reads the items from jsonArray. If any element
     * fails to parse, the error is reported with the saved request and URL, ErrorActivity is
     * opened, and nothing is cached or shown. Otherwise the full list is saved in Room under
     * categoryId and then rendered.
     */
    @Throws(JSONException::class)
    override fun SuccessCallBack(
        json: JSONObject,
        apitype: String,
        method: String,
        jsonArray: JSONArray,
        apiRequest: JsonObject
    ) {
        val gson = Helper.getGson(Data::class.java)
       if (apitype == api!!.API_GET_PRODUCT_CATEGORIES) {
           // A fresh list, so a repeated reply replaces the earlier items and does not add to
           // them.
           subCategoriesArrayList = ArrayList()
            //parsing ArrayList
            for (j in 0 until jsonArray.length()) {
                try {
                    // subCategory holds the most recently parsed element.
                    subCategory = gson.fromJson(jsonArray.get(j).toString(), Data::class.java)
                    subCategoriesArrayList.add(subCategory!!)

                } catch (e: JsonParseException) {
                    e.printStackTrace()

                    //Sending error details to Crashlytics
                    e.printStackTrace()
                    Crashlytics.setString("requestUrl",requestUrl)
                    Crashlytics.setString("request",request)
                    // Joins the message and the cause, for example "Expected
                    // BEGIN_OBJECT---->null" when there is no cause.
                    Crashlytics.setString("reason",e.message + "---->" + e.cause)
                    Crashlytics.logException(e)

                    //Starting Error activity
                    startErrorActivity()
                    return
                }

            }


           // The row is keyed by categoryId, so the next visit's getSubCategories finds this tree
           // and skips the network.
           val categorylist = CategoryListData().apply {
               data= subCategoriesArrayList
               category = categoryId
           }
            val t = Thread(Runnable {//thread starts
                AppDataBase.getAppDatabase(this@CategoryListActivity).categorylist().insert(categorylist)

            })//thread execution
            // join makes the main thread wait until the insert is done, so the list is rendered
            // only after the cache is written.
            t.start()

            try {
                t.join()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
           setSubCategories()
        }
    }


    /**
     * finish() takes this screen off the back stack, so pressing back in ErrorActivity does not
     * come back to a screen that failed to parse.
     */
    private fun startErrorActivity() {
        val intent = Intent(this@CategoryListActivity, ErrorActivity::class.java)
        startActivity(intent)
        finish()
    }


    /**
     * A new adapter is built each time, with the group and leaf click listener attached, before
     * the data is set.
     */
    private fun setSubCategories() {
        listAdapter = ListAdapter()
        findViewById<MultiLevelListView>(R.id.multiLevelMenu).adapter = listAdapter
        findViewById<MultiLevelListView>(R.id.multiLevelMenu).onItemClickListener = mOnItemClickListener
        listAdapter!!.setDataItems(CustomDataProvider.getSubcategoriesForListing(this, subCategoriesArrayList))
    }




    /**
     * Hides the spinner and shows the message; the list stays empty and no retry is made.
     */
    override fun ErrorCallBack(message: String, apitype: String) {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        Toast.makeText(this@CategoryListActivity, message, Toast.LENGTH_SHORT).show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow acts like the back key and also closes the keyboard.
            android.R.id.home -> {
                onBackPressed()
                Helper.closeKeyboard(this@CategoryListActivity)
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }


    /**
     * finish() is called before the transition is overridden, so the slide-out animation applies
     * to this close.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        super.onBackPressed()
    }

    private val mOnItemClickListener: OnItemClickListener = object : OnItemClickListener {
        private fun showItemDescription(item: Any, itemInfo: ItemInfo) {
            val i = Intent(this@CategoryListActivity, ProductListScreen::class.java)
            val b = Bundle()
            val baseItem = item as BaseItem

            // Only a category whose sub_categories list is empty opens the product list, with its
            // title and id in an "extra" bundle. data_subCat, sub_categories and id must be
            // non-null, or this throws.
            if (baseItem.data_subCat!!.sub_categories!!.size == 0) {
                b.putString(Constants.TITLE, baseItem.data_subCat!!.title)
                b.putInt(Constants.CATEGORY_ID, baseItem.data_subCat!!.id!!)
                i.putExtra("extra", b)
                startActivity(i)
            }
        }

        // Leaf rows: opens the product list only when the item has an empty sub_categories list.
        override fun onItemClicked(parent: MultiLevelListView, view: View, item: Any, itemInfo: ItemInfo) {
            showItemDescription(item, itemInfo)
            Helper.closeKeyboard(this@CategoryListActivity)

        }

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onGroupItemClicked(parent: MultiLevelListView, view: View, item: Any, itemInfo: ItemInfo) {

            // innerlevel rises on every group click, whether the click expands or collapses the
            // group.
            clickedObject = item;
            innerlevel++

            var currentcount = 0
            // Finds the clicked node's child count by its depth. For example, a first click on
            // root index 2 sets parentPosition to 2 and reads
            // subCategoriesArrayList[2].sub_categories.size. A next click on index 0 sets
            // childPosition to 0 and reads
            // subCategoriesArrayList[2].sub_categories[0].sub_categories.size. From the fourth
            // click on, currentcount stays 0 and the list is not replaced. Any null sub_categories
            // along this path throws.
            if (innerlevel == 1) {
                parentPosition = itemInfo.idxInLevel
                currentcount = subCategoriesArrayList[itemInfo.idxInLevel].sub_categories!!.size
            } else if (innerlevel == 2) {
                childPosition = itemInfo.idxInLevel
                currentcount = subCategoriesArrayList[parentPosition].sub_categories!![itemInfo.idxInLevel].sub_categories!!.size
            } else if (innerlevel == 3) {

                currentcount = subCategoriesArrayList[parentPosition].sub_categories!![childPosition].sub_categories!![itemInfo.idxInLevel].sub_categories!!.size


            }

            cartMarker = findViewById(R.id.cartMarker)
            cartLay = findViewById(R.id.cartLay)
            // At level 0 the list is replaced by the clicked top item's children and level becomes
            // 1. At level 1 it is replaced by the clicked item's children.
            if (currentcount > 0 && level == 0) {
                listAdapter!!.setDataItems(CustomDataProvider.getSubcategoriesForListing(applicationContext, subCategoriesArrayList[itemInfo.idxInLevel].sub_categories))
                level++
                levelposition = itemInfo.idxInLevel

            } else if (currentcount > 0 && level == 1) {

                try {
                    listAdapter!!.setDataItems(CustomDataProvider.getSubcategoriesForListing(applicationContext, (item as BaseItem).data_subCat!!.sub_categories))

                } catch (e: Exception) {
                }

            }

            // A group whose children list is empty also opens the product list. The breadcrumb is
            // then updated, the keyboard is closed and the search field is collapsed.
            showItemDescription(item, itemInfo)
            addbreadcrumbs(item,itemInfo)

            Helper.closeKeyboard(this@CategoryListActivity)
            findViewById<ImageView>(R.id.closeSearch).performClick()
        }
    }

    /**
     * Child lists and expandability come from CustomDataProvider, and every object is treated as a
     * BaseItem.
     */
    private inner class ListAdapter : MultiLevelListAdapter() {
        override fun getSubObjects(obj: Any): List<*> {
            return CustomDataProvider.getSubItems(obj as BaseItem)
        }

        override fun isExpandable(obj: Any): Boolean {
            return CustomDataProvider.isExpandable(obj as BaseItem)
        }

        /**
         * Reuses the row view through its ViewHolder tag. Default colours and background are set
         * first and then overridden by depth, so a recycled row does not keep the last row's
         * style. Depths above 5 keep only these defaults and whatever margins the recycled view
         * already had.
         */
        override fun getViewForObject(obj: Any, convertView: View?, itemInfo: ItemInfo): View {
            val holder: ViewHolder
            var view = convertView
            if (view == null) {
                holder = ViewHolder()
                view = LayoutInflater.from(this@CategoryListActivity).inflate(R.layout.category_list_item, null)
                holder.nameView = view!!.findViewById<View>(R.id.dataItemName) as TextView

                holder.arrowView = view.findViewById<View>(R.id.dataItemArrow) as ImageView

                holder.imageView = view.findViewById<View>(R.id.dataItemImage) as ImageView


                holder.mainLay = view.findViewById(R.id.mainLay)

                holder.underlineLay = view.findViewById(R.id.underLinelay)
                // The underline starts hidden when a row is inflated.
                holder.underlineLay!!.visibility = View.GONE
                holder.mainLay!!.visibility = View.VISIBLE


                holder.dynamicMargin = view.findViewById(R.id.dynamicMargin)
                holder.parentLayout = view.findViewById(R.id.parentLayout)

                view.setTag(holder)
            } else {
                holder = view.getTag() as ViewHolder
            }
            val item = obj as BaseItem

            holder.nameView!!.text = item.name
            holder.nameView!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.innerSecondaryTxtColor))
            view!!.setBackgroundResource(R.color.innerPrimaryTxtColor)

            if (itemInfo.level == 0) {
                holder.nameView!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.appThemeColor))
                view.setBackgroundResource(R.color.innerPrimaryTxtColor)

                // At the root, "MY ACCOUNT" and "MY ORDERS" are hidden for guests and shown with
                // their icons otherwise. "ABOUT US", "SHARE APP", "BLOG" and "LOGIN/REGISTER" are
                // hidden in every case.
                if (itemInfo.level == 0 && item.name == "MY ACCOUNT") {
                    if (SharedPreference.getInstance().getBoolean(Constants.IS_GUEST, false)) {

                        holder.mainLay!!.visibility = View.GONE
                        holder.underlineLay!!.visibility = View.GONE
                        holder.imageView!!.background = null
                    } else {
                        holder.mainLay!!.visibility = View.VISIBLE
                        holder.underlineLay!!.visibility = View.GONE
                        holder.imageView!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.account)
                    }

                } else if (itemInfo.level == 0 && item.name == "MY ORDERS") {


                    if (SharedPreference.getInstance().getBoolean(Constants.IS_GUEST, false)) {
                        holder.mainLay!!.visibility = View.GONE
                        holder.underlineLay!!.visibility = View.GONE
                        holder.imageView!!.background = null
                    } else {
                        holder.mainLay!!.visibility = View.VISIBLE
                        holder.underlineLay!!.visibility = View.GONE
                        holder.imageView!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.order)
                    }


                } else if (itemInfo.level == 0 && item.name == "ABOUT US") {


                    holder.mainLay!!.visibility = View.GONE
                    holder.underlineLay!!.visibility = View.GONE
                    holder.imageView!!.background = null


                } else if (itemInfo.level == 0 && item.name == "SHARE APP") {
                    holder.mainLay!!.visibility = View.GONE
                    holder.underlineLay!!.visibility = View.GONE
                    holder.imageView!!.background = null


                } else if (itemInfo.level == 0 && item.name == "BLOG") {
                    holder.mainLay!!.visibility = View.GONE
                    holder.underlineLay!!.visibility = View.GONE
                    holder.imageView!!.background = null


                } else if (itemInfo.level == 0 && item.name == "LOGIN/REGISTER") {
                    if (SharedPreference.getInstance().getBoolean(Constants.IS_GUEST, false)) {

                        holder.mainLay!!.visibility = View.GONE
                        holder.underlineLay!!.visibility = View.GONE
                        holder.imageView!!.background = null
                    } else {

                        holder.mainLay!!.visibility = View.GONE
                        holder.underlineLay!!.visibility = View.GONE
                        holder.imageView!!.background = null


                    }
                } else if (itemInfo.level == 0) {


                    // Root rows get a factor of (0+1)*10 = 10, which becomes 10 dp in pixels: 20
                    // px at density 2.
                    val factor = (itemInfo.level + 1) * 10
                    val margin = (factor * resources.displayMetrics.density).toInt()
                    val  params=holder.dynamicMargin!!.layoutParams as LinearLayout.LayoutParams
                    params.setMargins(
                        margin,
                        0,
                        0,
                        0
                    )
                    params.marginStart = 0
                    holder.dynamicMargin!!.layoutParams = params

                    holder.nameView!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.innerSecondaryTxtColor))
                    holder.imageView!!.background = null

                    holder.mainLay!!.visibility = View.VISIBLE
                    holder.underlineLay!!.visibility = View.GONE

                }


            } else if (itemInfo.level == 1) {
                // Depth 1 gives a factor of (1+1)*15 = 30. The left margin is 30 scaled by density
                // (90 px at density 3), while marginStart is set to the unscaled 30.
                val factor = (itemInfo.level + 1) * 15
                val margin = (factor * resources.displayMetrics.density).toInt()
                val  params=holder.dynamicMargin!!.layoutParams as LinearLayout.LayoutParams
                params.setMargins(
                    margin,
                    0,
                    0,
                    0
                )
                params.marginStart = factor
                holder.dynamicMargin!!.layoutParams = params
                holder.mainLay!!.visibility = View.VISIBLE
                holder.underlineLay!!.visibility = View.GONE
                holder.nameView!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.appThemeColor))
                view.setBackgroundResource(R.color.innerPrimaryTxtColor)
                holder.imageView!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.hyphen)
            } else if (itemInfo.level == 2) {
                // From depth 2 on, the factor is (level+1)*15 and is used as raw pixels for both
                // margins, for example 45 at depth 2 and 90 at depth 5.
                val factor = (itemInfo.level + 1) * 15
                val margin = factor
                val  params=holder.dynamicMargin!!.layoutParams as LinearLayout.LayoutParams
                params.setMargins(
                    margin,
                    0,
                    0,
                    0
                )
                params.marginStart = factor
                holder.dynamicMargin!!.layoutParams = params
                holder.mainLay!!.visibility = View.VISIBLE
                holder.underlineLay!!.visibility = View.GONE
                holder.nameView!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.appThemeColor))
                view.setBackgroundResource(R.color.innerPrimaryTxtColor)
                holder.imageView!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.hyphen)
            } else if (itemInfo.level == 3) {
                val factor = (itemInfo.level + 1) * 15
                val margin = factor
                val  params=holder.dynamicMargin!!.layoutParams as LinearLayout.LayoutParams
                params.setMargins(
                    margin,
                    0,
                    0,
                    0
                )
                params.marginStart = factor
                holder.dynamicMargin!!.layoutParams = params
                holder.mainLay!!.visibility = View.VISIBLE
                holder.underlineLay!!.visibility = View.GONE
                holder.nameView!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.appThemeColor))
                view.setBackgroundResource(R.color.innerPrimaryTxtColor)
                holder.imageView!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.hyphen)
            } else if (itemInfo.level == 4) {
                val factor = (itemInfo.level + 1) * 15
                val margin = factor
                val  params=holder.dynamicMargin!!.layoutParams as LinearLayout.LayoutParams
                params.setMargins(
                    margin,
                    0,
                    0,
                    0
                )
                params.marginStart = factor
                holder.dynamicMargin!!.layoutParams = params

                holder.mainLay!!.visibility = View.VISIBLE
                holder.underlineLay!!.visibility = View.GONE
                holder.nameView!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.appThemeColor))
                view.setBackgroundResource(R.color.innerPrimaryTxtColor)
                holder.imageView!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.hyphen)
            } else if (itemInfo.level == 5) {
                val factor = (itemInfo.level + 1) * 15
                val margin = factor
                val  params=holder.dynamicMargin!!.layoutParams as LinearLayout.LayoutParams
                params.setMargins(
                    margin,
                    0,
                    0,
                    0
                )
                params.marginStart = factor
                holder.dynamicMargin!!.layoutParams = params

                holder.mainLay!!.visibility = View.VISIBLE
                holder.underlineLay!!.visibility = View.GONE
                holder.nameView!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.appThemeColor))
                view.setBackgroundResource(R.color.innerPrimaryTxtColor)
                holder.imageView!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.hyphen)
            }


            // Expandable rows show a down arrow when expanded and a right arrow when collapsed,
            // and the last clicked group gets the callClr background. Leaf rows hide the arrow and
            // use the secondary colour at the root and the theme colour deeper down.
            if (itemInfo.isExpandable) {

                if (clickedObject != null) {

                    if (clickedObject == obj) {
                        view!!.setBackgroundResource(R.color.callClr)

                    }
                }
                holder.nameView!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.innerSecondaryTxtColor))
                holder.arrowView!!.visibility = View.VISIBLE
                holder.arrowView!!.setImageResource(if ((itemInfo.isExpanded)) R.drawable.downnn else R.drawable.right)
            } else {
                if (itemInfo.level == 0) {
                    holder.nameView!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.innerSecondaryTxtColor))
                } else {
                    holder.nameView!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.appThemeColor))
                }

                holder.arrowView!!.visibility = View.GONE
            }

            return view
        }

        /**
         * Holds the row's child views, looked up once at inflation and reused through the view
         * tag.
         */
        private inner class ViewHolder {
            internal var levelBeamView: LevelBeamView? = null
            internal var nameView: TextView? = null
            internal var mainLay: RelativeLayout? = null

            internal var imageView: ImageView? = null
            internal var arrowView: ImageView? = null
            internal var infoView: TextView? = null
            internal var dynamicMargin: TextView? = null
            internal var parentLayout: LinearLayout? = null
            internal var underlineLay: LinearLayout? = null
        }
    }
}
