package co.solnoro.Mvvm.model.response.CustomerBlogListResponse

/** A WordPress post or page; a WordPress error reply fills only message. */
class BlogListResponseModel(var title: Title? = null, var message: String? = null)

class Title(var rendered: String? = null)
