package co.solnoro.drawer.data

import co.solnoro.ModelClasses.GenericDrawer.Data

/** A row of a category tree: the category [data_subCat], under the category [cat] (null on the top level). */
class BaseItem(val data_subCat: Data?, val cat: Data? = null) {
    val name: String? get() = data_subCat?.title
    /** The category's own sub-categories. */
    val subCat: List<Data>? get() = data_subCat?.sub_categories
}
