/*
 * Robolectric test of choosing a currency in SettingsActivity. Helpers read the fragment shown in
 * the container, click a view and then drain the main looper so fragment transactions finish, and
 * collect the currency list's radio buttons. NewMainActivity runs first and the test waits until a
 * store is selected, because the settings show that store's currency. The test then picks a
 * currency, confirms it, reopens the list and backs out.
 */
package co.solnoro.Home.activity

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.solnoro.Home.fragment.CurrencyFragment
import co.solnoro.Home.fragment.Settings
import co.solnoro.Mvvm.views.activity.MainActivity.NewMainActivity
import co.solnoro.R
import co.solnoro.TestServer
import co.solnoro.Utils.SharedPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private fun SettingsActivity.shown() = supportFragmentManager.findFragmentById(R.id.container)
    /**
     * Idling the main looper runs posted fragment transactions, so the next lookup sees their
     * result.
     */
    private fun SettingsActivity.tap(id: Int) = findViewById<View>(id).performClick().also { shadowOf(mainLooper).idle() }
    /**
     * Only the RecyclerView's attached children are read, and each of them must be a RadioButton.
     */
    private fun SettingsActivity.rows() = findViewById<RecyclerView>(R.id.storeRecyclerView).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) as RadioButton }
    }

    /** Opens the currency list from the store and currency screen, loaded from the server. */
    private fun SettingsActivity.openCurrencies(): List<RadioButton> {
        tap(R.id.currency)
        TestServer.waitFor { shown() is CurrencyFragment && rows().isNotEmpty() }
        return rows()
    }

    @Test
    fun aChosenCurrencyIsStoredAndTheSettingsShowIt() {
        TestServer.start()
        // home loads the store that the settings depend on, and it is kept so it can be finished
        // at the end.
        val home = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        TestServer.waitFor { SharedPreference.getInstance().selectedStore != null }
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.tap(R.id.storeAndCurrency)
        assertEquals("Currency: USD", settings.findViewById<TextView>(R.id.currency).text)

        // The server marks the store's currency; the tapped row alone stays selected.
        assertEquals("United States (US) dollar ($)", settings.openCurrencies().single { it.isChecked }.text)
        settings.rows().first { it.text == "Euro (€)" }.performClick()
        settings.tap(R.id.done)
        // Done stores the tapped row's currency as tempSelectedCurrency, with EUR as its code.
        assertEquals("EUR", SharedPreference.getInstance().tempSelectedCurrency.code)
        assertEquals("Currency: Euro (€)", settings.findViewById<TextView>(R.id.currency).text)
        // The request names the chosen currency, which the list then marks.
        assertEquals("Euro (€)", settings.openCurrencies().single { it.isChecked }.text)

        // Back walks to the store and currency screen, then to the settings, dropping the unconfirmed choice.
        settings.onBackPressed()
        shadowOf(settings.mainLooper).idle()
        settings.onBackPressed()
        shadowOf(settings.mainLooper).idle()
        assertTrue(settings.shown() is Settings)
        // Backing out to the settings clears tempSelectedCurrency.
        assertNull(SharedPreference.getInstance().tempSelectedCurrency)
        home.finish()
    }
}
