/*
 * Robolectric tests of the customer account flows. They cover sign-in and sign-out from the home
 * screen's account slot, a wrong password, registration, Google sign-in, form validation, password
 * reset, profile editing, password change and account deletion. Most tests call home first, which
 * waits until the bottom navigation shows, so the API routes are stored in NewSharedPreference.
 * Results are checked through CustomerSession, toasts, started activities and direct HTTP requests
 * to the routes the app stored. toastAfter clears earlier toasts first, so only a toast caused by
 * the given action is returned.
 */
package co.solnoro.Mvvm.views

import android.accounts.Account
import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.CustomerSession
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import co.solnoro.Mvvm.views.activity.MainActivity.NewMainActivity
import co.solnoro.Mvvm.views.activity.MyProfile.CustomerMyProfileActivity
import co.solnoro.Mvvm.views.fragment.CustomerForgotPasswordFragment
import co.solnoro.Mvvm.views.fragment.CustomerSigninFragment
import co.solnoro.R
import co.solnoro.TestServer
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.SocketTimeoutException
import java.net.URL

/** Sign-in, registration, password reset, the account menu and the profile, on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val prefs get() = NewSharedPreference.getInstance()
    /**
     * Customers from the stub data: jane is the first, and arjun is the id of the second.
     */
    private val customers = JsonParser.parseReader(File("stubs/server/store-data.json").reader()).asJsonObject
        .getAsJsonArray("customers").map { it.asJsonObject }
    private val jane = customers[0]

    @Before
    fun server() = TestServer.start()

    /** The home screen once the store (and so every route) has loaded. */
    private fun home() = Robolectric.buildActivity(NewMainActivity::class.java).setup().also { c ->
        TestServer.waitFor { c.get().findViewById<View>(R.id.navigation).visibility == View.VISIBLE }
    }

    /**
     * A fresh sign-in screen; tests call home beforehand so that its routes are set.
     */
    private fun signInScreen() = Robolectric.buildActivity(NewCustomerLoginActivity::class.java).setup().get()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    /**
     * This tap does not idle the looper, so tests idle it themselves where a fragment change must
     * finish first.
     */
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()
    private fun toastAfter(action: () -> Unit): String {
        ShadowToast.reset()
        action()
        // Waits because the toast only appears after the server replies.
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    private fun Activity.signIn(user: String, password: String) {
        type(R.id.inputEmail, user)
        type(R.id.inputPassword, password)
        tap(R.id.signinButton)
    }

    @Test
    fun fromTheAccountSlotTheCustomerSignsInAndOut() {
        val home = home()
        home.get().findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.action_cart // the "profile" item
        // Idling lets the account view be built before rowSignIn is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        home.get().tap(R.id.rowSignIn)
        val started = shadowOf(home.get()).nextStartedActivity
        assertEquals(NewCustomerLoginActivity::class.java.name, started.component!!.className)
        // Tapping sign-in stores "account" as the location to come back to.
        assertEquals("account", prefs.getString(Constants.location))

        // The login screen is built from the intent the home screen started, so it carries
        // whatever extras that intent holds.
        val login = Robolectric.buildActivity(NewCustomerLoginActivity::class.java, started).setup().get()
        login.signIn(jane["email"].asString, jane["password"].asString)
        TestServer.waitFor { login.isFinishing }
        // Pausing and resuming lets the home screen refresh the account view with the signed-in
        // customer.
        home.pause().resume()

        assertEquals(jane["id"].asString, CustomerSession.userId)
        assertNull(shadowOf(login).nextStartedActivity)
        assertEquals("Jane Rivera", home.get().findViewById<TextView>(R.id.accountName).text.toString())
        // Signing out clears the session and brings the sign-in row back.
        assertEquals("You have been signed out.", toastAfter { home.get().tap(R.id.rowSignOut) })
        assertNull(CustomerSession.userId)
        assertEquals(View.VISIBLE, home.get().findViewById<View>(R.id.rowSignIn).visibility)
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        home()
        val login = signInScreen()

        val message = toastAfter { login.signIn(jane["email"].asString, "not-the-password") }

        // The message is the server's text with the email inserted.
        assertEquals("The password you entered for ${jane["email"].asString} is incorrect.", message)
        assertNull(CustomerSession.userId)
    }

    @Test
    fun afterSigningInFromTheCartTheScreenGoesBackToIt() {
        home()
        prefs.putString(Constants.location, "cart")
        val login = signInScreen()

        // The username is accepted for sign-in as well as the email.
        login.signIn(jane["username"].asString, jane["password"].asString)
        TestServer.waitFor { login.isFinishing }

        // Back at the cart, location is cleared and no activity is started.
        assertEquals("", prefs.getString(Constants.location))
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun registrationRefusesATakenEmailAndTheNewAccountSignsIn() {
        home()
        val login = signInScreen()
        login.tap(R.id.toRegister)
        login.type(R.id.regEmail, jane["email"].asString)
        login.type(R.id.regPassword, "new-pass")
        login.type(R.id.regConfirmPassword, "new-pass")
        // The two passwords match, so the refusal comes from the server because the email is
        // taken.
        assertEquals("An account is already registered with your e-mail address. Please sign in.", toastAfter { login.tap(R.id.registerButton) })

        // nanoTime makes the address new on each run, so it is not already registered.
        val email = "new${System.nanoTime()}@solnoro.example"
        login.type(R.id.regEmail, email)
        login.tap(R.id.registerButton)
        TestServer.waitFor { login.isFinishing }
        assertEquals(NewMainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        // The new id is kept and the session is cleared. Signing in again with the same email must
        // then restore that id.
        val id = CustomerSession.userId
        CustomerSession.signOut()

        val again = signInScreen()
        again.signIn(email, "new-pass")
        TestServer.waitFor { again.isFinishing }
        assertEquals(id, CustomerSession.userId)
    }

    @Test
    fun theGoogleButtonStartsGooglesSignInAndItsAccountSignsTheCustomerIn() {
        home()
        val login = signInScreen()
        login.tap(R.id.googleButton)
        // The result of Google's sign-in hub does not arrive in the test, so the fragment's
        // callback is called directly with an account built from jane's email.
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", shadowOf(login).nextStartedActivity.component!!.className)

        (login.supportFragmentManager.findFragmentById(R.id.container) as CustomerSigninFragment)
            .googleSignedIn(GoogleSignInAccount.fromAccount(Account(jane["email"].asString, "com.google")))
        TestServer.waitFor { login.isFinishing }
        assertEquals(jane["id"].asString, CustomerSession.userId)
    }

    @Test
    fun theGoogleButtonIsHiddenWhereTheStoreDoesNotAllowIt() {
        home()
        // Set before the screen is built, so the screen reads "0" when it opens.
        prefs.putString("GoogleAllowed", "0")

        assertEquals(View.GONE, signInScreen().findViewById<View>(R.id.googleButton).visibility)
    }

    @Test
    fun emptyFieldsAndDifferingPasswordsSendNothing() {
        // A local socket on a free port takes the login and register routes. If nothing connects
        // within 500 ms, accept times out, showing that no request was sent; use closes the socket
        // afterwards.
        ServerSocket(0).use { trap ->
            for (route in listOf(Constants.getLoginApi, Constants.getRegisterApi)) prefs.putString(route, "http://127.0.0.1:${trap.localPort}/")
            val login = signInScreen()
            // Signing in with both fields empty must only set the enter_email error.
            login.tap(R.id.signinButton)
            login.tap(R.id.toRegister)
            login.type(R.id.regEmail, "someone@solnoro.example")
            login.type(R.id.regPassword, "one")
            // The passwords differ, so registration must stop at the passwords_differ error.
            login.type(R.id.regConfirmPassword, "two")
            login.tap(R.id.registerButton)
            // Idling runs any posted work that might send a request before the socket is checked.
            shadowOf(android.os.Looper.getMainLooper()).idle()

            assertEquals(login.getString(R.string.enter_email), login.findViewById<EditText>(R.id.inputEmail).error)
            assertEquals(login.getString(R.string.passwords_differ), login.findViewById<EditText>(R.id.regConfirmPassword).error)
            trap.soTimeout = 500
            assertThrows(SocketTimeoutException::class.java) { trap.accept() }
        }
    }

    @Test
    fun theResetLinkIsAskedForAndTheScreenGoesBackToSignIn() {
        home()
        val login = signInScreen()
        login.tap(R.id.forgotPassword)
        // Idling lets CustomerForgotPasswordFragment replace sign-in before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(login.supportFragmentManager.findFragmentById(R.id.container) is CustomerForgotPasswordFragment)
        login.type(R.id.forgotEmail, jane["email"].asString)

        assertEquals("A password reset link has been sent to ${jane["email"].asString}.", toastAfter { login.tap(R.id.forgotSubmit) })
        // Idling lets the screen go back to sign-in after the toast.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(login.supportFragmentManager.findFragmentById(R.id.container) is CustomerSigninFragment)
    }

    /** The profile screen of the customer [id], loaded. */
    private fun profile(id: String): CustomerMyProfileActivity {
        home()
        // Writing user_id directly loads that customer's profile without signing in.
        prefs.putString("user_id", id)
        val profile = Robolectric.buildActivity(CustomerMyProfileActivity::class.java).setup().get()
        // A filled email field marks the profile as loaded from the server.
        TestServer.waitFor { profile.findViewById<EditText>(R.id.profileEmail).text.isNotEmpty() }
        return profile
    }

    /**
     * A connection to the server's profile route for id. Its body gives the stored customer, and
     * its response code shows whether the customer exists.
     */
    private fun stored(id: String) = URL(prefs.getString(Constants.getUserProfileDetailsApi) + "?user_id=" + id).openConnection() as HttpURLConnection
    private val arjun = customers[1]["id"].asString

    @Test
    fun aProfileEditIsSavedOnTheServer() {
        val profile = profile(arjun)
        profile.type(R.id.profileLastName, "Mehta-Rao")
        profile.type(R.id.profilePhone, "+91 22 5550 9999")

        assertEquals("Your profile has been saved.", toastAfter { profile.tap(R.id.profileSave) })
        // The saved values are read back from the server, not from the screen.
        val saved = JsonParser.parseString(stored(arjun).inputStream.reader().readText()).asJsonObject
        assertEquals("Mehta-Rao", saved["last_name"].asString)
        // The phone is stored inside billing, not at the top level of the customer.
        assertEquals("+91 22 5550 9999", saved["billing"].asJsonObject["phone"].asString)
    }

    @Test
    fun thePasswordChangesAndTheLogoutSignsOut() {
        val profile = profile(arjun)
        // The old password must match the stored one for the change to succeed.
        profile.type(R.id.oldPassword, customers[1]["password"].asString)
        profile.type(R.id.newPassword, "arjun-pass-3")
        profile.type(R.id.confirmPassword, "arjun-pass-3")
        assertEquals("Your password has been changed.", toastAfter { profile.tap(R.id.changePassword) })

        profile.tap(R.id.logoutButton)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming logout finishes the profile screen and clears the session.
        TestServer.waitFor { profile.isFinishing }
        assertNull(CustomerSession.userId)
    }

    @Test
    fun aDeletedAccountIsGoneFromTheServer() {
        home()
        // A separate account is created by a raw POST to the register route, so deleting it leaves
        // the stub customers unchanged.
        val register = URL(prefs.getString(Constants.getRegisterApi)).openConnection() as HttpURLConnection
        register.requestMethod = "POST"
        register.doOutput = true
        register.outputStream.write("""{"email":"gone${System.nanoTime()}@solnoro.example","password":"p"}""".toByteArray())
        // The new customer's id is taken from the register response.
        val id = JsonParser.parseString(register.inputStream.reader().readText()).asJsonObject["id"].asString
        val profile = profile(id)

        profile.tap(R.id.deleteAccount)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestServer.waitFor { profile.isFinishing }

        assertNull(CustomerSession.userId)
        // After deletion, the customer's profile route answers 404.
        assertEquals(404, stored(id).responseCode)
    }
}
