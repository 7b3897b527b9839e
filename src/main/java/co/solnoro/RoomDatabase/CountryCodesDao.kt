/*
 * Room data access for the CountryCodeArrayList entity in countrycodedatatable, with a
 * single-object read, insert, update, delete and a full clear.
 */
package co.solnoro.RoomDatabase

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import co.solnoro.ModelClasses.CountryCodeArrayList

@Dao
interface CountryCodesDao {
    /**
     * There is no filter or limit, so Room returns the first row read.
     */
    @Query("SELECT * FROM countrycodedatatable")
    fun getCountryCodeArrayList(): CountryCodeArrayList
    @Insert
    fun insert(vararg countryCodes: CountryCodeArrayList)
    @Update
    fun update(vararg countryCodes: CountryCodeArrayList)
    @Delete
    fun delete(vararg countryCodes: CountryCodeArrayList)
    @Query("DELETE FROM countrycodedatatable")
    fun deleteAll()


}
