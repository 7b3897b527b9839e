/*
 * Room data access for DashboardItems rows in dashboarditemstable, read as a full list and written
 * by insert, update, delete or a full clear.
 */
package co.solnoro.RoomDatabase

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import co.solnoro.ModelClasses.DashboardModel.DashboardItems

@Dao
interface DashboardItemsDao {
    @Query("SELECT * FROM dashboarditemstable")
    fun getDashboardArrayList(): List<DashboardItems>
    @Insert
    fun insert(vararg dashboardItems: DashboardItems)
    @Update
    fun update(vararg dashboardItems: DashboardItems)
    /**
     * Takes a List, so the list from getDashboardArrayList can be passed back whole.
     */
    @Delete
    fun delete(dashboardItems: List<DashboardItems>)
    @Query("DELETE FROM dashboarditemstable")
    fun deleteAll()


}
