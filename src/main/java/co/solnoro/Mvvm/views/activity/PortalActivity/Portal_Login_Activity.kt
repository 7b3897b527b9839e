/*
 * Handles portal sign-in for the app builder in five ways: e-mail and password, new registration,
 * password reset, Facebook and Google. onCreate wires click handlers onto one layout that holds a
 * forgot-password form and a container with the sign-in and register forms. Only one form of each
 * pair is visible at a time, switched by visibility. Each handler checks its fields with valid in
 * order and stops at the first null, so a request is sent only when every check passes. Every
 * sign-in route ends in signedIn, which saves the session in shared preferences before opening the
 * user's apps.
 */
package co.solnoro.Mvvm.views.activity.PortalActivity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

import co.solnoro.Mvvm.model.request.PortalModel.RequestPortalFaceBookSignUpModel
import co.solnoro.Mvvm.model.request.PortalModel.RequestPortalForgetPasswordModel
import co.solnoro.Mvvm.model.request.PortalModel.RequestPortalGoogleSignUpModel
import co.solnoro.Mvvm.model.request.PortalModel.RequestSignInModel
import co.solnoro.Mvvm.model.request.PortalModel.RequestSignUpModel
import co.solnoro.Mvvm.model.response.PortalResponseModel.SignUpResponse
import co.solnoro.Mvvm.services.AmsServices
import co.solnoro.Mvvm.services.PortalAmsServices
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.utils.facebookSignIn
import co.solnoro.Mvvm.utils.googleSignIn
import co.solnoro.Mvvm.views.fragment.storeCall
import co.solnoro.Mvvm.views.fragment.toast
import co.solnoro.Mvvm.views.fragment.valid
import co.solnoro.R
import co.solnoro.Utils.Helper

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/**
 * The app builder's sign-in (the "my apps" button without a portal session): e-mail and password, sign-up, the
 * password reset, Facebook and Google. The session it gets opens the list of the user's apps.
 */
class Portal_Login_Activity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The customer's sign-in and reset forms, without the guest's way on.
        setContentView(R.layout.activity_portal_login)
        setTitle(R.string.portal_sign_in)
        val forms = findViewById<View>(R.id.portalSignin)
        val forgot = findViewById<View>(R.id.portalForgot)
        val signin = findViewById<View>(R.id.signinForm)
        val register = findViewById<View>(R.id.registerForm)
        // Local helpers that close over this activity. tap runs the action with no arguments, so
        // each handler reads its fields at click time, not at setup.
        fun field(id: Int) = findViewById<EditText>(id)
        fun tap(id: Int, action: () -> Unit) = findViewById<View>(id).setOnClickListener { action() }
        // Gives the trimmed-or-raw field result from valid, or null when Helper.isValidEmailCom
        // rejects the text; R.string.valid_email is the message passed for that case.
        fun email(id: Int) = valid(field(id), R.string.valid_email) { Helper.isValidEmailCom(it) }
        // Hides the other form before showing the requested one, so each pair keeps exactly one of
        // its two forms visible.
        fun show(form: View, other: View) { other.visibility = View.GONE; form.visibility = View.VISIBLE }
        field(R.id.inputEmail).setHint(R.string.email)
        findViewById<View>(R.id.guestText).visibility = View.GONE

        tap(R.id.signinButton) {
            // A null from a check ends only this click with return@tap; no request is made and the
            // form stays as it is.
            val email = email(R.id.inputEmail) ?: return@tap
            val password = valid(field(R.id.inputPassword), R.string.enter_password) ?: return@tap
            storeCall(AmsServices().portalSignIn(RequestSignInModel(email, password)), ::signedIn)
        }
        tap(R.id.registerButton) {
            val email = email(R.id.regEmail) ?: return@tap
            val password = valid(field(R.id.regPassword), R.string.enter_password) ?: return@tap
            // Compares the confirmation with the password that already passed its own check. The
            // result is used only as a gate and is then discarded.
            valid(field(R.id.regConfirmPassword), R.string.passwords_differ) { it == password } ?: return@tap
            // First and last names are trimmed but not checked, so empty names go into
            // RequestSignUpModel as they are.
            storeCall(PortalAmsServices().portalSignUp(RequestSignUpModel(field(R.id.regFirstName).text.toString().trim(),
                field(R.id.regLastName).text.toString().trim(), email, password)), ::signedIn)
        }
        tap(R.id.toRegister) { show(register, signin) }
        tap(R.id.toSignin) { show(signin, register) }
        // The forgot form replaces the whole container of the other two. Cancel or a successful
        // reset therefore brings back whichever of sign-in or register was visible before.
        tap(R.id.forgotPassword) { show(forgot, forms) }
        tap(R.id.forgotCancel) { show(forms, forgot) }
        tap(R.id.forgotSubmit) {
            val email = email(R.id.forgotEmail) ?: return@tap
            // A successful reset only shows the server's message and returns to the forms. No
            // session is stored, so the user still has to sign in.
            storeCall(AmsServices().portalForgetPassword(RequestPortalForgetPasswordModel(email))) {
                toast(it.message)
                show(forms, forgot)
            }
        }
        tap(R.id.facebookButton) {
            // Facebook's account: the portal signs in its user with that e-mail, or creates one.
            facebookSignIn(this, { toast(it) }) { profile ->
                storeCall(AmsServices().portalFaceBookSignUp(RequestPortalFaceBookSignUpModel(profile?.optString("email"),
                    profile?.optString("first_name"), profile?.optString("last_name"))), ::signedIn)
            }
        }
        // Google's flow gets a toast for failures and googleSignedIn as the callback for a picked
        // account.
        tap(R.id.googleButton) { googleSignIn(this, { toast(it) }, ::googleSignedIn) }
    }

    /** Google's account: the portal signs in its user with that e-mail, or creates one. */
    fun googleSignedIn(account: GoogleSignInAccount) =
        storeCall(AmsServices().portalGoogleSignUp(RequestPortalGoogleSignUpModel(account.email, account.givenName, account.familyName)), ::signedIn)

    /**
     * Writes the session flag before the token. If session.data is null, the token stored is null
     * while the flag is still set to true.
     */
    private fun signedIn(session: SignUpResponse) {
        NewSharedPreference.getInstance().putBoolean(Constants.IS_PORTAL_SESSION, true)
        NewSharedPreference.getInstance().putString(Constants.PORTAL_TOKEN, session.data?.token)
        toast(session.message)
        startActivity(Intent(this, Portal_MyApps_Activity::class.java))
        // finish removes this screen from the back stack, so Back from the apps list does not
        // return to sign-in.
        finish()
    }
}
