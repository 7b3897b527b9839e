package co.solnoro.services

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** The service LoginActivity starts for location updates; it is not bound and does nothing of its own. */
class LocationService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
