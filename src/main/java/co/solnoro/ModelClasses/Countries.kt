package co.solnoro.ModelClasses

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A country of the store's country list. */
class Countries(var code: String = "")

/** A country's calling code, stored as JSON by DataConverter. */
class CountryCodes

/** The cached country codes. */
@Entity(tableName = "countrycodedatatable")
class CountryCodeArrayList {
    @PrimaryKey(autoGenerate = true)
    var uid: Int = 0
}
