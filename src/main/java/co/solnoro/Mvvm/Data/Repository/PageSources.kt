package co.solnoro.Mvvm.Data.Repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import co.solnoro.Mvvm.Data.Network.ApiServiceForPagging
import co.solnoro.Mvvm.model.request.PortalModel.RequestAppListModel
import co.solnoro.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import co.solnoro.Mvvm.model.response.CustomerMyOrders.CustomerMyOrdersModel
import co.solnoro.Mvvm.model.response.PortalResponseModel.PortalAppData
import co.solnoro.Mvvm.model.response.ProductPaggingViewModel.ProductPaggingResonseModel
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.CustomerSession
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.utils.wacApp
import co.solnoro.R
import retrofit2.HttpException
import java.net.HttpURLConnection

private const val PAGE = 20

private fun pref(key: String): String? = NewSharedPreference.getInstance().getString(key)

/** [url] plus the non-empty [params] as its query. */
private fun withQuery(url: String, vararg params: String?): String =
    params.filterNot { it.isNullOrEmpty() }.joinToString("&").let { if (it.isEmpty()) url else "$url?$it" }

/**
 * Pages 1, 2, ... of [PAGE] items. The list ends at a short page, or at the HTTP 400 that
 * WordPress answers for a page past the last one.
 */
abstract class WpPageSource<T : Any> : PagingSource<Int, T>() {
    abstract suspend fun fetch(page: Int, perPage: Int): List<T>

    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val page = params.key ?: 1
        val prev = if (page == 1) null else page - 1
        return try {
            val items = fetch(page, PAGE)
            LoadResult.Page(items, prev, if (items.size < PAGE) null else page + 1)
        } catch (e: HttpException) {
            if (e.code() == HttpURLConnection.HTTP_BAD_REQUEST && page > 1) LoadResult.Page(emptyList(), prev, null) else LoadResult.Error(e)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}

/**
 * The list path of the post type the bottom menu chose (pref rest_base). A taxonomy item names its taxonomy's
 * rest_base and, as post_type, that of the type it sorts (a post type item names its own in both): then the items of
 * that type in the chosen term (pref itemId).
 */
fun postTypePath(): String {
    val restBase = pref(Constants.rest_base)
    val type = pref(Constants.post_type)
    return if (type == restBase) restBase.toString() else "$type?$restBase=" + pref(Constants.itemId)
}

/** Items of the chosen post type (see [postTypePath]); read once per list, as opening an item rewrites the prefs. */
class PostPageSource(private val api: ApiServiceForPagging) : WpPageSource<BlogListResponseModel>() {
    private val url = pref(Constants.getCustomPostApi) + "/" + postTypePath()

    override suspend fun fetch(page: Int, perPage: Int) = api.getPosts(url, page, perPage)
}

/**
 * Blog posts, of the chosen category when the bottom menu or the category list chose one; read once per list,
 * since opening a post writes the post's id to the same itemId.
 */
class BlogPageSource(private val api: ApiServiceForPagging) : WpPageSource<BlogListResponseModel>() {
    private val url = withQuery(pref(Constants.getBlogsApi).toString(),
        if (pref(Constants.slug) == "category") "categories=" + pref(Constants.itemId) else null)

    override suspend fun fetch(page: Int, perPage: Int) = api.getPosts(url, page, perPage)
}

/** Products, of the chosen product category or tag when the bottom menu chose one. */
open class ProductPageSource(private val api: ApiServiceForPagging) : WpPageSource<ProductPaggingResonseModel>() {
    protected open fun query(): List<String?> = listOf(when (pref(Constants.slug)) {
        "product_cat" -> "category=" + pref(Constants.itemId)
        "product_tag" -> "tag=" + pref(Constants.itemId)
        else -> null
    })

    override suspend fun fetch(page: Int, perPage: Int) =
        api.getProducts(withQuery(pref(Constants.getCustomerProductsApi).toString(), *query().toTypedArray()), page, perPage)
}

/** Products in the order last picked on the sort screen (pref "shortingValue", a catalog orderby id). */
class ProductPageSourceForFilter(api: ApiServiceForPagging) : ProductPageSource(api) {
    override fun query() = super.query() + when (val sort = pref("shortingValue")) {
        null, "" -> null
        "price-desc" -> "orderby=price&order=desc"
        "price", "menu_order" -> "orderby=$sort&order=asc"
        else -> "orderby=$sort&order=desc"
    }
}

/** The signed-in customer's orders, newest first. */
class MyOrderPageSource(private val api: ApiServiceForPagging) : WpPageSource<CustomerMyOrdersModel>() {
    override suspend fun fetch(page: Int, perPage: Int) =
        api.getOrders(withQuery(pref(Constants.getMyOrderApi).toString(), "customer=" + CustomerSession.userId), page, perPage)
}

/** The signed-in portal user's apps. */
class MyAppsPageSource(private val api: ApiServiceForPagging) : WpPageSource<PortalAppData>() {
    override suspend fun fetch(page: Int, perPage: Int) =
        api.getApps(wacApp.instance.getString(R.string.store_server_url) + "portal/user-app",
            RequestAppListModel(pref(Constants.PORTAL_TOKEN), page, perPage)).data?.apps.orEmpty()
}
