package co.solnoro.Mvvm.model.response.ProductResponse

import co.solnoro.Mvvm.model.response.ProductPaggingViewModel.ProductPaggingResonseModel

/** A WooCommerce product of the plain (unpaged) product calls: the same fields as the paged list's. */
class ProductResonseModel : ProductPaggingResonseModel()
class ProductReviewsResponseModel
