package co.solnoro.Mvvm.views.activity.MainActivity

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewConstants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.utils.Utils
import co.solnoro.Mvvm.views.activity.ProductActivity.ui.main.ProductListScreenFragment
import co.solnoro.Mvvm.views.fragment.CustomerAllPagesFragment
import co.solnoro.Mvvm.views.fragment.CustomerBlogCategoryFragment
import co.solnoro.Mvvm.views.fragment.CustomerBlogDetailsCustomFragment
import co.solnoro.Mvvm.views.fragment.CustomerBlogDetailsFragment
import co.solnoro.Mvvm.views.fragment.CustomerBlogPaggereFregment
import co.solnoro.Mvvm.views.fragment.CustomerBlogSearchFragment
import co.solnoro.Mvvm.views.fragment.CustomerBottomPostsAndTaxnomyFragment
import co.solnoro.Mvvm.views.fragment.CustomerCartFragment
import co.solnoro.Mvvm.views.fragment.CustomerChatFragment
import co.solnoro.Mvvm.views.fragment.CustomerHomeFragment
import co.solnoro.Mvvm.views.fragment.CustomerMyAccountFragment
import co.solnoro.Mvvm.views.fragment.CustomerMyOrdersFragment
import co.solnoro.Mvvm.views.fragment.CustomerPageDetailsFragment
import co.solnoro.Mvvm.views.fragment.CustomerPostTypeFregment
import co.solnoro.Mvvm.views.fragment.CustomerProductCategoryFragment
import co.solnoro.Mvvm.views.fragment.CustomerProductDetailsFragment
import co.solnoro.Mvvm.views.fragment.CustomerProductSearchFragment
import co.solnoro.Mvvm.views.fragment.CustomerSettingsFragment
import co.solnoro.Mvvm.views.fragment.CustomerSideMenuFromBottomNaviagtionFragment
import co.solnoro.Mvvm.views.fragment.CustomerWebviewFragment
import co.solnoro.R
import co.solnoro.Utils.Helper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.hilt.android.AndroidEntryPoint

/**
 * Host screen for the store app. The bottom bar has five fixed menu slots, and the selected
 * store's settings decide which slots show, with what titles, icons and colours, and which screen
 * goes into R.id.homeContainer. The activity is its own item-selected listener for that bar.
 */
@AndroidEntryPoint
class NewMainActivity : Hilt_NewMainActivity(), BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Set once in initview(). The !! uses below depend on the layout holding every one of these
     * ids.
     */
    private var navigationView: BottomNavigationView? = null
    private var _webview_navigation: WebView? = null
    private var _floatingMyApps: FloatingActionButton? = null
    private var navigation_line: TextView? = null
    private var _relativenavigation: RelativeLayout? = null
    /**
     * Shared by all five slots. Each active item overwrites it with the icon directory for its
     * item_icon_type. An item whose type is not light, regular or bold keeps the directory left by
     * the item handled before it.
     */
    private var icon_path: String? = ""

    /**
     * Binds the bottom navigation views and builds the bar (items, icons, tints and
     * the screen to open) from the bottom menu settings of the selected store.
     */
    private fun initview() {
        // findViewById returns null when the layout lacks the id. The !! calls up to the first try
        // would then throw out of initview(), because no catch covers them.
        navigationView = findViewById(R.id.navigation)
        _webview_navigation = findViewById(R.id._webview_navigation)
        _relativenavigation = findViewById(R.id._relativenavigation)
        _floatingMyApps = findViewById(R.id._floatingMyApps)
        // At 0.7 alpha the button is 70% opaque, so content behind it stays partly visible.
        _floatingMyApps!!.alpha = 0.7f
        navigation_line = findViewById(R.id.navigation_line)
        // Must stay before the menu loop below. Assigning selectedItemId for a default item calls
        // this listener, and that call is how the default screen opens.
        navigationView!!.setOnNavigationItemSelectedListener(this)
        // With a reselect listener set, tapping the item that is already selected comes here
        // instead of to onNavigationItemSelected, so the selection listener does not run again for
        // it.
        navigationView!!.setOnItemReselectedListener { item: MenuItem ->
        }
        // All five slots start hidden. A slot shows again only when an item with its position
        // appears in the settings. Positions with no item stay hidden.
        navigationView!!.menu.findItem(R.id.action_home).isVisible = false
        navigationView!!.menu.findItem(R.id.action_search).isVisible = false
        navigationView!!.menu.findItem(R.id.action_category).isVisible = false
        navigationView!!.menu.findItem(R.id.action_cart).isVisible = false
        navigationView!!.menu.findItem(R.id.action_account).isVisible = false
        // A null anywhere on the way to bottom_menu_show_text is swallowed here, and the bar keeps
        // the label mode it already had.
        try {
            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_show_text == 1) {
                // 1 shows titles under every icon. Any other value hides titles on all items, the
                // selected one included.
                navigationView!!.labelVisibilityMode =
                    BottomNavigationView.LABEL_VISIBILITY_LABELED
            } else {
                navigationView!!.labelVisibilityMode =
                    BottomNavigationView.LABEL_VISIBILITY_UNLABELED
            }
        } catch (e: Exception) {

        }
        // Anything thrown in this try and not caught by an inner one ends in the catch at the end
        // of the method. That includes a null store, theme, menu or item list. The catch hides the
        // bar and shows the home screen.
        try {
            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.equals("") && NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.equals(null)) {
                // Bar, divider line and container are hidden together, so no empty strip is left
                // at the bottom.
                navigationView!!.visibility = View.GONE
                navigation_line!!.visibility = View.GONE
                _relativenavigation!!.visibility = View.GONE
                findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.VISIBLE
                // The tag check keeps a second home screen from being added when the fragment
                // manager already holds one, as after the activity is recreated.
                // commitNowAllowingStateLoss runs the transaction at once, so the fragment exists
                // before the next line. It also does not throw if the activity state was already
                // saved.
                if (supportFragmentManager.findFragmentByTag(NewConstants.customerHomeFragment) == null) {
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.homeContainer,
                            CustomerHomeFragment.newInstance(),
                            NewConstants.customerHomeFragment
                        ).commitNowAllowingStateLoss()
                }
            } else {
                // Counts active items, meaning status 1. Example: statuses 1, 0, 1 give 2, and the
                // full bar is built. An empty list gives 0, which also takes the full-bar branch:
                // every slot stays hidden, and the home fallback after the loop runs.
                var count = 0
                // A null bottom_menu_items throws here and ends in the outer catch.
                for (i in 0 until NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size) {
                    val status =
                        NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!![i].status
                    if (status == 1) {
                        ++count
                    }
                }
                Log.e("count", count.toString())
                if (count == 1) {
                    // Only one active item: the bar stays hidden and the screen of the item at position 0 opens directly
                    try {
                        // With the bar gone, the window resizes for the keyboard so content stays
                        // above it. Any exception in this branch goes to the empty catch that
                        // closes it, so home, committed first, stays on screen.
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                        navigationView!!.visibility = View.GONE
                        _relativenavigation!!.visibility = View.GONE
                        navigation_line!!.visibility = View.GONE
                        // Home is committed synchronously as a base. The item's transaction below
                        // uses commit(), which runs afterwards, so a replace there takes home's
                        // place in the container. If no item matches, home is what stays.
                        if (supportFragmentManager.findFragmentByTag(NewConstants.customerHomeFragment) == null) {
                            supportFragmentManager.beginTransaction()
                                .replace(
                                    R.id.homeContainer,
                                    CustomerHomeFragment.newInstance(),
                                    NewConstants.customerHomeFragment
                                ).commitNowAllowingStateLoss()
                        }
                        // Items are matched on item_position 0 only, whatever their status. When
                        // the single active item sits at another position, the position-0 item's
                        // screen opens instead, or none. With several position-0 items each one
                        // commits in turn, and the last replace queued ends on screen.
                        for (bottomMenuItems in NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!) {
                            if (bottomMenuItems.item_position == 0) {
                                // Only home and main_menu keep both ad slots visible; every other
                                // type hides them. An unknown item_type commits nothing, and home
                                // stays.
                                if (bottomMenuItems.item_type == "home") {
                                    findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.VISIBLE
                                    findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.VISIBLE
                                    val fragment = CustomerHomeFragment()
                                    supportFragmentManager.beginTransaction()
                                        .replace(R.id.homeContainer, fragment, "home").commit()
                                } else if (bottomMenuItems.item_type == "cart") {
                                    findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                    findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                    val fragment = CustomerCartFragment()
                                    supportFragmentManager.beginTransaction()
                                        .replace(R.id.homeContainer, fragment, "cart").commit()
                                } else if (bottomMenuItems.item_type == "pages") {
                                    findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                    findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                    val fragment = CustomerAllPagesFragment()
                                    supportFragmentManager.beginTransaction()
                                        .replace(R.id.homeContainer, fragment, "allpages").commit()
                                } else if (bottomMenuItems.item_type == "settings") {
                                    findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                    findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                    val fragment = CustomerSettingsFragment()
                                    supportFragmentManager.beginTransaction()
                                        .replace(R.id.homeContainer, fragment, "settings").commit()
                                } else if (bottomMenuItems.item_type == "profile") {
                                    findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                    findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                    // add instead of replace, so the home screen stays in the
                                    // container under the account screen.
                                    val fragment = CustomerMyAccountFragment()
                                    supportFragmentManager.beginTransaction()
                                        .add(R.id.homeContainer, fragment, "myaccount").commit()
                                } else if (bottomMenuItems.item_type == "product_categories") {
                                    findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                    findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                    val fragment = CustomerProductCategoryFragment()
                                    supportFragmentManager.beginTransaction()
                                        .replace(R.id.homeContainer, fragment, "productcategory").commit()
                                } else if (bottomMenuItems.item_type == "product_search") {
                                    findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                    findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                    val fragment = CustomerProductSearchFragment()
                                    supportFragmentManager.beginTransaction()
                                        .replace(R.id.homeContainer, fragment, "productsearch").commit()
                                } else if (bottomMenuItems.item_type == "post_categories") {
                                    findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                    findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                    // add instead of replace, so the home screen stays in the
                                    // container under the blog categories.
                                    val fragment = CustomerBlogCategoryFragment()
                                    supportFragmentManager.beginTransaction()
                                        .add(R.id.homeContainer, fragment, "").commit()
                                } else if (bottomMenuItems.item_type == "post_search") {
                                    findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                    findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                    val fragment = CustomerBlogSearchFragment()
                                    supportFragmentManager.beginTransaction()
                                        .replace(R.id.homeContainer, fragment, "blogsearch").commit()
                                } else if (bottomMenuItems.item_type == "orders") {
                                    findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                    findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                    val fragment = CustomerMyOrdersFragment()
                                    supportFragmentManager.beginTransaction()
                                        .replace(R.id.homeContainer, fragment, "myorders").commit()
                                } else if (bottomMenuItems.item_type == "web_view") {
                                    // This log line dereferences web_view_settings and
                                    // show_app_header with !!. A null there throws before anything
                                    // is committed, and the catch leaves home showing.
                                    Log.e(
                                        "appStatusBar",
                                        bottomMenuItems.web_view_settings!!.show_app_header!!.toString()
                                    )
                                    findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                    findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                    val bundle = Bundle()
                                    if (bottomMenuItems.web_view_protocol.toString() == "0") {
                                        bundle.putString("url", "http://" + bottomMenuItems.web_view_url)
                                    } else {
                                        bundle.putString("url", "https://" + bottomMenuItems.web_view_url)
                                    }
                                    // The flags travel as strings made by toString(). A null flag
                                    // throws at its !! and the web view screen is never committed.
                                    bundle.putString(
                                        "showheader",
                                        bottomMenuItems.web_view_settings!!.show_app_header!!.toString()
                                    )
                                    bundle.putString(
                                        "showwebsiteheader",
                                        bottomMenuItems.web_view_settings!!.show_web_view_header!!.toString()
                                    )
                                    bundle.putString(
                                        "showwebsitefooter",
                                        bottomMenuItems.web_view_settings!!.show_web_view_footer!!.toString()
                                    )
                                    bundle.putString(
                                        "elementbyclass",
                                        bottomMenuItems.web_view_settings!!.hide_html_element_by_class!!.toString()
                                    )
                                    bundle.putString(
                                        "elementbyid",
                                        bottomMenuItems.web_view_settings!!.hide_html_element_by_id!!.toString()
                                    )
                                    val fragment = CustomerWebviewFragment()
                                    // Arguments are attached while the fragment is not yet in any
                                    // fragment manager.
                                    fragment.arguments = bundle
                                    supportFragmentManager.beginTransaction()
                                        .replace(R.id.homeContainer, fragment, "webview").commit()
                                } else if (bottomMenuItems.item_type == "main_menu") {
                                    findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.VISIBLE
                                    findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.VISIBLE
                                    val fragment = CustomerSideMenuFromBottomNaviagtionFragment()
                                    supportFragmentManager.beginTransaction()
                                        .replace(R.id.homeContainer, fragment, "main_menu").commit()
                                } else if (bottomMenuItems.item_type == "chat") {
                                    findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                    findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                    val fragment = CustomerChatFragment()
                                    supportFragmentManager.beginTransaction()
                                        .replace(R.id.homeContainer, fragment, "chat").commit()
                                } else if (bottomMenuItems.item_type == "post_type") {
                                    // An id that is empty or not a number counts as 0 (no single item selected)
                                    val individualItemId = try {
                                        // Parsed as a Double, so "12" and "12.0" both give 12. "0"
                                        // parses to 0.0 and is treated the same as an empty id.
                                        if (bottomMenuItems.invidual_selected_item_id != "") {
                                            val parsed = bottomMenuItems.invidual_selected_item_id.toDouble()
                                            Log.e("_itemId", parsed.toString())
                                            parsed
                                        } else {
                                            0.0
                                        }
                                    } catch (e: Exception) {
                                        0.0
                                    }
                                    // Either field can select a branch, and the branches are tried
                                    // in order: posts, then product, then page. A post_type
                                    // "posts" item with slug "product" therefore opens the post
                                    // screens.
                                    if (bottomMenuItems.post_type == "posts" || bottomMenuItems.slug == "post") {
                                        // A non-zero id opens that one item's details; zero opens
                                        // the list for the type.
                                        if (individualItemId != 0.0) {
                                            // These screens get no arguments here. Their
                                            // parameters are written to shared preferences before
                                            // the commit is queued, overwriting what an earlier
                                            // item stored. "FromBottom" is set to "1" alongside
                                            // them.
                                            NewSharedPreference.getInstance().putString("FromBottom", "1")
                                            NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                                            NewSharedPreference.getInstance().putString(Constants.itemId, bottomMenuItems.invidual_selected_item_id)
                                            NewSharedPreference.getInstance().putString(Constants.item_title, bottomMenuItems.item_title)
                                            NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                                            // item_name and post_type must be non-null. A null
                                            // throws here, and the catch of this branch leaves
                                            // home on screen.
                                            NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                                            NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                                            findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                            findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                            // post_settings holds this flag as the number 1.
                                            // cms_settings in the page branch holds its flag as
                                            // the string "1". Keep each comparison matched to its
                                            // own field's type.
                                            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.post_settings!!.enable_web_view_interface_bool == 1) {
                                                val fragment = CustomerBlogDetailsCustomFragment()
                                                supportFragmentManager.beginTransaction()
                                                    .replace(R.id.homeContainer, fragment, "postFrag").commit()
                                            } else {
                                                val fragment = CustomerBlogDetailsFragment()
                                                supportFragmentManager.beginTransaction()
                                                    .replace(R.id.homeContainer, fragment, "postFrag").commit()
                                            }
                                        } else {
                                            // In the list case itemId and item_title are not
                                            // written, so the values a previous item stored stay
                                            // in preferences.
                                            NewSharedPreference.getInstance().putString("FromBottom", "1")
                                            NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                                            NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                                            NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                                            NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                                            findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                            findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                            val fregment = CustomerPostTypeFregment()
                                            supportFragmentManager.beginTransaction()
                                                .replace(R.id.homeContainer, fregment, "postFrag").commit()
                                        }
                                    } else if (bottomMenuItems.post_type == "product" || bottomMenuItems.slug == "product") {
                                        if (individualItemId != 0.0) {
                                            NewSharedPreference.getInstance().putString("FromBottom", "1")
                                            NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                                            NewSharedPreference.getInstance().putString(Constants.itemId, bottomMenuItems.invidual_selected_item_id)
                                            NewSharedPreference.getInstance().putString(Constants.item_title, bottomMenuItems.item_title)
                                            NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                                            NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                                            NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                                            findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                            findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                            val fragment = CustomerProductDetailsFragment()
                                            supportFragmentManager.beginTransaction()
                                                .replace(R.id.homeContainer, fragment, "postFrag12").commit()
                                        } else {
                                            NewSharedPreference.getInstance().putString("FromBottom", "1")
                                            NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                                            NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                                            NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                                            NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                                            findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                            findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                            val fregment = CustomerPostTypeFregment()
                                            supportFragmentManager.beginTransaction()
                                                .replace(R.id.homeContainer, fregment, "postFrag").commit()
                                        }
                                    } else if (bottomMenuItems.slug == "page" || bottomMenuItems.post_type == "page") {
                                        if (individualItemId != 0.0) {
                                            NewSharedPreference.getInstance().putString("FromBottom", "1")
                                            NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                                            NewSharedPreference.getInstance().putString(Constants.itemId, bottomMenuItems.invidual_selected_item_id)
                                            NewSharedPreference.getInstance().putString(Constants.item_title, bottomMenuItems.item_title)
                                            NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                                            NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                                            NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                                            findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                            findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                            // cms_settings stores this flag as text, so it is
                                            // compared with "1", not 1.
                                            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.cms_settings!!.enable_web_view_interface_bool == "1") {
                                                val fragment = CustomerBlogDetailsCustomFragment()
                                                supportFragmentManager.beginTransaction()
                                                    .replace(R.id.homeContainer, fragment, "postFrag").commit()
                                            } else {
                                                val fragment = CustomerPageDetailsFragment()
                                                supportFragmentManager.beginTransaction()
                                                    .replace(R.id.homeContainer, fragment, "postFrag").commit()
                                            }
                                        } else {
                                            NewSharedPreference.getInstance().putString("FromBottom", "1")
                                            NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                                            NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                                            NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                                            NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                                            findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                            findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                            val fragment = CustomerAllPagesFragment()
                                            supportFragmentManager.beginTransaction()
                                                .replace(R.id.homeContainer, fragment, "allpages").commit()
                                        }
                                    } else {
                                        // Any other post type with an id opens
                                        // CustomerBlogDetailsCustomFragment whatever post_settings
                                        // says.
                                        if (individualItemId != 0.0) {
                                            NewSharedPreference.getInstance().putString("FromBottom", "1")
                                            NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                                            NewSharedPreference.getInstance().putString(Constants.itemId, bottomMenuItems.invidual_selected_item_id)
                                            NewSharedPreference.getInstance().putString(Constants.item_title, bottomMenuItems.item_title)
                                            NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                                            NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                                            NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                                            findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                            findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                            val fragment = CustomerBlogDetailsCustomFragment()
                                            supportFragmentManager.beginTransaction()
                                                .replace(R.id.homeContainer, fragment, "blogcategory").commit()
                                        } else if (bottomMenuItems.post_type == "media") {
                                            NewSharedPreference.getInstance().putString("FromBottom", "1")
                                            NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                                            NewSharedPreference.getInstance().putString(Constants.itemId, bottomMenuItems.invidual_selected_item_id)
                                            NewSharedPreference.getInstance().putString(Constants.item_title, bottomMenuItems.item_title)
                                            NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                                            NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                                            NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                                            findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                            findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                            val fregment = CustomerPostTypeFregment()
                                            supportFragmentManager.beginTransaction()
                                                .replace(R.id.homeContainer, fregment, "postFrag").commit()
                                        } else {
                                            // Unlike the other branches, this one writes
                                            // bottomItemType as "post_type" and does not write
                                            // "FromBottom".
                                            NewSharedPreference.getInstance().putString(Constants.bottomItemType, "post_type")
                                            NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                                            NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                                            NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                                            NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                                            Log.e(
                                                "itemType2",
                                                NewSharedPreference.getInstance().getString(Constants.bottomItemType)
                                            )
                                            findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                            findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                            val fragment = CustomerBottomPostsAndTaxnomyFragment()
                                            supportFragmentManager.beginTransaction()
                                                .replace(R.id.homeContainer, fragment, "postTaxnomy").commit()
                                        }
                                    }
                                } else if (bottomMenuItems.item_type == "taxonomy") {
                                    // For taxonomy items, slug "product" goes straight to product
                                    // search without looking at the id.
                                    if (bottomMenuItems.slug == "product") {
                                        findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                        findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                        val fragment = CustomerProductSearchFragment()
                                        supportFragmentManager.beginTransaction()
                                            .replace(R.id.homeContainer, fragment, "productsearch").commit()
                                    } else {
                                        // An id that is empty or not a number counts as 0 (no single item selected)
                                        val individualItemId = try {
                                            if (bottomMenuItems.invidual_selected_item_id != "") {
                                                val parsed = bottomMenuItems.invidual_selected_item_id.toDouble()
                                                Log.e("_itemId", parsed.toString())
                                                parsed
                                            } else {
                                                0.0
                                            }
                                        } catch (e: Exception) {
                                            0.0
                                        }
                                        // category with an id opens the paged blog list for that
                                        // category. Without an id it opens the category list, with
                                        // the item name passed as SECTION_NAME_LABEL.
                                        if (bottomMenuItems.slug == "category") {
                                            if (individualItemId != 0.0) {
                                                NewSharedPreference.getInstance().putString("FromBottom", "1")
                                                NewSharedPreference.getInstance().putString(Constants.bottomItemType, "post_type")
                                                NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                                                NewSharedPreference.getInstance().putString(Constants.itemId, bottomMenuItems.invidual_selected_item_id)
                                                NewSharedPreference.getInstance().putString(Constants.item_title, bottomMenuItems.item_title)
                                                NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                                                NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                                                NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                                                findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                                findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                                val fregment = CustomerBlogPaggereFregment()
                                                supportFragmentManager.beginTransaction()
                                                    .replace(R.id.homeContainer, fregment, "blogcategory").commit()
                                            } else {
                                                val bundle = Bundle()
                                                bundle.putString(Constants.SECTION_NAME_LABEL, bottomMenuItems.item_name)
                                                findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                                findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                                val fragment = CustomerBlogCategoryFragment()
                                                fragment.arguments = bundle
                                                supportFragmentManager.beginTransaction()
                                                    .replace(R.id.homeContainer, fragment, "blogcategory").commit()
                                            }
                                        } else if (bottomMenuItems.slug == "product_cat") {
                                            // product_cat with an id opens
                                            // ProductListScreenFragment for that category. Without
                                            // an id it opens the product category list, with the
                                            // item name passed as SECTION_NAME_LABEL.
                                            if (individualItemId != 0.0) {
                                                NewSharedPreference.getInstance().putString("FromBottom", "1")
                                                NewSharedPreference.getInstance().putString(Constants.bottomItemType, "post_type")
                                                NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                                                NewSharedPreference.getInstance().putString(Constants.itemId, bottomMenuItems.invidual_selected_item_id)
                                                NewSharedPreference.getInstance().putString(Constants.item_title, bottomMenuItems.item_title)
                                                NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                                                NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                                                NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                                                findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                                findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                                val fragment = ProductListScreenFragment()
                                                supportFragmentManager.beginTransaction()
                                                    .replace(R.id.homeContainer, fragment, "blogcategory").commit()
                                            } else {
                                                val bundle = Bundle()
                                                bundle.putString(Constants.SECTION_NAME_LABEL, bottomMenuItems.item_name)
                                                findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                                findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                                val fragment = CustomerProductCategoryFragment()
                                                fragment.arguments = bundle
                                                supportFragmentManager.beginTransaction()
                                                    .replace(R.id.homeContainer, fragment, "productcategory").commit()
                                            }
                                        } else {
                                            if (individualItemId != 0.0) {
                                                // Tag-like slugs (post_tag, product_tag,
                                                // course_topic, course_cat) with an id open the post
                                                // type list. Any other taxonomy with an id opens
                                                // post details.
                                                if (bottomMenuItems.slug == "post_tag" || bottomMenuItems.slug == "product_tag" || bottomMenuItems.slug == "course_topic" || bottomMenuItems.slug == "course_cat") {
                                                    NewSharedPreference.getInstance().putString("FromBottom", "1")
                                                    NewSharedPreference.getInstance().putString(Constants.bottomItemType, "post_type")
                                                    NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                                                    NewSharedPreference.getInstance().putString(Constants.itemId, bottomMenuItems.invidual_selected_item_id)
                                                    NewSharedPreference.getInstance().putString(Constants.item_title, bottomMenuItems.item_title)
                                                    NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                                                    NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                                                    NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                                                    findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                                    findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                                    val fregment = CustomerPostTypeFregment()
                                                    supportFragmentManager.beginTransaction()
                                                        .replace(R.id.homeContainer, fregment, "blogcategory").commit()
                                                } else {
                                                    // Read before any preference is written, so a
                                                    // missing post_settings throws with preferences
                                                    // untouched.
                                                    val enableWebViewInterface =
                                                        NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.post_settings!!.enable_web_view_interface_bool
                                                    NewSharedPreference.getInstance().putString("FromBottom", "1")
                                                    NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                                                    NewSharedPreference.getInstance().putString(Constants.itemId, bottomMenuItems.invidual_selected_item_id)
                                                    NewSharedPreference.getInstance().putString(Constants.item_title, bottomMenuItems.item_title)
                                                    NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                                                    NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                                                    NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                                                    findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                                    findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                                    if (enableWebViewInterface == 1) {
                                                        val fragment = CustomerBlogDetailsCustomFragment()
                                                        supportFragmentManager.beginTransaction()
                                                            .replace(R.id.homeContainer, fragment, "postFrag").commit()
                                                    } else {
                                                        val fragment = CustomerBlogDetailsFragment()
                                                        supportFragmentManager.beginTransaction()
                                                            .replace(R.id.homeContainer, fragment, "postFrag").commit()
                                                    }
                                                }
                                            } else {
                                                // Stores the item's own type, "taxonomy", as
                                                // bottomItemType, where the category and tag
                                                // branches store the literal "post_type".
                                                NewSharedPreference.getInstance().putString(Constants.bottomItemType, bottomMenuItems.item_type)
                                                NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                                                NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                                                NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                                                NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                                                Log.e(
                                                    "itemType2",
                                                    NewSharedPreference.getInstance().getString(Constants.bottomItemType)
                                                )
                                                findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                                findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                                val fragment = CustomerBottomPostsAndTaxnomyFragment()
                                                supportFragmentManager.beginTransaction()
                                                    .replace(R.id.homeContainer, fragment, "postTaxnomy").commit()
                                            }
                                        }
                                    }
                                } else if (bottomMenuItems.item_type == "search") {
                                    // Search items: the product, post and product_cat slugs each
                                    // have their own screen. Any other slug stores its type and
                                    // opens CustomerBottomPostsAndTaxnomyFragment.
                                    if (bottomMenuItems.slug == "product") {
                                        findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                        findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                        val fragment = CustomerProductSearchFragment()
                                        supportFragmentManager.beginTransaction()
                                            .replace(R.id.homeContainer, fragment, "productsearch").commit()
                                    } else if (bottomMenuItems.slug == "post") {
                                        findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                        findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                        val fragment = CustomerBlogSearchFragment()
                                        supportFragmentManager.beginTransaction()
                                            .replace(R.id.homeContainer, fragment, "productsearch").commit()
                                    } else if (bottomMenuItems.slug == "product_cat") {
                                        findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                        findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                        val fragment = CustomerProductCategoryFragment()
                                        supportFragmentManager.beginTransaction()
                                            .replace(R.id.homeContainer, fragment, "productcategory").commit()
                                    } else {
                                        // bottomItemType written here is "search".
                                        NewSharedPreference.getInstance().putString(Constants.bottomItemType, bottomMenuItems.item_type)
                                        NewSharedPreference.getInstance().putString(Constants.slug, bottomMenuItems.slug)
                                        NewSharedPreference.getInstance().putString(Constants.rest_base, bottomMenuItems.rest_base)
                                        NewSharedPreference.getInstance().putString(Constants.item_name, bottomMenuItems.item_name!!)
                                        NewSharedPreference.getInstance().putString(Constants.post_type, bottomMenuItems.post_type!!)
                                        Log.e(
                                            "itemType2",
                                            NewSharedPreference.getInstance().getString(Constants.bottomItemType)
                                        )
                                        findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.GONE
                                        findViewById<RelativeLayout>(R.id.adViewBottom).visibility = View.GONE
                                        val fragment = CustomerBottomPostsAndTaxnomyFragment()
                                        supportFragmentManager.beginTransaction()
                                            .replace(R.id.homeContainer, fragment, "postTaxnomy").commit()
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {

                    }
                } else {
                    // Full bar. Each item is placed by item_position into a fixed slot: 0 home, 1
                    // search, 2 category, 3 cart, 4 account. Positions outside 0 to 4 are ignored.
                    // When two items share a position, the later one overwrites title, icon, tint
                    // and visibility.
                    for (bottomMenuItems in NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!) {
                        // Each item has its own try. An item that throws leaves its slot partly
                        // set up, and the loop goes on with the next item.
                        try {
                            if (bottomMenuItems.item_position == 0) {
                                // Shown before the status check. An inactive item hides the slot
                                // again in the else at the end, so a slot stays visible only when
                                // the last item at its position is active.
                                navigationView!!.menu.findItem(R.id.action_home).isVisible = true
                                if (bottomMenuItems?.status == 1) {
                                    if (bottomMenuItems.is_default == 1) {
                                        // Setting selectedItemId runs the item-selected listener,
                                        // which is what opens the default screen. It happens
                                        // before the title and icon are applied. With several
                                        // defaults, the last one handled stays selected.
                                        navigationView!!.selectedItemId = R.id.action_home
                                    }
                                    var title: String? = bottomMenuItems?.item_name
                                    navigationView!!.menu.findItem(R.id.action_home).title = title
                                    // The icon directory follows item_icon_type. A missing
                                    // aws_directory or icons throws here, and the rest of this
                                    // item is skipped.
                                    if (bottomMenuItems.item_icon_type.equals("light")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.light
                                    } else if (bottomMenuItems.item_icon_type.equals("regular")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.regular
                                    } else if (bottomMenuItems.item_icon_type.equals("bold")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.bold
                                    }
                                    try {
                                        // Only "black" icons get a tint list, with an unchecked
                                        // and a checked colour. For any other value the slot's own
                                        // tint is cleared.
                                        if (bottomMenuItems.item_icon_flaticon_color.equals("black")) {
                                            // Opacity is turned into a whole percentage: alpha 0.5
                                            // gives "50", and 0.25 gives "25", because %.0f keeps
                                            // no decimals. Utils.ChangeAlphavalue turns it into a
                                            // prefix that goes in front of the hex colour with its
                                            // "#" removed.
                                            val icon_opacity = String.format(
                                                "%.0f",
                                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_icon_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                            )
                                            val icon_color =
                                                Utils.ChangeAlphavalue(icon_opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_icon_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                            val selected_icon_opacity = String.format(
                                                "%.0f",
                                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_icon_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                            )
                                            val selected_icon_color =
                                                Utils.ChangeAlphavalue(selected_icon_opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_icon_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                            // The state sets pair by index with the colours array:
                                            // the first entry is unchecked (-state_checked), the
                                            // second checked. Reordering one array without the
                                            // other swaps the normal and selected colours.
                                            val states = arrayOf(
                                                intArrayOf(-android.R.attr.state_checked),
                                                intArrayOf(
                                                    android.R.attr.state_checked
                                                )
                                            )
                                            // Color.parseColor throws IllegalArgumentException on
                                            // a string it cannot read. The catch then leaves the
                                            // slot with the tint it already had.
                                            val colors = intArrayOf(
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        icon_color
                                                    )
                                                ),
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        selected_icon_color
                                                    )
                                                )

                                            )
                                            val csl = ColorStateList(states, colors)
                                            navigationView!!.menu.findItem(R.id.action_home).iconTintList =
                                                csl
                                        } else {
                                            navigationView!!.menu.findItem(R.id.action_home).iconTintList =
                                                null
                                        }
                                    } catch (e: Exception) {

                                    }


                                    // setItemTextColor applies to the whole bar, not just this
                                    // slot. Every active item sets it again from the same
                                    // store-wide style, so the last successful run stands.
                                    try {
                                        val opacity = String.format(
                                            "%.0f",
                                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_text_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                        )
                                        // Built the same way as the icon colour: percentage from
                                        // alpha, prefix from Utils.ChangeAlphavalue, then the hex
                                        // without "#".
                                        val textColor =
                                            Utils.ChangeAlphavalue(opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_text_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                        Log.e("selectedcolor", "2")

                                        val selected_opacity = String.format(
                                            "%.0f",
                                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_text_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                        )
                                        val selectedTextColor =
                                            Utils.ChangeAlphavalue(selected_opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_text_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                        val states = arrayOf(
                                            intArrayOf(-android.R.attr.state_checked),
                                            intArrayOf(
                                                android.R.attr.state_checked
                                            )
                                        )
                                        val colors =
                                            intArrayOf(
                                                Color.parseColor(Helper.colorcodeverify(textColor)),
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        selectedTextColor
                                                    )
                                                )
                                            )
                                        val csl = ColorStateList(states, colors)
                                        Log.e("selectedcolor", textColor + "//" + selectedTextColor)
                                        navigationView!!.setItemTextColor(csl)
                                    } catch (e: Exception) {
                                        // A failure logs and keeps the bar's previous text
                                        // colours.
                                        Log.e("selectedcolor", "1")
                                    }

                                    // The menu item is captured now, so the icon lands in this
                                    // slot even when the download finishes after the loop has
                                    // moved on.
                                    val bottomNavigationMenuView =
                                        findViewById<BottomNavigationView>(R.id.navigation)
                                            .getMenu()
                                            .findItem(R.id.action_home);
                                    Log.e(
                                        "imageurl",
                                        NewSharedPreference.getInstance().selectedNewStore!!.aws_url + "/" + icon_path + "/" +
                                                bottomMenuItems?.item_icon
                                    )
                                    Glide.with(this@NewMainActivity)
                                        .asBitmap()
                                        .load(
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_url + "/" + icon_path + "/" +
                                                    bottomMenuItems?.item_icon
                                        )
                                        .into(object : SimpleTarget<Bitmap?>(50, 50) {
                                            override fun onResourceReady(
                                                bitmap: Bitmap,
                                                transition: Transition<in Bitmap?>?
                                            ) {
                                                val d: Drawable =
                                                    BitmapDrawable(resources, bitmap)
                                                // Built with the activity's resources so the bitmap
                                                // is scaled for the screen density.
                                                bottomNavigationMenuView.setIcon(d)
                                            }
                                        })
                                } else {
                                    // An inactive item hides the slot that was just shown for it.
                                    navigationView!!.menu.findItem(R.id.action_home).isVisible =
                                        false
                                }
                            }

                            // Search slot: the same steps as the home slot, with the same shared
                            // text colour and icon URL rule.
                            if (bottomMenuItems.item_position == 1) {
                                navigationView!!.menu.findItem(R.id.action_search).isVisible = true
                                if (bottomMenuItems?.status == 1) {
                                    if (bottomMenuItems.is_default == 1) {
                                        navigationView!!.selectedItemId = R.id.action_search
                                    }
                                    navigationView!!.menu.findItem(R.id.action_search).title =
                                        bottomMenuItems?.item_name
                                    if (bottomMenuItems.item_icon_type.equals("light")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.light
                                    } else if (bottomMenuItems.item_icon_type.equals("regular")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.regular
                                    } else if (bottomMenuItems.item_icon_type.equals("bold")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.bold
                                    }
                                    try {
                                        if (bottomMenuItems.item_icon_flaticon_color.equals("black")) {
                                            val icon_opacity = String.format(
                                                "%.0f",
                                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_icon_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                            )
                                            val icon_color =
                                                Utils.ChangeAlphavalue(icon_opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_icon_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                            val selected_icon_opacity = String.format(
                                                "%.0f",
                                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_icon_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                            )
                                            val selected_icon_color =
                                                Utils.ChangeAlphavalue(selected_icon_opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_icon_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                            val states = arrayOf(
                                                intArrayOf(-android.R.attr.state_checked),
                                                intArrayOf(
                                                    android.R.attr.state_checked
                                                )
                                            )
                                            val colors = intArrayOf(
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        icon_color
                                                    )
                                                ),
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        selected_icon_color
                                                    )
                                                )

                                            )
                                            val csl = ColorStateList(states, colors)
                                            navigationView!!.menu.findItem(R.id.action_search).iconTintList =
                                                csl
                                        } else {
                                            navigationView!!.menu.findItem(R.id.action_search).iconTintList =
                                                null
                                        }

                                    } catch (e: Exception) {

                                    }


                                    try {
                                        val opacity = String.format(
                                            "%.0f",
                                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_text_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                        )
                                        val textColor =
                                            Utils.ChangeAlphavalue(opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_text_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                        Log.e("selectedcolor", "2")

                                        val selected_opacity = String.format(
                                            "%.0f",
                                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_text_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                        )
                                        val selectedTextColor =
                                            Utils.ChangeAlphavalue(selected_opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_text_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                        val states = arrayOf(
                                            intArrayOf(-android.R.attr.state_checked),
                                            intArrayOf(
                                                android.R.attr.state_checked
                                            )
                                        )
                                        val colors =
                                            intArrayOf(
                                                Color.parseColor(Helper.colorcodeverify(textColor)),
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        selectedTextColor
                                                    )
                                                )
                                            )
                                        val csl = ColorStateList(states, colors)
                                        Log.e("selectedcolor", textColor + "//" + selectedTextColor)
                                        navigationView!!.setItemTextColor(csl)
                                    } catch (e: Exception) {
                                        Log.e("selectedcolor", "1")
                                    }

                                    val bottomNavigationMenuView =
                                        findViewById<BottomNavigationView>(R.id.navigation)
                                            .getMenu()
                                            .findItem(R.id.action_search);
                                    Glide.with(this@NewMainActivity)
                                        .asBitmap()
                                        .load(
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_url + "/" + icon_path + "/" +
                                                    bottomMenuItems?.item_icon
                                        )
                                        .into(object : SimpleTarget<Bitmap?>(50, 50) {
                                            override fun onResourceReady(
                                                bitmap: Bitmap,
                                                transition: Transition<in Bitmap?>?
                                            ) {
                                                val d: Drawable =
                                                    BitmapDrawable(resources, bitmap)
                                                bottomNavigationMenuView.setIcon(d)
                                            }
                                        })
                                } else {
                                    navigationView!!.menu.findItem(R.id.action_search).isVisible =
                                        false
                                }
                            }

                            // Category slot: the same steps as the home slot, except that a
                            // failure while setting text colours is not logged.
                            if (bottomMenuItems.item_position == 2) {
                                navigationView!!.menu.findItem(R.id.action_category).isVisible =
                                    true
                                if (bottomMenuItems?.status == 1) {
                                    if (bottomMenuItems.is_default == 1) {
                                        navigationView!!.selectedItemId = R.id.action_category
                                    }
                                    navigationView!!.menu.findItem(R.id.action_category).title =
                                        bottomMenuItems?.item_name
                                    if (bottomMenuItems.item_icon_type.equals("light")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.light
                                    } else if (bottomMenuItems.item_icon_type.equals("regular")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.regular
                                    } else if (bottomMenuItems.item_icon_type.equals("bold")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.bold
                                    }
                                    try {
                                        if (bottomMenuItems.item_icon_flaticon_color.equals("black")) {
                                            val icon_opacity = String.format(
                                                "%.0f",
                                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_icon_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                            )
                                            val icon_color =
                                                Utils.ChangeAlphavalue(icon_opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_icon_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                            val selected_icon_opacity = String.format(
                                                "%.0f",
                                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_icon_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                            )
                                            val selected_icon_color =
                                                Utils.ChangeAlphavalue(selected_icon_opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_icon_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                            val states = arrayOf(
                                                intArrayOf(-android.R.attr.state_checked),
                                                intArrayOf(
                                                    android.R.attr.state_checked
                                                )
                                            )
                                            val colors = intArrayOf(
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        icon_color
                                                    )
                                                ),
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        selected_icon_color
                                                    )
                                                )

                                            )
                                            val csl = ColorStateList(states, colors)
                                            navigationView!!.menu.findItem(R.id.action_category).iconTintList =
                                                csl
                                        } else {
                                            navigationView!!.menu.findItem(R.id.action_category).iconTintList =
                                                null
                                        }

                                    } catch (e: Exception) {

                                    }

                                    try {
                                        val opacity = String.format(
                                            "%.0f",
                                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_text_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                        )
                                        val textColor =
                                            Utils.ChangeAlphavalue(opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_text_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")

                                        val selected_opacity = String.format(
                                            "%.0f",
                                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_text_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                        )
                                        val selected_hex =
                                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_text_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                        val selectedTextColor =
                                            Utils.ChangeAlphavalue(selected_opacity) + textColor
                                        val states = arrayOf(
                                            intArrayOf(-android.R.attr.state_checked),
                                            intArrayOf(
                                                android.R.attr.state_checked
                                            )
                                        )
                                        val colors =
                                            intArrayOf(
                                                Color.parseColor(Helper.colorcodeverify(textColor)),
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        selectedTextColor
                                                    )
                                                )
                                            )
                                        val csl = ColorStateList(states, colors)
                                        navigationView!!.setItemTextColor(csl)
                                    } catch (e: Exception) {

                                    }

                                    val bottomNavigationMenuView =
                                        findViewById<BottomNavigationView>(R.id.navigation)
                                            .getMenu()
                                            .findItem(R.id.action_category);
                                    Glide.with(this@NewMainActivity)
                                        .asBitmap()
                                        .load(
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_url + "/" + icon_path + "/" +
                                                    bottomMenuItems?.item_icon
                                        )
                                        .into(object : SimpleTarget<Bitmap?>(50, 50) {
                                            override fun onResourceReady(
                                                bitmap: Bitmap,
                                                transition: Transition<in Bitmap?>?
                                            ) {
                                                val d: Drawable =
                                                    BitmapDrawable(resources, bitmap)
                                                bottomNavigationMenuView.setIcon(d)
                                            }
                                        })
                                } else {
                                    navigationView!!.menu.findItem(R.id.action_category).isVisible =
                                        false
                                }
                            }

                            // Cart slot: the same steps as the category slot.
                            if (bottomMenuItems.item_position == 3) {
                                navigationView!!.menu.findItem(R.id.action_cart).isVisible = true
                                if (bottomMenuItems?.status == 1) {
                                    if (bottomMenuItems.is_default == 1) {
                                        navigationView!!.selectedItemId = R.id.action_cart
                                    }
                                    navigationView!!.menu.findItem(R.id.action_cart).title =
                                        bottomMenuItems?.item_name
                                    if (bottomMenuItems.item_icon_type.equals("light")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.light
                                    } else if (bottomMenuItems.item_icon_type.equals("regular")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.regular
                                    } else if (bottomMenuItems.item_icon_type.equals("bold")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.bold
                                    }
                                    try {
                                        if (bottomMenuItems.item_icon_flaticon_color.equals("black")) {
                                            val icon_opacity = String.format(
                                                "%.0f",
                                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_icon_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                            )
                                            val icon_color =
                                                Utils.ChangeAlphavalue(icon_opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_icon_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                            val selected_icon_opacity = String.format(
                                                "%.0f",
                                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_icon_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                            )
                                            val selected_icon_color =
                                                Utils.ChangeAlphavalue(selected_icon_opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_icon_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                            val states = arrayOf(
                                                intArrayOf(-android.R.attr.state_checked),
                                                intArrayOf(
                                                    android.R.attr.state_checked
                                                )
                                            )
                                            val colors = intArrayOf(
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        icon_color
                                                    )
                                                ),
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        selected_icon_color
                                                    )
                                                )

                                            )
                                            val csl = ColorStateList(states, colors)
                                            navigationView!!.menu.findItem(R.id.action_cart).iconTintList =
                                                csl
                                        } else {
                                            navigationView!!.menu.findItem(R.id.action_cart).iconTintList =
                                                null
                                        }

                                    } catch (e: Exception) {

                                    }


                                    try {

                                        val opacity = String.format(
                                            "%.0f",
                                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_text_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                        )
                                        val textColor =
                                            Utils.ChangeAlphavalue(opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_text_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")

                                        val selected_opacity = String.format(
                                            "%.0f",
                                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_text_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                        )
                                        val selected_hex =
                                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_text_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                        val selectedTextColor =
                                            Utils.ChangeAlphavalue(selected_opacity) + textColor
                                        val states = arrayOf(
                                            intArrayOf(-android.R.attr.state_checked),
                                            intArrayOf(
                                                android.R.attr.state_checked
                                            )
                                        )
                                        val colors =
                                            intArrayOf(
                                                Color.parseColor(Helper.colorcodeverify(textColor)),
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        selectedTextColor
                                                    )
                                                )
                                            )
                                        val csl = ColorStateList(states, colors)
                                        navigationView!!.setItemTextColor(csl)
                                    } catch (e: Exception) {

                                    }
                                    val bottomNavigationMenuView =
                                        findViewById<BottomNavigationView>(R.id.navigation)
                                            .getMenu()
                                            .findItem(R.id.action_cart);
                                    Glide.with(this@NewMainActivity)
                                        .asBitmap()
                                        .load(
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_url + "/" + icon_path + "/" +
                                                    bottomMenuItems?.item_icon
                                        )
                                        .into(object : SimpleTarget<Bitmap?>(50, 50) {
                                            override fun onResourceReady(
                                                bitmap: Bitmap,
                                                transition: Transition<in Bitmap?>?
                                            ) {
                                                val d: Drawable =
                                                    BitmapDrawable(resources, bitmap)
                                                bottomNavigationMenuView.setIcon(d)
                                            }
                                        })
                                } else {
                                    navigationView!!.menu.findItem(R.id.action_cart).isVisible =
                                        false
                                }
                            }
                            // Account slot: the same steps as the category slot.
                            if (bottomMenuItems.item_position == 4) {
                                navigationView!!.menu.findItem(R.id.action_account).isVisible =
                                    true
                                if (bottomMenuItems?.status == 1) {
                                    if (bottomMenuItems.is_default == 1) {
                                        navigationView!!.selectedItemId = R.id.action_account
                                    }
                                    navigationView!!.menu.findItem(R.id.action_account).title =
                                        bottomMenuItems?.item_name
                                    if (bottomMenuItems.item_icon_type.equals("light")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.light
                                    } else if (bottomMenuItems.item_icon_type.equals("regular")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.regular
                                    } else if (bottomMenuItems.item_icon_type.equals("bold")) {
                                        icon_path =
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_directory!!.icons!!.bold
                                    }
                                    try {
                                        if (bottomMenuItems.item_icon_flaticon_color.equals("black")) {
                                            val icon_opacity = String.format(
                                                "%.0f",
                                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_icon_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                            )
                                            val icon_color =
                                                Utils.ChangeAlphavalue(icon_opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_icon_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                            val selected_icon_opacity = String.format(
                                                "%.0f",
                                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_icon_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                            )
                                            val selected_icon_color =
                                                Utils.ChangeAlphavalue(selected_icon_opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_icon_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                            val states = arrayOf(
                                                intArrayOf(-android.R.attr.state_checked),
                                                intArrayOf(
                                                    android.R.attr.state_checked
                                                )
                                            )
                                            val colors = intArrayOf(
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        icon_color
                                                    )
                                                ),
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        selected_icon_color
                                                    )
                                                )

                                            )
                                            val csl = ColorStateList(states, colors)
                                            navigationView!!.menu.findItem(R.id.action_account).iconTintList =
                                                csl
                                        } else {
                                            navigationView!!.menu.findItem(R.id.action_account).iconTintList =
                                                null
                                        }

                                    } catch (e: Exception) {

                                    }

                                    try {
                                        val opacity = String.format(
                                            "%.0f",
                                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_text_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                        )
                                        val textColor =
                                            Utils.ChangeAlphavalue(opacity) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_text_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")

                                        val selected_opacity = String.format(
                                            "%.0f",
                                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_text_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble() / 1.0 * (100.0)
                                        )
                                        val selected_hex =
                                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_text_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#", "")
                                        val selectedTextColor =
                                            Utils.ChangeAlphavalue(selected_opacity) + textColor
                                        val states = arrayOf(
                                            intArrayOf(-android.R.attr.state_checked),
                                            intArrayOf(
                                                android.R.attr.state_checked
                                            )
                                        )
                                        val colors =
                                            intArrayOf(
                                                Color.parseColor(Helper.colorcodeverify(textColor)),
                                                Color.parseColor(
                                                    Helper.colorcodeverify(
                                                        selectedTextColor
                                                    )
                                                )
                                            )
                                        val csl = ColorStateList(states, colors)
                                        navigationView!!.setItemTextColor(csl)
                                    } catch (e: Exception) {

                                    }
                                    val bottomNavigationMenuView =
                                        findViewById<BottomNavigationView>(R.id.navigation)
                                            .getMenu()
                                            .findItem(R.id.action_account);
                                    Glide.with(this@NewMainActivity)
                                        .asBitmap()
                                        .load(
                                            NewSharedPreference.getInstance().selectedNewStore!!.aws_url + "/" + icon_path + "/" +
                                                    bottomMenuItems?.item_icon
                                        )
                                        .into(object : SimpleTarget<Bitmap?>(50, 50) {
                                            override fun onResourceReady(
                                                bitmap: Bitmap,
                                                transition: Transition<in Bitmap?>?
                                            ) {
                                                val d: Drawable =
                                                    BitmapDrawable(resources, bitmap)
                                                bottomNavigationMenuView.setIcon(d)
                                            }
                                        })
                                } else {
                                    navigationView!!.menu.findItem(R.id.action_account).isVisible =
                                        false
                                }
                            }
                        } catch (e: Exception) {

                        }
                    }
                    // No item ended up visible: drop the bar and show the home screen
                    if (!navigationView!!.menu.findItem(R.id.action_home).isVisible &&
                        !navigationView!!.menu.findItem(R.id.action_cart).isVisible &&
                        !navigationView!!.menu.findItem(R.id.action_account).isVisible &&
                        !navigationView!!.menu.findItem(R.id.action_category).isVisible &&
                        !navigationView!!.menu.findItem(R.id.action_search).isVisible
                    ) {
                        navigationView!!.visibility = View.GONE
                        navigation_line!!.visibility = View.GONE
                        _relativenavigation!!.visibility = View.GONE
                        // The top ad slot is made visible when the bar is dropped this way.
                        findViewById<RelativeLayout>(R.id.adViewTop).visibility = View.VISIBLE
                        if (supportFragmentManager.findFragmentByTag(NewConstants.customerHomeFragment) == null) {
                            supportFragmentManager.beginTransaction()
                                .replace(
                                    R.id.homeContainer,
                                    CustomerHomeFragment.newInstance(),
                                    NewConstants.customerHomeFragment
                                ).commitNowAllowingStateLoss()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Fallback for any failure that reached this catch. Screens committed before the
            // failure stay in the container, and home is added only if no home fragment is there
            // yet. The ad slots are left as they were.
            navigationView!!.visibility = View.GONE
            navigation_line!!.visibility = View.GONE
            _relativenavigation!!.visibility = View.GONE
            if (supportFragmentManager.findFragmentByTag(NewConstants.customerHomeFragment) == null) {
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.homeContainer,
                        CustomerHomeFragment.newInstance(),
                        NewConstants.customerHomeFragment
                    ).commitNowAllowingStateLoss()
            }
        }

        _floatingMyApps!!.setOnClickListener {
        }
    }


}
