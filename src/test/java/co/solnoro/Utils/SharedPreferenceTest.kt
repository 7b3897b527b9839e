/*
 * Loads the store through the newer DefaultViewModel against the local server and checks that the
 * older SharedPreference then gives the same currency symbol, header colour and sign-in background
 * as the newer one.
 */
package co.solnoro.Utils

import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.viewmodel.DefaultViewModel
import co.solnoro.TestServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedPreferenceTest {
    @Test
    fun theOlderPreferencesSeeTheStoreTheNewerCodeLoaded() {
        TestServer.start()
        val viewModel = DefaultViewModel()
        viewModel.defaultData()
        // Done once the view model publishes its store model; the preferences are read only after
        // that.
        TestServer.waitFor { viewModel.storeDataModel.value != null }

        val newer = NewSharedPreference.getInstance().selectedNewStore!!
        val older = SharedPreference.getInstance().selectedStore!!
        assertEquals(newer.currency_symbol, older.currency_symbol)
        assertEquals(newer.theme!!.base_style!!.header_secondary_color, older.theme!!.base_style!!.header_secondary_color)
        assertEquals(newer.theme!!.loginsignup_screen!!.login_screen_bg_image, older.theme!!.loginsignup_screen!!.login_screen_bg_image)
    }
}
