package co.solnoro.Mvvm.model.response.CustomerBlogListResponse

/** A WordPress post or page; a WordPress error reply fills only message. */
class BlogListResponseModel(
    var title: Title? = null, var message: String? = null, var id: Int? = null, var date: String? = null,
    var link: String? = null, var content: Title? = null, var categories: List<Int>? = null,
    var featured_image_src: String? = null,
)

/** A rendered field (title, content) of a WordPress post. */
class Title(var rendered: String? = null)
