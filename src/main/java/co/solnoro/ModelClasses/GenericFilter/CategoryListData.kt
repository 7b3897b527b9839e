package co.solnoro.ModelClasses.GenericFilter

import androidx.room.Entity
import androidx.room.PrimaryKey

import co.solnoro.ModelClasses.GenericDrawer.Data

/** The cached product-category tree: the sub-categories of [category]. */
@Entity(tableName = "CategoryDatatable")
class CategoryListData {
    @PrimaryKey(autoGenerate = true)
    var uid: Int = 0
    var data: ArrayList<Data> = ArrayList()
    var category: String? = null
}

/** The cached blog-category tree. */
@Entity(tableName = "BlogCategoryListDatatable")
class BlogCategoryListData {
    @PrimaryKey(autoGenerate = true)
    var uid: Int = 0
    var data: ArrayList<Data> = ArrayList()
}
