package co.solnoro.Mvvm.model

// A reply whose fields nothing reads yet.
class CustomerExtraData

/** A product's star rating: the average of its reviews and their number. */
class CustomerProductRatingResponse(var average_rating: String? = null, var rating_count: Int? = null)
