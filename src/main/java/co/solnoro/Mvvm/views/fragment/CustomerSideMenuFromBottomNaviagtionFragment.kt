package co.solnoro.Mvvm.views.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import co.solnoro.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuCategoryRespnse
import co.solnoro.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuIncludeRespnse
import co.solnoro.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuRespnse
import co.solnoro.Mvvm.presenter.DefaultMenuClick
import co.solnoro.Mvvm.presenter.MenuClickICategoryInterface
import co.solnoro.Mvvm.presenter.MenuClickIncludeInterface
import co.solnoro.Mvvm.presenter.MenuClickInterface
import co.solnoro.Mvvm.presenter.WebviewclickAdapter
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.viewmodel.SideMenuViewModel
import co.solnoro.Mvvm.views.activity.BlogList.CustomerBlogListActivity
import co.solnoro.Mvvm.views.activity.PageDetails.CustomerPageDetailsActivity
import co.solnoro.Mvvm.views.activity.ProductActivity.ProductListScreen
import co.solnoro.R
import com.google.gson.Gson

/**
 * The bottom bar's main menu: the store's menus (default_menus), then its product categories and its pages
 * when the menu settings enable them. The home screen loads them into the prefs _menuData, _menuCategoryData
 * and _menuIncludeData; answers still coming in fill the menu as they arrive. A category opens its product
 * list, a page (or a post category) its screen, any other item its link in the web view.
 */
class CustomerSideMenuFromBottomNaviagtionFragment : Fragment(), MenuClickInterface, MenuClickICategoryInterface,
    MenuClickIncludeInterface, DefaultMenuClick, WebviewclickAdapter {

    private var menu = saved("_menuData", Array<CustomerSideMenuRespnse>::class.java)
    private var categories = saved("_menuCategoryData", Array<CustomerSideMenuCategoryRespnse>::class.java)
    private var pages = saved("_menuIncludeData", Array<CustomerSideMenuIncludeRespnse>::class.java)

    private fun <T> saved(key: String, type: Class<Array<T>>): List<T> =
        try {
            Gson().fromJson(NewSharedPreference.getInstance().getString(key), type)?.toList().orEmpty()
        } catch (e: Exception) {
            emptyList()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_list_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        show()
        val loads = ViewModelProvider(requireActivity()).get(SideMenuViewModel::class.java)
        loads.getCustomeSideMenuResponseModel().observe(viewLifecycleOwner) { menu = it; show() }
        loads.getCustomerSideMenuCategoryRespnse().observe(viewLifecycleOwner) { categories = it; show() }
        loads.getCustomerSideMenuIncludeRespnse().observe(viewLifecycleOwner) { pages = it; show() }
    }

    private fun show() {
        val list = listScreen(requireView(), getString(R.string.menu))
        val settings = NewSharedPreference.getInstance().selectedNewStore?.theme?.app_settings?.menu
        // Sub-items (a parent other than 0) are indented under theirs.
        fun indent(parent: Int?) = if ((parent ?: 0) != 0) "      " else ""
        for (item in menu) listRow(list, indent(item.parent) + item.title.orEmpty()) {
            menuClick(item.objects.orEmpty(), item.type.orEmpty(), item.url.orEmpty(), item.object_id.orEmpty(),
                item.post_content.orEmpty(), item.title.orEmpty(), item.date.orEmpty())
        }
        if (settings?.custom_menu_categories?.enable == "1" && categories.isNotEmpty()) {
            listRow(list, getString(R.string.side_menu_categories), R.layout.list_section)
            for (category in categories) listRow(list, indent(category.parent) + category.name.orEmpty()) {
                menuClickCategoryInclude(category.name.orEmpty(), category.id.toString())
            }
        }
        if (settings?.custom_menu_pages?.enable == "1" && pages.isNotEmpty()) {
            listRow(list, getString(R.string.side_menu_pages), R.layout.list_section)
            for (page in pages) listRow(list, Html.fromHtml(page.title?.rendered.orEmpty(), Html.FROM_HTML_MODE_LEGACY).toString()) {
                menuClickInclude(page.link.orEmpty(), page.slug.orEmpty(), page.content?.rendered.orEmpty(), page.date.orEmpty(), page.id.toString())
            }
        }
    }

    override fun menuClick(objects: String, type: String, url: String, object_id: String, post_content: String, title: String, date: String) {
        when (objects) {
            "product_cat" -> menuClickCategoryInclude(title, object_id)
            "category", "page" -> defaultItemMenuClick(objects, objects, if (objects == "page") "page" else "post", object_id, title, "", title)
            else -> _ClickMethod(url)
        }
    }

    override fun menuClickCategoryInclude(name: String, termId: String) =
        defaultItemMenuClick("product_cat", "product_cat", "product", termId, name, "", name)

    override fun menuClickInclude(link: String, slug: String, body: String, date: String, page_id: String) =
        defaultItemMenuClick("page", "page", "page", page_id, slug, "", slug)

    /**
     * Hands the item on as the home screen hands on a bottom-bar item (the prefs its screen reads), then opens the
     * screen of its kind ([firstvalue]): a product category's product list, a post category's posts, a page.
     */
    override fun defaultItemMenuClick(firstvalue: String, slug: String, post_type: String, invidual_selected_item_id: String,
                                      item_title: String, rest_base: String, item_name: String) {
        val prefs = NewSharedPreference.getInstance()
        prefs.putString(Constants.bottomItemType, "post_type")
        prefs.putString(Constants.slug, slug)
        prefs.putString(Constants.itemId, invidual_selected_item_id)
        prefs.putString(Constants.item_title, item_title)
        prefs.putString(Constants.item_name, item_name)
        prefs.putString(Constants.rest_base, rest_base)
        prefs.putString(Constants.post_type, post_type)
        val screen = when (firstvalue) {
            "product_cat" -> ProductListScreen::class.java
            "category" -> CustomerBlogListActivity::class.java
            else -> CustomerPageDetailsActivity::class.java
        }
        startActivity(Intent(requireContext(), screen))
    }

    /** Any other item: its link in the web view, over the menu (back returns to it). */
    override fun _ClickMethod(value: String) {
        parentFragmentManager.beginTransaction()
            .replace(id, CustomerWebviewFragment().apply { arguments = bundleOf("url" to value) }, "webview")
            .addToBackStack(null).commit()
    }
}
