package co.solnoro.breadcrumbs.model

/** One step of a breadcrumb trail. */
data class Krumb(val title: String)
