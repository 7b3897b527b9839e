package co.solnoro.drawer.data

import android.content.Context

import co.solnoro.ModelClasses.GenericDrawer.Data

/** The rows of the category trees (product and blog categories alike): a category is a group when it has sub-categories. */
object CustomDataProvider {
    fun getSubcategoriesForListing(context: Context, categories: ArrayList<Data>?): List<BaseItem> =
        categories.orEmpty().map { BaseItem(it) }

    fun getBlogSubcategoriesForListing(context: Context, categories: ArrayList<Data>?): List<BaseItem> =
        getSubcategoriesForListing(context, categories)

    fun getSubItems(item: BaseItem): List<BaseItem> = item.subCat.orEmpty().map { BaseItem(it, item.data_subCat) }

    fun isExpandable(item: BaseItem): Boolean = !item.subCat.isNullOrEmpty()
}
