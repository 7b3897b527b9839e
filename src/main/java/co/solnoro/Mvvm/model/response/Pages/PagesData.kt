package co.solnoro.Mvvm.model.response.Pages

import co.solnoro.Mvvm.model.response.CustomerBlogListResponse.Title

/** A WordPress page of the page list. */
class PagesData(var id: Int? = null, var title: Title? = null, var link: String? = null)
