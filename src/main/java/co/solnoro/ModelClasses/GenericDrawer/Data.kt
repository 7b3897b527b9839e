package co.solnoro.ModelClasses.GenericDrawer

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A category of the older API's category trees (product or blog), with its sub-categories. */
@Entity(tableName = "DrawerDatatable")
class Data {
    @PrimaryKey
    var id: Int = 0
    var title: String? = null
    var sub_categories: ArrayList<Data>? = null
}

/** The drawer's cached items. */
@Entity(tableName = "DrawerItemstable")
class DrawerItems {
    @PrimaryKey(autoGenerate = true)
    var uid: Int = 0
}

// Kinds of drawer content that DataConverter stores as JSON.
class MainCategory
class ShareContent
class Banners
class _links
