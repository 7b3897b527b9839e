/*
 * Handles sign-in and registration against the store. Each path checks its fields with valid,
 * sends its request through storeCall and ends in signedIn, which saves the session and closes the
 * activity. Registration, Facebook, Google and guest entry each show only when their preference
 * flag is "1", and guest entry is also hidden when the screen was opened from the cart or the
 * account. Social sign-ins turn the provider's profile into a verify-user call; Google first
 * exchanges its server auth code for the customer's details. signedIn reads Constants.location and
 * the "bottom" marker to choose between clearing the marker and finishing, or opening the home
 * screen first.
 */
package co.solnoro.Mvvm.views.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.fragment.app.Fragment

import co.solnoro.Mvvm.model.request.CustomerLoginSignupRequest.CustomerGoogleLogInRequest
import co.solnoro.Mvvm.model.request.CustomerLoginSignupRequest.CustomerLoginRegisterRequestModel
import co.solnoro.Mvvm.model.request.CustomerLoginSignupRequest.CustomerRegisterRequestModel
import co.solnoro.Mvvm.model.request.CustomerLoginSignupRequest.CustomerUserVerifyRequest
import co.solnoro.Mvvm.model.response.UserDetails.CustomerUserDetailsModel
import co.solnoro.Mvvm.services.AmsServices
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.CustomerSession
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.utils.facebookSignIn
import co.solnoro.Mvvm.utils.googleSignIn
import co.solnoro.Mvvm.views.activity.MainActivity.NewMainActivity
import co.solnoro.R
import co.solnoro.Utils.Helper
import co.solnoro.constants.Constants.IS_GUEST

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/**
 * Sign-in with e-mail (or user name) and password, registration where the store allows it, Facebook and Google sign-in, the
 * way to the password reset and, where the store allows guests, on without signing in. After signing in the screen
 * goes back where Constants.location (or the "bottom" marker) says it was opened from, else to the home screen.
 */
class CustomerSigninFragment : Fragment() {
    companion object {
        fun newInstance() = CustomerSigninFragment()
    }

    /**
     * The preferences instance is fetched again on every use.
     */
    private val prefs get() = NewSharedPreference.getInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_customer_signin, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val signin = view.findViewById<View>(R.id.signinForm)
        val register = view.findViewById<View>(R.id.registerForm)
        fun field(id: Int) = view.findViewById<EditText>(id)
        // When the screen was opened from the cart or the account, it offers no guest option.
        val fromCaller = prefs.getString(Constants.location) in listOf("cart", "account")
        view.findViewById<View>(R.id.toRegister).visibility = if (prefs.getString("RegistrationAllowed") == "1") View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.facebookButton).visibility = if (prefs.getString("FaceBookAllowed") == "1") View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.googleButton).visibility = if (prefs.getString("GoogleAllowed") == "1") View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.guestText).visibility = if (prefs.getString("DisPlaySkip") == "1" && !fromCaller) View.VISIBLE else View.GONE

        view.findViewById<View>(R.id.signinButton).setOnClickListener {
            // valid returns null and sets the field's error, so the handler stops at the first bad
            // field. The user field is only checked for being non-empty, so a user name is
            // accepted as well as an e-mail.
            val user = valid(field(R.id.inputEmail), R.string.enter_email) ?: return@setOnClickListener
            val password = valid(field(R.id.inputPassword), R.string.enter_password) ?: return@setOnClickListener
            // The login endpoint comes from preferences; when it is missing, an empty string is
            // passed on.
            storeCall(AmsServices().getCustomerLogin(prefs.getString(Constants.getLoginApi).orEmpty(),
                CustomerLoginRegisterRequestModel(user, password)), ::signedIn)
        }
        view.findViewById<View>(R.id.registerButton).setOnClickListener {
            val email = valid(field(R.id.regEmail), R.string.valid_email) { Helper.isValidEmailCom(it) } ?: return@setOnClickListener
            val password = valid(field(R.id.regPassword), R.string.enter_password) ?: return@setOnClickListener
            // The confirmation must equal the trimmed password, and its own value is discarded.
            // Both sides are trimmed, so " abc" and "abc" match.
            valid(field(R.id.regConfirmPassword), R.string.passwords_differ) { it == password } ?: return@setOnClickListener
            // First and last names are not checked and may be sent empty.
            storeCall(AmsServices().getCustomerRegister(prefs.getString(Constants.getRegisterApi).orEmpty(), CustomerRegisterRequestModel(
                email, password, field(R.id.regFirstName).text.toString().trim(), field(R.id.regLastName).text.toString().trim())), ::signedIn)
        }
        // Both forms live in the same view, so switching only swaps their visibility.
        view.findViewById<View>(R.id.toRegister).setOnClickListener { signin.visibility = View.GONE; register.visibility = View.VISIBLE }
        view.findViewById<View>(R.id.toSignin).setOnClickListener { register.visibility = View.GONE; signin.visibility = View.VISIBLE }
        view.findViewById<View>(R.id.forgotPassword).setOnClickListener {
            // Without addToBackStack, the back button does not return to sign-in from the reset
            // screen.
            parentFragmentManager.beginTransaction().replace(id, CustomerForgotPasswordFragment()).commit()
        }
        view.findViewById<View>(R.id.guestText).setOnClickListener {
            // Only the guest flag is set and no session is created; back then returns to the
            // screen that opened sign-in.
            prefs.putBoolean(IS_GUEST, true)
            requireActivity().onBackPressed()
        }
        view.findViewById<View>(R.id.facebookButton).setOnClickListener {
            // Facebook's account: its e-mail and name go to the store, which signs in (or registers) that customer.
            facebookSignIn(requireActivity(), { toast(it) }) { profile ->
                storeCall(AmsServices().getCustomerUserVerify(prefs.getString(Constants.getVerifyUserApi).orEmpty(),
                    CustomerUserVerifyRequest(profile?.optString("email"), profile?.optString("first_name"), profile?.optString("last_name"))), ::signedIn)
            }
        }
        // Provider errors are shown as a toast; a successful Google account goes on to
        // googleSignedIn.
        view.findViewById<View>(R.id.googleButton).setOnClickListener { googleSignIn(requireActivity(), { toast(it) }, ::googleSignedIn) }
    }

    /** Google's account: the token call takes its code, and the store signs in (or registers) the customer of the e-mail it answers. */
    fun googleSignedIn(account: GoogleSignInAccount) = storeCall(AmsServices().changeGoogleLogin(
        CustomerGoogleLogInRequest(account.serverAuthCode, account.email, account.givenName, account.familyName))) { token ->
        storeCall(AmsServices().getCustomerUserVerify(prefs.getString(Constants.getVerifyUserApi).orEmpty(),
            CustomerUserVerifyRequest(token.email, token.first_name, token.last_name)), ::signedIn)
    }

    /**
     * The session is saved before any navigation. Only the first matching marker is cleared, so a
     * later sign-in does not reuse it. In those two cases the activity simply finishes and returns
     * to its caller.
     */
    private fun signedIn(user: CustomerUserDetailsModel) {
        CustomerSession.signIn(user)
        toast(user.message)
        when {
            prefs.getString(Constants.location) in listOf("cart", "account") -> prefs.putString(Constants.location, "")
            prefs.getString("bottom") == "bottom" -> prefs.putString("bottom", "")
            else -> startActivity(Intent(requireContext(), NewMainActivity::class.java))
        }
        // The activity finishes in every case, including after the home screen has been started in
        // the else branch.
        requireActivity().finish()
    }
}
