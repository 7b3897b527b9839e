/*
 * Robolectric tests of how the home screen starts. They cover the bottom menu built from the
 * store's settings, the loading flags of its view models, slot routing, and stores that ask for
 * sign-in first. Which store loads depends on the client id and secret stored in preferences
 * before the home screen is built. restart() resets the "isDefaultHitStatus" preference and waits
 * for it to read "1" again, which marks the store load as done whether or not the home then
 * closes. Sign-in, guest and sign-out paths are followed through the intents each screen starts.
 */
package co.solnoro.Mvvm.views

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import co.solnoro.Home.activity.NoInternetActivity
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.CustomerSession
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.viewmodel.RewardViewModel
import co.solnoro.Mvvm.viewmodel.SettingViewModel
import co.solnoro.Mvvm.viewmodel.SideMenuViewModel
import co.solnoro.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import co.solnoro.Mvvm.views.activity.MainActivity.NewMainActivity
import co.solnoro.Mvvm.views.activity.MyProfile.CustomerMyProfileActivity
import co.solnoro.Mvvm.views.fragment.CustomerCartFragment
import co.solnoro.R
import co.solnoro.TestServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NewMainActivityTest {
    /**
     * Indexed by a menu item's item_position, so position 2 maps to action_category. That slot is
     * the cart in the default store, as aSlotOpensTheScreenOfItsItemType expects.
     */
    private val slots = listOf(R.id.action_home, R.id.action_search, R.id.action_category, R.id.action_cart, R.id.action_account)

    @Before
    fun server() = TestServer.start()

    /** The home screen once the store has loaded (the first start builds it again with the store). */
    private fun home(): NewMainActivity {
        val controller = Robolectric.buildActivity(NewMainActivity::class.java).setup()
        TestServer.waitFor { controller.get().findViewById<View>(R.id.navigation).visibility == View.VISIBLE }
        return controller.get()
    }

    @Test
    fun theBarShowsTheStoresBottomMenuItems() {
        // Reads the bottom menu items from the first store's config in the data file.
        val items = JsonParser.parseReader(File("stubs/server/store-data.json").reader()).asJsonObject
            .getAsJsonArray("stores")[0].asJsonObject["config"].asJsonObject["theme"].asJsonObject["app_settings"]
            .asJsonObject["app_bottom_menu"].asJsonObject.getAsJsonArray("bottom_menu_items").map { it.asJsonObject }
        val menu = home().findViewById<BottomNavigationView>(R.id.navigation).menu

        for (item in items) {
            // slots has five entries, so an item_position outside 0 to 4 throws.
            val slot = menu.findItem(slots[item["item_position"].asInt])
            assertEquals(item["item_name"].asString, slot.title)
            assertTrue(slot.isVisible)
        }
    }

    @Test
    fun theHomesLoadsEndWithTheirLoadingFlagsDown() {
        val models = ViewModelProvider(home())
        val flags = listOf(models[SettingViewModel::class.java].loading, models[SideMenuViewModel::class.java].loading, models[RewardViewModel::class.java].loading)
        // Each flag must be exactly false; a flag that is still null keeps the wait going.
        TestServer.waitFor { flags.all { it.value == false } }
    }

    @Test
    fun aSlotOpensTheScreenOfItsItemType() {
        val activity = home()
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.action_category
        // Idling the main looper runs the fragment transaction that the selection started.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.homeContainer) is CustomerCartFragment)
    }

    /**
     * A getter, so every use fetches the instance again.
     */
    private val prefs get() = NewSharedPreference.getInstance()

    /** The app's start on the outlet store (or another), whose sign-in comes first: the home opens the sign-in screen and closes. */
    private fun outletStart(client: String = "sol-outlet-4b8e", secret: String = "sec-outlet-27d5"): NewCustomerLoginActivity {
        // The client id and secret must be stored before restart, because the home screen's store
        // load uses them to choose the store.
        prefs.putString(Constants.AMS_CLIENT_ID, client)
        prefs.putString(Constants.AMS_CLIENT_SECRET, secret)
        val home = restart(null)
        // With sign-in first, the home screen starts the sign-in screen and finishes. The login
        // screen is then built from the intent it started.
        TestServer.waitFor { home.isFinishing }
        return Robolectric.buildActivity(NewCustomerLoginActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /** The home after a restart (the app's start loads the store again), once the store has loaded. */
    private fun restart(intent: android.content.Intent?): NewMainActivity {
        // Resetting the flag before building the home screen makes the wait below stop only once
        // this start's store load has finished.
        prefs.putString("isDefaultHitStatus", "0")
        val home = Robolectric.buildActivity(NewMainActivity::class.java, intent).setup().get()
        TestServer.waitFor { prefs.getString("isDefaultHitStatus") == "1" }
        return home
    }

    /** Signs the data file's first customer in on the sign-in screen [login], which then closes. */
    private fun signInJane(login: NewCustomerLoginActivity) {
        // Takes the first customer of the data file and signs in with their email and password,
        // then waits for the sign-in screen to finish.
        val jane = JsonParser.parseReader(File("stubs/server/store-data.json").reader()).asJsonObject.getAsJsonArray("customers")[0].asJsonObject
        login.findViewById<EditText>(R.id.inputEmail).setText(jane["email"].asString)
        login.findViewById<EditText>(R.id.inputPassword).setText(jane["password"].asString)
        login.findViewById<View>(R.id.signinButton).performClick()
        TestServer.waitFor { login.isFinishing }
    }

    @Test
    fun theOutletStoreStartsOnItsSignInAndSigningInShowsItsHome() {
        val login = outletStart()
        signInJane(login)

        // The intent that the sign-in screen started leads back home, and this time home stays
        // open.
        val home = restart(shadowOf(login).nextStartedActivity)
        assertFalse(home.isFinishing)
        // "Menu" is the outlet store's own title for the action_search slot, which shows that home
        // loaded that store.
        assertEquals("Menu", home.findViewById<BottomNavigationView>(R.id.navigation).menu.findItem(R.id.action_search).title)
    }

    @Test
    fun whereGuestsMayBrowseContinueAsGuestLeadsHomeAndARestartStaysThere() {
        val outlet = outletStart()
        // This store hides the guest option, and going back from sign-in starts no other screen.
        assertEquals(View.GONE, outlet.findViewById<View>(R.id.guestText).visibility)
        outlet.onBackPressed()
        assertNull(shadowOf(outlet).nextStartedActivity)

        val guest = outletStart("sol-members-9c21", "sec-members-51e0") // login-first, guests allowed
        guest.findViewById<View>(R.id.guestText).performClick()

        // Continuing as a guest leads to a home that stays open, with no customer session.
        assertFalse(restart(shadowOf(guest).nextStartedActivity).isFinishing)
        assertNull(CustomerSession.userId)
    }

    @Test
    fun withoutGuestBrowsingAStartAfterASignOutOpensTheSignIn() {
        val login = outletStart()
        signInJane(login)
        val profile = Robolectric.buildActivity(CustomerMyProfileActivity::class.java).setup().get()
        // Sign-out asks for confirmation through an androidx AlertDialog. Its positive button
        // signs the customer out, and then the profile screen finishes.
        profile.findViewById<View>(R.id.logoutButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestServer.waitFor { profile.isFinishing }

        // After sign-out, a new start of a store without guest browsing closes home and opens
        // sign-in again.
        val home = restart(null)
        TestServer.waitFor { home.isFinishing }
        assertEquals(NewCustomerLoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun offlineTheStartOpensTheNoInternetScreen() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the connectivity check report no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()

        // Checked without waiting, so the home screen starts the no-internet screen during setup.
        assertEquals(NoInternetActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
