package co.solnoro.Mvvm.model.response.TaxonomyAndPostResponse

class CategoriesTaxonomy
