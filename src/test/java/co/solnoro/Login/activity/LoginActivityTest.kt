/*
 * Robolectric tests of LoginActivity's forgot-password flow and its return to the cart. Before
 * each test the home screen runs until the login route is stored in NewSharedPreference, and is
 * then finished, because the screens read their API routes from there. resets asks the server's
 * profile route how many reset requests it has recorded for jane. The reset test compares that
 * count before and after rather than against a fixed number.
 */
package co.solnoro.Login.activity

import android.view.View
import android.widget.EditText
import co.solnoro.Login.fragment.ForgotPassword
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.activity.Cart.CustomerCartActivity
import co.solnoro.Mvvm.views.activity.MainActivity.NewMainActivity
import co.solnoro.Mvvm.views.fragment.CustomerSigninFragment
import co.solnoro.R
import co.solnoro.TestServer
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * A getter, so each use fetches the NewSharedPreference singleton again.
     */
    private val prefs get() = NewSharedPreference.getInstance()
    /**
     * The first customer in the stub data, whose email, password and id the tests use.
     */
    private val jane = JsonParser.parseReader(File("stubs/server/store-data.json").reader()).asJsonObject
        .getAsJsonArray("customers")[0].asJsonObject

    /** The store (and so every route) loaded by the home screen. */
    @Before
    fun store() {
        TestServer.start()
        val home = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        // The home screen is only needed until the routes are saved.
        TestServer.waitFor { prefs.getString(Constants.getLoginApi) != null }
        home.finish()
    }

    private fun LoginActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    /**
     * Draining the main looper after the click lets fragment replacements finish before the
     * checks.
     */
    private fun LoginActivity.tap(id: Int) = findViewById<View>(id).performClick().also { shadowOf(mainLooper).idle() }
    private fun LoginActivity.shown() = supportFragmentManager.findFragmentById(R.id.container)

    /** The password reset requests the server has recorded for jane. */
    private fun resets() = JsonParser.parseString(URL(prefs.getString(Constants.getUserProfileDetailsApi) + "?user_id=" + jane["id"].asString)
        .readText()).asJsonObject["password_reset_requests"]?.asInt ?: 0

    @Test
    fun forgotPasswordSendsTheResetOfAKnownEmailOnly() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // commitNow puts ForgotPassword in place synchronously, without navigating from the
        // sign-in screen.
        login.supportFragmentManager.beginTransaction().replace(R.id.container, ForgotPassword.newInstance()).commitNow()
        val before = resets()

        // With an empty email, validation fails: the field shows valid_email and the fragment
        // stays.
        login.tap(R.id.submit)
        assertEquals(login.getString(R.string.valid_email), login.findViewById<EditText>(R.id.inputEmailText).error)
        assertTrue(login.shown() is ForgotPassword)

        login.type(R.id.inputEmailText, jane["email"].asString)
        login.tap(R.id.submit)
        // A successful reset replaces the fragment with CustomerSigninFragment, and the server's
        // count rises by exactly one.
        TestServer.waitFor { login.shown() is CustomerSigninFragment }
        assertEquals(before + 1, resets())
    }

    @Test
    fun fromTheCartBackAndSignInReturnToTheCart() {
        // Storing location "cart" marks the cart as the screen to return to.
        prefs.putString(Constants.location, "cart")
        val leaving = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // With location "cart", pressing Back starts CustomerCartActivity and finishes the login
        // screen.
        leaving.onBackPressed()
        assertEquals(CustomerCartActivity::class.java.name, shadowOf(leaving).nextStartedActivity.component!!.className)
        assertTrue(leaving.isFinishing)

        // Signing in closes the screen without opening another: the cart that opened it shows again.
        prefs.putString(Constants.location, "cart")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.type(R.id.inputEmail, jane["email"].asString)
        login.type(R.id.inputPassword, jane["password"].asString)
        login.tap(R.id.signinButton)
        TestServer.waitFor { login.isFinishing }

        assertEquals(jane["id"].asString, prefs.getString("user_id"))
        // After sign-in, location is reset to the empty string.
        assertEquals("", prefs.getString(Constants.location))
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
