package co.solnoro.Mvvm.model.response.SideMenuResponseModel

import co.solnoro.Mvvm.model.response.CustomerBlogListResponse.Title
import com.google.gson.annotations.SerializedName

/** An item of the store's WordPress menus (menu_name): what it links to (type, object, object_id) and its url. */
class CustomerSideMenuRespnse(
    var id: Int? = null,
    var title: String? = null,
    var type: String? = null,
    @SerializedName("object") var objects: String? = null,
    var object_id: String? = null,
    var url: String? = null,
    var parent: Int? = null,
    var post_content: String? = null,
    var date: String? = null
)

/** A product category of the side menu. */
class CustomerSideMenuCategoryRespnse(var id: Int? = null, var name: String? = null, var parent: Int? = null)

/** A page of the side menu (WordPress page). */
class CustomerSideMenuIncludeRespnse(
    var id: Int? = null,
    var date: String? = null,
    var slug: String? = null,
    var link: String? = null,
    var title: Title? = null,
    var content: Title? = null
)
