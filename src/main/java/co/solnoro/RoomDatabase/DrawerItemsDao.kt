/*
 * Room data access for DrawerItems in DrawerItemstable, with a single-object read, insert, update,
 * delete and a query that empties the table.
 */
package co.solnoro.RoomDatabase

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import co.solnoro.ModelClasses.GenericDrawer.DrawerItems

@Dao
interface DrawerItemsDao {
    /**
     * The query is unfiltered, so Room returns the first row.
     */
    @Query("SELECT * FROM DrawerItemstable")
    fun getDrawer(): DrawerItems
    @Insert
    fun insert(vararg drawerItems: DrawerItems)
    @Update
    fun update(vararg drawerItems: DrawerItems)
    @Delete
    fun delete(vararg drawerItems: DrawerItems)
    @Query("DELETE FROM DrawerItemstable")
    fun deleteAll()

}
