/*
 * Gives the older screens one Room database file, "solnoro.db", and the DAOs that read and write
 * its tables. getAppDatabase builds the database on its first call and keeps it in the companion's
 * field; every later call returns that same object.
 */
package co.solnoro.RoomDatabase

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import co.solnoro.ModelClasses.CountryCodeArrayList
import co.solnoro.ModelClasses.DashboardModel.DashboardItems
import co.solnoro.ModelClasses.GenericDrawer.Data
import co.solnoro.ModelClasses.GenericDrawer.DrawerItems
import co.solnoro.ModelClasses.GenericFilter.BlogCategoryListData
import co.solnoro.ModelClasses.GenericFilter.CategoryListData
import co.solnoro.ModelClasses.RecentlyViewedProducts

/** The older screens' cache: category trees, dashboard, drawer, country codes, recently viewed products. */
@Database(
    entities = [BlogCategoryListData::class, CategoryListData::class, CountryCodeArrayList::class, DashboardItems::class,
        Data::class, DrawerItems::class, RecentlyViewedProducts::class],
    version = 1, exportSchema = false
)
/**
 * The conversions in DataConverter apply to every entity and DAO of this database, for field types
 * Room cannot store by itself.
 */
@TypeConverters(DataConverter::class)
abstract class AppDataBase : RoomDatabase() {
    abstract fun blogcategorylist(): BlogCategoryListDao
    abstract fun categorylist(): CategoryListDao
    abstract fun dashboardItemsDao(): DashboardItemsDao
    abstract fun drawerItemsDao(): DrawerItemsDao

    companion object {
        private var instance: AppDataBase? = null

        @JvmStatic
        @Synchronized
        fun getAppDatabase(context: Context): AppDataBase =
            instance ?: Room.databaseBuilder(context.applicationContext, AppDataBase::class.java, "solnoro.db").build().also { instance = it }
    }
}
