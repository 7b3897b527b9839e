package co.solnoro.Home.activity

import co.solnoro.RoomDatabase.AppDataBase

/**
 * Loads the drawer items from the database into the home activity.
 */
class HomeSetupDrawerRunnable(val parent: HomeSetupHomeRunnable) : Runnable {
    override fun run() {
        // Replaces drawerItems with the dao's current result each time it runs.
        parent.activity.drawerItems = AppDataBase.getAppDatabase(parent.activity).drawerItemsDao().drawer
    }
}
