package co.solnoro.Mvvm.views.activity.ProductActivity.ui.main

/** A product review: who wrote it, its text (HTML) and its stars. */
class ReviewModelClass(var reviewer: String? = null, var review: String? = null, var rating: Int? = null)
