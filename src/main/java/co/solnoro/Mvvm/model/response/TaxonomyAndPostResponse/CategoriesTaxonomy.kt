package co.solnoro.Mvvm.model.response.TaxonomyAndPostResponse

/** A term of a WordPress taxonomy. */
class CategoriesTaxonomy(var id: Int? = null, var name: String? = null)
