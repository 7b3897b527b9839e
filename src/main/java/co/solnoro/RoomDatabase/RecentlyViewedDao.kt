/*
 * Room data access for the RecentlyViewedProducts entity in recentlyviewedProductstable: one read
 * of the table, insert, update, delete and a full clear.
 */
package co.solnoro.RoomDatabase

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import co.solnoro.ModelClasses.RecentlyViewedProducts

@Dao
interface RecentlyViewedDao {
    /**
     * Only the first row read is returned, since the query has no filter.
     */
    @Query("SELECT * FROM recentlyviewedProductstable")
    fun getRecentlyViewedProducts(): RecentlyViewedProducts
    @Insert
    fun insert(vararg products: RecentlyViewedProducts)
    @Update
    fun update(vararg products: RecentlyViewedProducts)
    @Delete
    fun delete(vararg products: RecentlyViewedProducts)
    @Query("DELETE FROM recentlyviewedProductstable")
    fun deleteAll()


}
