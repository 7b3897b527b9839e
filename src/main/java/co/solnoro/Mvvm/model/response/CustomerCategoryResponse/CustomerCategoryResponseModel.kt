package co.solnoro.Mvvm.model.response.CustomerCategoryResponse

/** A product or blog category. */
class CustomerCategoryResponseModel(var slug: String? = null)
