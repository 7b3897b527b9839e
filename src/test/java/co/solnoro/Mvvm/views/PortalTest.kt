/*
 * Tests the portal flow: email sign-in, a Google sign-in, and a wrong password. signIn fills the
 * login form of a fresh Portal_Login_Activity and taps sign in; next waits until a screen has
 * started something and then takes that intent. The main test chains these steps: the home's
 * my-apps button opens login, login opens the apps list, and tapping an app restarts the home with
 * that app's store. Expected names, colours and credentials all come from store-data.json.
 */
package co.solnoro.Mvvm.views

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.utils.wacApp
import co.solnoro.Mvvm.views.activity.MainActivity.NewMainActivity
import co.solnoro.Mvvm.views.activity.PortalActivity.Portal_Login_Activity
import co.solnoro.Mvvm.views.activity.PortalActivity.Portal_MyApps_Activity
import co.solnoro.R
import co.solnoro.TestServer
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The app builder's "my apps" screens on the stand-in server: portal sign-in, the user's apps, switching the store. */
@RunWith(RobolectricTestRunner::class)
class PortalTest {
    private val data = JsonParser.parseReader(File("stubs/server/store-data.json").reader()).asJsonObject
    /**
     * The first portal user; its email and password drive every sign-in here.
     */
    private val owner = data.getAsJsonArray("portal_users")[0].asJsonObject

    @Before
    fun server() = TestServer.start()

    /**
     * Returns the login activity so the caller can read, through next, what it starts after the
     * server answers.
     */
    private fun signIn(password: String) = Robolectric.buildActivity(Portal_Login_Activity::class.java).setup().get().apply {
        findViewById<EditText>(R.id.inputEmail).setText(owner["email"].asString)
        findViewById<EditText>(R.id.inputPassword).setText(password)
        findViewById<View>(R.id.signinButton).performClick()
    }

    /** The activity [from] starts next, once it has. */
    private fun next(from: Activity): Intent {
        // peekNextStartedActivity leaves the intent in place while polling; nextStartedActivity
        // then takes it, so each call returns a new start.
        TestServer.waitFor { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    @Test
    fun inDemoModeMyAppsLeadsThroughPortalSignInToTheUsersAppsAndAnAppBecomesTheStore() {
        // Demo mode is set before the home is built, since this test reaches the portal from the
        // home's my-apps button.
        wacApp.IS_DEMO = true
        val controller = Robolectric.buildActivity(NewMainActivity::class.java).setup()
        TestServer.waitFor { controller.get().findViewById<View>(R.id.navigation).visibility == View.VISIBLE }
        val home = controller.get()
        home.findViewById<View>(R.id._floatingMyApps).performClick()
        assertEquals(Portal_Login_Activity::class.java.name, next(home).component!!.className)

        // The intent the successful sign-in starts is used to build the apps screen, so it gets
        // whatever extras login passed.
        val apps = Robolectric.buildActivity(Portal_MyApps_Activity::class.java, next(signIn(owner["password"].asString))).setup().get()
        val list = apps.findViewById<RecyclerView>(R.id.appsList)
        TestServer.waitFor { list.childCount > 0 }
        // Keeps the data file's order and picks stores whose client_id appears in the owner's
        // apps; JsonArray.contains compares JSON values.
        val stores = data.getAsJsonArray("stores").map { it.asJsonObject }.filter { owner.getAsJsonArray("apps").contains(it["client_id"]) }
        // Compared in order, so the apps list must show the owner's stores in data-file order.
        assertEquals(stores.map { it["app_name"].asString }, (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })

        // A customer is signed in, so the outlet's sign-in-first start goes on to its home.
        NewSharedPreference.getInstance().putString("user_id", data.getAsJsonArray("customers")[0].asJsonObject["id"].asString)
        // Child 1 is the second app, matching stores[1], whose overrides are checked below.
        list.getChildAt(1).performClick()
        val restarted = Robolectric.buildActivity(NewMainActivity::class.java, next(apps)).setup().get()
        TestServer.waitFor { restarted.findViewById<View>(R.id.navigation).visibility == View.VISIBLE }
        val outletTheme = stores[1]["overrides"].asJsonObject["theme"].asJsonObject
        // The saved store's header colour must equal the app's theme override, showing the app's
        // overrides replaced the previous store.
        assertEquals(outletTheme["base_style"].asJsonObject["header_primary_color"].asString,
            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style!!.header_primary_color)
    }

    @Test
    fun aGoogleAccountGetsAPortalSessionThatOpensTheUsersApps() {
        val login = Robolectric.buildActivity(Portal_Login_Activity::class.java).setup().get()
        // Calls googleSignedIn with an account built from the owner's email, so no Google sign-in
        // UI runs.
        login.googleSignedIn(GoogleSignInAccount.fromAccount(Account(owner["email"].asString, "com.google")))

        assertEquals(Portal_MyApps_Activity::class.java.name, next(login).component!!.className)
        assertTrue(NewSharedPreference.getInstance().getBoolean(Constants.IS_PORTAL_SESSION))
    }

    @Test
    fun aWrongPasswordShowsThePortalsMessage() {
        // Clears toasts left by earlier tests so the wait below only sees this one.
        ShadowToast.reset()
        // Prefixing "not-" makes a password that cannot equal the owner's.
        signIn("not-" + owner["password"].asString)
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Wrong e-mail or password.", ShadowToast.getTextOfLatestToast())
        // A failed sign-in must not leave the portal session flag set.
        assertFalse(NewSharedPreference.getInstance().getBoolean(Constants.IS_PORTAL_SESSION))
    }
}
