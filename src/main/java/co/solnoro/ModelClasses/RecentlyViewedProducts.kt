package co.solnoro.ModelClasses

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The cached recently viewed products. */
@Entity(tableName = "recentlyviewedProductstable")
class RecentlyViewedProducts {
    /**
     * An insert with uid still 0 has Room generate it.
     */
    @PrimaryKey(autoGenerate = true)
    var uid: Int = 0
}
