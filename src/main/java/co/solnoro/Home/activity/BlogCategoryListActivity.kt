/*
 * Shows the blog categories as a nested, expandable list and opens the blog list for whichever
 * category is tapped. getSubCategories first reads the categories cached in Room; if that yields
 * nothing, NetworkCall fetches them, getAPIB supplies the request and SuccessCallBack parses,
 * caches and displays the result. Leaf taps open CustomerBlogListActivity. Group taps also update
 * the clicked-row highlight, may swap the adapter's data for a deeper sublist, and add a
 * breadcrumb. Tapping a previous breadcrumb restores the top-level list and resets the shared
 * counters level, innerlevel, parentPosition and childPosition, which the group-click handler uses
 * to find nested lists.
 */
package co.solnoro.Home.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import co.solnoro.R
import co.solnoro.CustomViews.AppTextViewMedium
import co.solnoro.ModelClasses.GenericDrawer.Data
import co.solnoro.ModelClasses.GenericFilter.BlogCategoryListData
import co.solnoro.ModelClasses.StoreModel.AppSettings
import co.solnoro.ModelClasses.StoreModel.BaseStyle
import co.solnoro.ModelClasses.StoreModel.GeneralSettings
import co.solnoro.ModelClasses.StoreModel.StoreData
import co.solnoro.ModelClasses.StoreModel.Theme
import co.solnoro.Mvvm.views.activity.BlogList.CustomerBlogListActivity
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

class BlogCategoryListActivity : AppCompatActivity(), NetworkCall.MyNetworkCallBack {
    /**
     * Sent as a Crashlytics key, together with requestUrl, when a category fails to parse in
     * SuccessCallBack.
     */
    private var request = ""
    private var requestUrl = ""
    /**
     * Set in initView. Its API_GET_BLOG_CATEGORIES value both chooses the request in getAPIB and
     * identifies the reply in SuccessCallBack.
     */
    private var api: API? = null
    /**
     * Created in initView, which onCreate runs before getSubCategories, because getSubCategories
     * may start a network call through it.
     */
    internal lateinit var nc: NetworkCall
    var iv_back: ImageView? = null
    var cart_image: ImageView? = null
    var text_toolbar: TextView? = null
    /**
     * Null until categories are shown, either from the cache in getSubCategories or from the
     * network in setSubCategories, and null again after onDestroy. The click and breadcrumb
     * handlers dereference it with !!.
     */
    private var listAdapter: ListAdapter? = null

    var title = ""
    /**
     * Taken from the "extra" bundle in onCreate. It stays "" when that bundle is absent and
     * becomes null when the bundle lacks the key.
     */
    var categoryId: String? = ""
    /**
     * Top-level categories, each carrying nested sub_categories. The whole list is replaced by the
     * cache read or by the network parse, and the group-click handler indexes into it by position.
     */
    private var subCategoriesArrayList: ArrayList<Data>? = ArrayList()
    private var subCategory: Data? = null
    internal var b: Bundle? = null
    var card_toolbar: CardView? = null
    var cartLay: FrameLayout? = null
    var cartMarker: TextView? = null
    private var level = 0
    var innerlevel = 0
    /**
     * Last group item clicked. getViewForObject compares each row's object to it and paints the
     * matching row with callClr.
     */
    internal var clickedObject: Any? = null
    /**
     * Index of the top-level category clicked at innerlevel 1. childPosition holds the index
     * clicked at innerlevel 2. Together they let deeper clicks walk back down to the right nested
     * list.
     */
    var parentPosition = 0
    var childPosition = 0
    private var baseStyle: BaseStyle? = null
    /**
     * Index of the top-level item whose children were swapped into the adapter. It is reset to 0
     * with the breadcrumbs.
     */
    private var levelposition = 0
    /**
     * Installed on the multi-level list every time a new ListAdapter is attached, in both the
     * cache path and the network path.
     */
    private val mOnItemClickListener = object : OnItemClickListener {

        // Needs item to be a BaseItem with a non-null data_subCat, because the !! calls throw
        // otherwise. The extras travel as one nested Bundle under the key "blogs", not as separate
        // intent extras.
        private fun showItemDescription(item: Any?, itemInfo: ItemInfo) {
            val i = Intent(this@BlogCategoryListActivity, CustomerBlogListActivity::class.java)
            val b = Bundle()
            b.putString(Constants.SECTION_NAME, (item as BaseItem).name)
            b.putString(Constants.SECTION_NAME_LABEL, item.data_subCat!!.title)
            b.putString(Constants.CATEGORIES_ID, item.data_subCat!!.id.toString())
            b.putBoolean(Constants.STICKY, false)
            i.putExtra("blogs", b)
            startActivity(i)
        }

        // A leaf tap only opens the blog list for that category; no list state or breadcrumb
        // changes.
        override fun onItemClicked(parent: MultiLevelListView, view: View, item: Any, itemInfo: ItemInfo) {
            showItemDescription(item, itemInfo)
            Helper.closeKeyboard(this@BlogCategoryListActivity)
        }

        // innerlevel counts group clicks since the last breadcrumb reset and picks which nesting
        // path the child count is read from. Level 1 reads the top list, level 2 goes through
        // parentPosition, and level 3 goes through parentPosition and childPosition. At depth 4 or
        // more, subcategorylistsize stays 0, so the list is not replaced.
        override fun onGroupItemClicked(parent: MultiLevelListView, view: View, item: Any, itemInfo: ItemInfo) {
            // Stored before any adapter swap so that the next view binding highlights this row.
            clickedObject = item
            innerlevel++
            var subcategorylistsize = 0
            if (innerlevel == 1) {
                //Here is where we are managing what sub category list will come on click on main category list item
                parentPosition = itemInfo.idxInLevel
                // Example: at innerlevel 1 with clicked index 2, parentPosition becomes 2 and the
                // size is the count of subCategoriesArrayList[2].sub_categories. A null
                // sub_categories throws here.
                val subcategorylist_1 = subCategoriesArrayList!![itemInfo.idxInLevel].sub_categories
                subcategorylistsize = subcategorylist_1!!.size
            } else if (innerlevel == 2) {
                childPosition = itemInfo.idxInLevel
                val subcategorylist_1 = subCategoriesArrayList!![parentPosition].sub_categories
                // Example: with parentPosition 2 and clicked index 1, the size is the child count
                // of subCategoriesArrayList[2].sub_categories[1].
                subcategorylistsize = subcategorylist_1!![itemInfo.idxInLevel].sub_categories!!.size
            } else if (innerlevel == 3) {
                val subcategorylist_1 = subCategoriesArrayList!![parentPosition].sub_categories
                val subcategorylist_2 = subcategorylist_1!![childPosition].sub_categories
                subcategorylistsize = subcategorylist_2!![itemInfo.idxInLevel].sub_categories!!.size
            }

            // level counts how many times the adapter data has been swapped. A swap happens only
            // when the clicked group has children, and only for the first two swaps. At level 0
            // the clicked top-level item's children become the whole list; at level 1 the clicked
            // item's children do.
            if (subcategorylistsize > 0 && level == 0) {
                // At level 0 the displayed list is the top-level list, so idxInLevel lines up with
                // subCategoriesArrayList.
                listAdapter!!.setDataItems(CustomDataProvider.getBlogSubcategoriesForListing(applicationContext, subCategoriesArrayList!![itemInfo.idxInLevel].sub_categories))
                level++
                levelposition = itemInfo.idxInLevel
            } else if (subcategorylistsize > 0 && level == 1) {
                // Here the children come from the clicked item's own data, not through the stored
                // positions.
                listAdapter!!.setDataItems(CustomDataProvider.getBlogSubcategoriesForListing(applicationContext, (item as BaseItem).data_subCat!!.sub_categories))
            }

            // Every group tap also opens the blog list for that category, after any list swap, and
            // then records a breadcrumb.
            showItemDescription(item, itemInfo)
            addbreadcrumbs(item, itemInfo)
            Helper.closeKeyboard(this@BlogCategoryListActivity)
        }
    }

    /**
     * Keeps a trail of at most "Categories" plus the current name once it holds more than one
     * entry. Example: an empty trail becomes [Categories, A]; a later click on B replaces A,
     * giving [Categories, B]. With exactly one entry, two more are added. Nothing is added unless
     * the item is expanded, has data_subCat, and the size check passes, yet the view is made
     * visible in every case.
     */
    fun addbreadcrumbs(item: Any, itemInfo: ItemInfo) {
        findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).visibility = View.VISIBLE
        if (itemInfo.isExpanded) {
            if ((item as BaseItem).data_subCat != null) {
                // Proceeds only while the view's size value lies between 0 and 20 inclusive.
                if (findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).size in 0..20) {

                    if (findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).items != null && !findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).items.isEmpty()) {
                        if (findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).items.size > 1) {
                            findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).removeLastItem()
                            findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).addItem(Krumb(item.name!!))
                        } else {
                            findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).addItem(Krumb("Categories"))
                            findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).addItem(Krumb(item.name!!))
                        }
                    } else {
                        findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).addItem(Krumb("Categories"))
                        findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).addItem(Krumb(item.name!!))
                    }
                }
            }
        }
    }

    /**
     * Order matters here. initView creates api, nc and the toolbar views before getSubCategories
     * may call the network and before setUiColor tints those views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.category_list_activity)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setTitle(null)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // Extras arrive as a nested Bundle under "extra". Without it, categoryId keeps its ""
        // default.
        val i = intent.getBundleExtra("extra")
        if (i != null){
            categoryId = i.getString(Constants.CATEGORY_ID)
        }
        title = getString(R.string.blog_categories)
        initView()
        setMarker()
        getSubCategories()
        overridePendingTransition(R.anim.enter, R.anim.exit)
        setUiColor()

        // Going back through the breadcrumbs always returns to the top-level list. It resets
        // level, levelposition and innerlevel, so the next group click is treated as innerlevel 1,
        // and it hides and empties the trail.
        findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).setOnPreviousItemClickListener {
            findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).removeLastItem()
            level = 0
            levelposition = 0
            listAdapter!!.setDataItems(CustomDataProvider.getBlogSubcategoriesForListing(applicationContext, subCategoriesArrayList))

            findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).visibility = View.GONE
            innerlevel = 0
            findViewById<KrumbsView>(R.id.vDefaultBreadcrumbs).removeAllItems()
        }
    }

    /**
     * Leaves the layout's default colours when the selected store has no base_style. Each colour
     * string goes through Helper.colorcodeverify before Color.parseColor. The status-bar colour is
     * set only on Lollipop and later.
     */
    private fun setUiColor() {
        baseStyle = SharedPreference.getInstance().selectedStore?.theme?.base_style
        if (baseStyle != null) {
            val backArrow = ContextCompat.getDrawable(applicationContext, R.mipmap.back)!!
            backArrow.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))
            supportActionBar!!.setHomeAsUpIndicator(backArrow)
            findViewById<ImageView>(R.id.search).drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))
            findViewById<ImageView>(R.id.cart).drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))
            findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
            card_toolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
            findViewById<AppTextViewMedium>(R.id.toolbar_title).setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))
            text_toolbar!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))
            iv_back!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            cart_image!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            text_toolbar!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
            }
        }
    }

    /**
     * Runs the Room query on a worker thread and joins it, so the main thread waits for the result
     * without running the query itself, which Room rejects by default. An exception while starting
     * the thread is swallowed and falls through to the checks below.
     */
    private fun getSubCategories() {
        var data: BlogCategoryListData? = BlogCategoryListData()
        try {
            val thread = Thread(Runnable {
                data = AppDataBase.getAppDatabase(this@BlogCategoryListActivity)!!.blogcategorylist().getCategorydata()
            })
            thread.start()
            try {
                thread.join()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
        }

        // A null query result leaves the list as it was before this call.
        if (data != null) {
            subCategoriesArrayList = data!!.data
        }
        // An empty or missing cache triggers the network call with an empty JSON body. The actual
        // request builder comes from getAPIB, and the reply arrives in SuccessCallBack or
        // ErrorCallBack.
        if (subCategoriesArrayList == null || subCategoriesArrayList!!.isEmpty()) {
            nc.NetworkAPICall(api!!.API_GET_BLOG_CATEGORIES, false, Const.POST, JsonObject())
        } else {
            // Cache hit: this mirrors setSubCategories, with a new adapter, the click listener and
            // the top-level data, and no network call.
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            listAdapter = ListAdapter()
            findViewById<MultiLevelListView>(R.id.multiLevelMenu).adapter = listAdapter
            findViewById<MultiLevelListView>(R.id.multiLevelMenu).setOnItemClickListener(mOnItemClickListener)
            listAdapter!!.setDataItems(CustomDataProvider.getBlogSubcategoriesForListing(applicationContext, subCategoriesArrayList!!))
        }
    }

    /**
     * Refreshes the cart badge on every return to this screen. The cart icon stays visible when
     * disable_login_signup_module is 0. Each missing settings level defaults to an empty object,
     * so a missing flag also counts as 0.
     */
    override fun onResume() {
        super.onResume()
        setMarker()
        if ((((((SharedPreference.getInstance().selectedStore ?: StoreData())
                        .theme ?: Theme()).app_settings ?: AppSettings()).general_settings ?: GeneralSettings())
                        .disable_login_signup_module ?: 0) == 0) {
            cartLay!!.visibility = View.VISIBLE
        } else {
            cartLay!!.visibility = View.INVISIBLE
        }
    }

    /**
     * Looks the views up again on each call. When the stored cart list is null, the badge is left
     * as it was. A count of 3, for example, shows "3".
     */
    private fun setMarker() {
        cartLay = findViewById(R.id.cartLay)
        cartMarker = findViewById(R.id.cartMarker)
        if (SharedPreference.getInstance().cartProductsArrayList != null) {
            val size = SharedPreference.getInstance().cartProductsArrayList!!.size
            if (size > 0) {
                cartMarker!!.visibility = View.VISIBLE
                cartMarker!!.text = "" + size
            } else {
                cartMarker!!.visibility = View.GONE
            }
        }
    }

    /**
     * Binds the toolbar views, creates api and nc, sets both titles, hides the search row, and
     * routes the cart icon to NewCartActivity.
     */
    private fun initView() {
        iv_back = findViewById(R.id.iv_back)
        iv_back!!.setOnClickListener { onBackPressed() }
        cart_image = findViewById<ImageView>(R.id.cart)
        text_toolbar = findViewById(R.id.text_toolbar)
        card_toolbar = findViewById(R.id.card_toolbar)
        cartLay = findViewById(R.id.cartLay)
        cartMarker = findViewById(R.id.cartMarker)
        api = API.getInstance()
        nc = NetworkCall(this, this)
        findViewById<AppTextViewMedium>(R.id.toolbar_title).text = title
        text_toolbar!!.text = title
        findViewById<MultiLevelListView>(R.id.multiLevelMenu).setAlwaysExpanded(false)
        findViewById<MultiLevelListView>(R.id.multiLevelMenu).setNestType(NestType.MULTIPLE)
        findViewById<LinearLayout>(R.id.searchEditTextLay).visibility = View.GONE
        findViewById<ImageView>(R.id.cart).setOnClickListener {
            var i = Intent(this@BlogCategoryListActivity, NewCartActivity::class.java)
            startActivity(i)
        }
    }

    /**
     * Trims characters up to the space character, which covers whitespace and control characters,
     * at both ends. Only a non-blank keyword opens ProductListScreen, under "searchKeyword".
     */
    private fun performSearch() {
        if ((findViewById<View>(R.id.searchEditText) as EditText).text.toString().trim { it <= ' ' } != "") {
            val intent = Intent(this@BlogCategoryListActivity, ProductListScreen::class.java)
            intent.putExtra("searchKeyword", (findViewById<View>(R.id.searchEditText) as EditText).text.toString().trim { it <= ' ' })
            Helper.closeKeyboard(this@BlogCategoryListActivity)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        listAdapter = null
    }

    /**
     * Bridges the BaseItem tree to MultiLevelListView. Children and expandability come from
     * CustomDataProvider, and this class only builds the row views.
     */
    private inner class ListAdapter : MultiLevelListAdapter() {

        private inner class ViewHolder {
            internal var nameView: TextView? = null
            internal var infoView: TextView? = null
            internal var imageView: ImageView? = null
            internal var arrowView: ImageView? = null
            internal var levelBeamView: LevelBeamView? = null
            internal var underlineLay: LinearLayout? = null
            internal var mainLay: RelativeLayout? = null
            internal var dynamicMargin: TextView? = null
            internal var parentLayout: LinearLayout? = null
        }

        override fun getSubObjects(`object`: Any): List<*> {
            return CustomDataProvider.getSubItems(`object` as BaseItem)
        }

        override fun isExpandable(`object`: Any): Boolean {
            return CustomDataProvider.isExpandable(`object` as BaseItem)
        }

        /**
         * Inflates a row only when no recycled view is passed in and keeps its views in a
         * ViewHolder stored as the tag. Indent depends on the level: level 0 uses 10 × density px,
         * so 20 px at density 2. Level 1 uses 30 × density px. Levels 2 to 5 use (level + 1) × 15
         * raw pixels, so level 2 gives 45 px. Levels above 5 match no branch and keep whatever
         * margins the row had before.
         */
        override fun getViewForObject(`object`: Any, convertView: View?, itemInfo: ItemInfo): View {
            var view = convertView
            val holder: ViewHolder
            if (view == null) {
                holder = ViewHolder()
                view = LayoutInflater.from(this@BlogCategoryListActivity).inflate(R.layout.category_list_item, null)
                holder.nameView = view!!.findViewById<View>(R.id.dataItemName) as TextView
                holder.arrowView = view.findViewById<View>(R.id.dataItemArrow) as ImageView
                holder.imageView = view.findViewById<View>(R.id.dataItemImage) as ImageView
                holder.mainLay = view.findViewById<View>(R.id.mainLay) as RelativeLayout?
                holder.underlineLay = view.findViewById<View>(R.id.underLinelay) as LinearLayout?
                holder.underlineLay!!.visibility = View.GONE
                holder.mainLay!!.visibility = View.VISIBLE
                holder.dynamicMargin = view.findViewById<View>(R.id.dynamicMargin) as TextView?
                holder.parentLayout = view.findViewById<View>(R.id.parentLayout) as LinearLayout?
                view.tag = holder
            } else {
                holder = view.tag as ViewHolder
            }
            holder.nameView!!.text = (`object` as BaseItem).name
            holder.nameView!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.innerSecondaryTxtColor))
            view!!.setBackgroundResource(R.color.innerPrimaryTxtColor)

            if (itemInfo.level == 0) {
                holder.nameView!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.appThemeColor))
                view.setBackgroundResource(R.color.innerPrimaryTxtColor)
                if (itemInfo.level == 0) {
                    val factor = (itemInfo.level + 1) * 10
                    val px = factor * resources.displayMetrics.density
                    val param = holder.dynamicMargin!!.layoutParams as LinearLayout.LayoutParams
                    param.setMargins(px.toInt(), 0, 0, 0)
                    param.marginStart = 0
                    holder.dynamicMargin!!.layoutParams = param
                    holder.nameView!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.innerSecondaryTxtColor))
                    holder.imageView!!.background = null
                    holder.mainLay!!.visibility = View.VISIBLE
                    holder.underlineLay!!.visibility = View.GONE
                }
            } else if (itemInfo.level == 1) {
                val factor = (itemInfo.level + 1) * 15
                val px = factor * resources.displayMetrics.density
                val param = holder.dynamicMargin!!.layoutParams as LinearLayout.LayoutParams
                param.setMargins(px.toInt(), 0, 0, 0)
                param.marginStart = factor
                holder.dynamicMargin!!.layoutParams = param
                holder.mainLay!!.visibility = View.VISIBLE
                holder.underlineLay!!.visibility = View.GONE
                holder.nameView!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.appThemeColor))
                view.setBackgroundResource(R.color.innerPrimaryTxtColor)
                holder.imageView!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.hyphen)
            } else if (itemInfo.level == 2) {

                val factor = (itemInfo.level + 1) * 15
                val param = holder.dynamicMargin!!.layoutParams as LinearLayout.LayoutParams
                param.setMargins(factor, 0, 0, 0)
                param.marginStart = factor
                holder.dynamicMargin!!.layoutParams = param
                holder.mainLay!!.visibility = View.VISIBLE
                holder.underlineLay!!.visibility = View.GONE
                holder.nameView!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.appThemeColor))
                view.setBackgroundResource(R.color.innerPrimaryTxtColor)
                holder.imageView!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.hyphen)

            } else if (itemInfo.level == 3) {

                val factor = (itemInfo.level + 1) * 15
                val param = holder.dynamicMargin!!.layoutParams as LinearLayout.LayoutParams
                param.setMargins(factor, 0, 0, 0)
                param.marginStart = factor
                holder.dynamicMargin!!.layoutParams = param
                holder.mainLay!!.visibility = View.VISIBLE
                holder.underlineLay!!.visibility = View.GONE
                holder.nameView!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.appThemeColor))
                view.setBackgroundResource(R.color.innerPrimaryTxtColor)
                holder.imageView!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.hyphen)
            } else if (itemInfo.level == 4) {

                val factor = (itemInfo.level + 1) * 15
                val param = holder.dynamicMargin!!.layoutParams as LinearLayout.LayoutParams
                param.setMargins(factor, 0, 0, 0)
                param.marginStart = factor
                holder.dynamicMargin!!.layoutParams = param
                holder.mainLay!!.visibility = View.VISIBLE
                holder.underlineLay!!.visibility = View.GONE
                holder.nameView!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.appThemeColor))
                view.setBackgroundResource(R.color.innerPrimaryTxtColor)
                holder.imageView!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.hyphen)

            } else if (itemInfo.level == 5) {

                val factor = (itemInfo.level + 1) * 15
                val param = holder.dynamicMargin!!.layoutParams as LinearLayout.LayoutParams
                param.setMargins(factor, 0, 0, 0)
                param.marginStart = factor
                holder.dynamicMargin!!.layoutParams = param
                holder.mainLay!!.visibility = View.VISIBLE
                holder.underlineLay!!.visibility = View.GONE
                holder.nameView!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.appThemeColor))
                view.setBackgroundResource(R.color.innerPrimaryTxtColor)
                holder.imageView!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.hyphen)

            }
            // Expandable rows get an arrow, pointing down when expanded and right otherwise, and
            // the last clicked one gets the highlight. Non-expandable rows hide the arrow; their
            // text uses the secondary colour at level 0 and the theme colour deeper down.
            if (itemInfo.isExpandable) {

                if (clickedObject != null) {
                    // Compares with ==, which calls equals, so the highlight follows the same item
                    // object across rebinds.
                    if (clickedObject == `object`) {
                        view.setBackgroundResource(R.color.callClr)
                    }
                }
                holder.nameView!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.innerSecondaryTxtColor))
                holder.arrowView!!.visibility = View.VISIBLE
                holder.arrowView!!.setImageResource(if (itemInfo.isExpanded) R.drawable.downnn else R.drawable.right)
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

    }

    /**
     * Builds a request only for the blog-category API, as a GET with a 15000 ms timeout. Any other
     * apitype gets null.
     */
    override fun getAPIB(apitype: String, method: String, apiRequest: JsonObject): Builders.Any.B? {
        return if (apitype == api!!.API_GET_BLOG_CATEGORIES) {
            Ion.with(this@BlogCategoryListActivity)
                    .load(Const.GET, api!!.API_GET_BLOG_CATEGORIES)
                    .setTimeout(15000)
        } else {
            null
        }
    }

    /**
     * Parses each element of jsonArray into Data. The first element that fails to parse reports to
     * Crashlytics, opens ErrorActivity and returns, so nothing is cached or shown. When every
     * element parses, the list is cached in Room and displayed.
     */
    @Throws(JSONException::class)
    override fun SuccessCallBack(json: JSONObject, apitype: String, method: String, jsonArray: JSONArray, apiRequest: JsonObject) {
        val gson = Helper.getGson(Data::class.java)
        if (apitype == api!!.API_GET_BLOG_CATEGORIES) {
            // A fresh list, so a repeated reply replaces the categories instead of appending to
            // them.
            subCategoriesArrayList = ArrayList()
            for (i in 0 until jsonArray.length()) {
                try {
                    subCategory = gson.fromJson(jsonArray.get(i).toString(), Data::class.java)
                    subCategoriesArrayList!!.add(subCategory!!)
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                    e.printStackTrace()
                    Crashlytics.setString("requestUrl", requestUrl)
                    Crashlytics.setString("request", request)
                    Crashlytics.setString("reason", e.message + "---->" + e.cause)
                    Crashlytics.logException(e)
                    startErrorActivity()
                    return
                }

            }
            val newList = BlogCategoryListData()
            newList.data = subCategoriesArrayList!!
            //inserting data in room db
            val thread = Thread(Runnable { AppDataBase.getAppDatabase(this@BlogCategoryListActivity)!!.blogcategorylist().insert(newList) })
            thread.start()
            try {
                thread.join()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            setSubCategories()

        }
    }

    /**
     * finish removes this screen, so going back from the error screen skips it.
     */
    private fun startErrorActivity() {
        val i_error = Intent(this, ErrorActivity::class.java)
        startActivity(i_error)
        finish()
    }

    /**
     * A new adapter is built on each call, and the click listener is attached again because the
     * adapter changed.
     */
    private fun setSubCategories() {
        listAdapter = ListAdapter()
        findViewById<MultiLevelListView>(R.id.multiLevelMenu).adapter = listAdapter
        findViewById<MultiLevelListView>(R.id.multiLevelMenu).setOnItemClickListener(mOnItemClickListener)
        listAdapter!!.setDataItems(CustomDataProvider.getBlogSubcategoriesForListing(this, subCategoriesArrayList!!))
    }

    /**
     * Hides the spinner and shows the message. The list stays empty, and no retry starts here.
     */
    override fun ErrorCallBack(message: String, apitype: String) {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow behaves like the back button and also closes the keyboard.
            android.R.id.home -> {
                onBackPressed()
                Helper.closeKeyboard(this)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * The slide transition is set after finish so that it applies to this screen's exit.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        super.onBackPressed()
    }
}
