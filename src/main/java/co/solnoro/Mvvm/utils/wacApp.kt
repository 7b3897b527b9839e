package co.solnoro.Mvvm.utils

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import co.solnoro.R
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class wacApp : Hilt_wacApp() {

    companion object {
        @JvmStatic
        lateinit var instance: wacApp
            private set

        /** The app builder's demo build shows the portal's "my apps" button; a store's own build does not. */
        var IS_DEMO: Boolean = false
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        IS_DEMO = resources.getBoolean(R.bool.is_demo)
        // Each start of the app loads the store's configuration and its data once (flags of the home screen).
        NewSharedPreference.getInstance().putString("isDefaultHitStatus", "0")
        NewSharedPreference.getInstance().putString("ApiHitStatus", "0")
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(
                this, FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.google_app_id))
                    .setGcmSenderId(getString(R.string.gcm_defaultSenderId))
                    .setProjectId(getString(R.string.project_id))
                    .setApiKey(getString(R.string.google_api_key))
                    .build()
            )
        }
    }
}
