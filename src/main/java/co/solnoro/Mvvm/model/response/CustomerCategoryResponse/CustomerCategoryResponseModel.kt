package co.solnoro.Mvvm.model.response.CustomerCategoryResponse

/** A product or blog category. */
class CustomerCategoryResponseModel(var slug: String? = null, var id: Int? = null, var name: String? = null, var count: Int? = null)
