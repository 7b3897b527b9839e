package co.solnoro.Mvvm.model.request.ReviewSubmit

/** A product review as the store takes it. */
class ReviewSubmitModel(
    var product_id: String?,
    var rating: String?,
    var reviewer: String?,
    var reviewer_email: String?,
    var review: String?
)
