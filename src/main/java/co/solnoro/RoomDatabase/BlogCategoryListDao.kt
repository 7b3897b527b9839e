/*
 * Room data access for BlogCategoryListData rows in BlogCategoryListDatatable, with a whole-table
 * read, insert, update and delete by entity, and a query that clears the table.
 */
package co.solnoro.RoomDatabase

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import co.solnoro.ModelClasses.GenericFilter.BlogCategoryListData

@Dao
interface BlogCategoryListDao {
    /**
     * The query has no WHERE or LIMIT, so Room returns only the first row it reads.
     */
    @Query("SELECT * FROM BlogCategoryListDatatable")
    fun getCategorydata(): BlogCategoryListData
    @Insert
    fun insert(vararg categoryLists: BlogCategoryListData)
    @Update
    fun update(vararg categoryLists: BlogCategoryListData)
    @Delete
    fun delete(vararg categoryLists: BlogCategoryListData)
    @Query("DELETE FROM BlogCategoryListDatatable")
    fun deleteAll()

}
