/*
 * Reads the dashboard items from the database. Only when that list is non-null and non-empty does
 * it post an adapter refresh to the UI thread.
 */
package co.solnoro.Home.activity

import android.util.Log

import co.solnoro.RoomDatabase.AppDataBase

/*
 * Refreshes the home fragment's list when the dashboard table has items.
 */
class HomeDashboardRunnable(val activity: HomeActivity) : Runnable {
    override fun run() {
        try {
            if (AppDataBase.getAppDatabase(activity.ctx).dashboardItemsDao().dashboardArrayList != null && !AppDataBase.getAppDatabase(
                    activity.ctx
                ).dashboardItemsDao().dashboardArrayList.isEmpty()
            ) {
                // Adapter updates touch views, so they must run on the UI thread.
                activity.runOnUiThread(HomeDashboardFragmentRunnable(this))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("dashboard fragment issue: ", Unit.toString() ?: "")
        }
    }
}
