package co.solnoro.Mvvm.model.response.CustomerCategoryResponse

import co.solnoro.Mvvm.model.response.DashboardResponse.categoryImages

/** A product or blog category. */
class CustomerCategoryResponseModel(
    var slug: String? = null,
    var id: Int = 0,
    var name: String? = null,
    var image: categoryImages? = null,
    var parent: Int = 0,
    var count: Int = 0
)
