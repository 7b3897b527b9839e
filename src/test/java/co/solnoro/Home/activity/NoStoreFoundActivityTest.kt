/*
 * Robolectric test of NoStoreFoundActivity's retry button. With no store selected yet, a retry
 * loads store data from TestServer, saves the store and its currency symbol in SharedPreference
 * and starts NewMainActivity. The expected symbol is read from the first store's config in
 * stubs/server/store-data.json.
 */
package co.solnoro.Home.activity

import android.widget.Button
import co.solnoro.Mvvm.views.activity.MainActivity.NewMainActivity
import co.solnoro.R
import co.solnoro.TestServer
import co.solnoro.Utils.SharedPreference
import co.solnoro.constants.Constants
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NoStoreFoundActivityTest {
    @Test
    fun retrySavesTheStoreAndOpensTheHome() {
        TestServer.start()
        val config = JsonParser.parseReader(File("stubs/server/store-data.json").reader()).asJsonObject
            .getAsJsonArray("stores")[0].asJsonObject["config"].asJsonObject
        val activity = Robolectric.buildActivity(NoStoreFoundActivity::class.java).setup().get()
        assertNull(SharedPreference.getInstance().selectedStore)

        activity.findViewById<Button>(R.id.retry).performClick()
        // The screen finishing marks the end of the retry, so the checks below run only after the
        // request has completed.
        TestServer.waitFor { activity.isFinishing }

        assertEquals(NewMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(config["currency_symbol"].asString, SharedPreference.getInstance().selectedStore!!.currency_symbol)
        // The symbol is checked twice: once in the saved store object and once under its own
        // preference key.
        assertEquals(config["currency_symbol"].asString, SharedPreference.getInstance().getString(Constants.currencySymbolKey))
    }
}
