package co.solnoro.Mvvm.model

// Replies whose fields nothing reads yet.
class CustomerExtraData
class CustomerProductRatingResponse
