package co.solnoro.Mvvm.views.activity.ProductActivity.ui.main

/** A product review. */
class ReviewModelClass
