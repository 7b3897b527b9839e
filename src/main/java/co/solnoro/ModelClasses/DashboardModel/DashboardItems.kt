package co.solnoro.ModelClasses.DashboardModel

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached section of the older home dashboard. */
@Entity(tableName = "dashboarditemstable")
class DashboardItems {
    @PrimaryKey(autoGenerate = true)
    var uid: Int = 0
}

/** A dashboard section's style, stored as JSON by DataConverter. */
class Style
