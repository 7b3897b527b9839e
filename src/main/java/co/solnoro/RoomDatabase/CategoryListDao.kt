/*
 * Room data access for CategoryListData rows in CategoryDatatable: an unfiltered read, a lookup by
 * category, insert, update, delete and a full clear.
 */
package co.solnoro.RoomDatabase

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import co.solnoro.ModelClasses.GenericFilter.CategoryListData

@Dao
interface CategoryListDao {
    /**
     * With several rows, only the first one read is returned; the keyed overload below selects by
     * category.
     */
    @Query("SELECT * FROM CategoryDatatable")
    fun getCategorydata(): CategoryListData
    /** The tree cached for one category. */
    @Query("SELECT * FROM CategoryDatatable WHERE category = :category")
    fun getCategorydata(category: String?): CategoryListData?
    @Insert
    fun insert(vararg categoryLists: CategoryListData)
    @Update
    fun update(vararg categoryLists: CategoryListData)
    @Delete
    fun delete(vararg categoryLists: CategoryListData)
    @Query("DELETE FROM CategoryDatatable")
    fun deleteAll()

}
