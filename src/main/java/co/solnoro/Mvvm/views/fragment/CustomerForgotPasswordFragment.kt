/*
 * Sends a forgot-password request for the typed e-mail address. The address is checked first, and
 * only when it passes is it posted to the store's endpoint stored in the preferences. When the
 * answer arrives, its message is shown as a toast and the screen goes back.
 */
package co.solnoro.Mvvm.views.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.fragment.app.Fragment

import co.solnoro.Mvvm.model.request.CustomerLoginSignupRequest.CustomerForgetPaaawordRequestModel
import co.solnoro.Mvvm.services.AmsServices
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.R
import co.solnoro.Utils.Helper

/** Asks the store to send a password reset link to an e-mail address, then goes back to sign-in. */
class CustomerForgotPasswordFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_customer_forgot_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.forgotSubmit).setOnClickListener {
            // When valid returns null, the elvis return ends the click without any request.
            val email = valid(view.findViewById<EditText>(R.id.forgotEmail), R.string.valid_email) { Helper.isValidEmailCom(it) }
                ?: return@setOnClickListener
            // The endpoint comes from the preferences, and a missing one becomes the empty string.
            storeCall(AmsServices().getCustomerForgetPassword(NewSharedPreference.getInstance().getString(Constants.customerForgetPasswordApi)
                .orEmpty(), CustomerForgetPaaawordRequestModel(email))) {
                toast(it.message)
                // Going back happens inside the answer's block, after the toast, so it waits for
                // the store's reply.
                requireActivity().onBackPressed()
            }
        }
        // Cancel goes back without sending anything.
        view.findViewById<View>(R.id.forgotCancel).setOnClickListener { requireActivity().onBackPressed() }
    }
}
