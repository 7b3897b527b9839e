/*
 * Room data access for the Data entity in DrawerDatatable: a single-object read plus insert,
 * update and delete.
 */
package co.solnoro.RoomDatabase

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import co.solnoro.ModelClasses.GenericDrawer.Data

@Dao
interface DrawerDataDao {
    /**
     * Returns the first row read.
     */
    @Query("SELECT * FROM DrawerDatatable")
    fun getDrawer(): Data
    @Insert
    fun insert(vararg data: Data)
    @Update
    fun update(vararg data: Data)
    @Delete
    fun delete(vararg data: Data)

}
