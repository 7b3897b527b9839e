/*
 * Loads the customer's details when the view is created and fills four text fields; the same
 * fields feed the save request. Every server call goes through storeCall with a URL read from the
 * prefs, and most add the session's user id as a user_id query. Save and password change first
 * check their inputs with valid, and stop at the first field that fails. The logout button is
 * handed to LogoutButtonClickListener, which needs the host to be CustomerMyProfileActivity.
 * Deleting the account asks for confirmation, then signs out locally and closes the activity.
 */
package co.solnoro.Mvvm.views.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import co.solnoro.Home.activity.LogoutButtonClickListener
import co.solnoro.Mvvm.model.request.CustomerChangePasswordRequest.CustomerChangePasswordRequest
import co.solnoro.Mvvm.model.request.EditProfile.CustomerEditProfileRequest
import co.solnoro.Mvvm.model.response.UserDetails.Shipping
import co.solnoro.Mvvm.services.AmsServices
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.CustomerSession
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.activity.MyProfile.CustomerMyProfileActivity
import co.solnoro.R
import co.solnoro.Utils.Helper

/**
 * The signed-in customer's profile from the store: name, e-mail and phone to edit and save, the password change, the
 * sign-out (the activity's logout question) and the account's deletion.
 */
class CustomerMyProfileFragment : Fragment() {
    companion object {
        fun newInstance() = CustomerMyProfileFragment()
    }

    private val prefs get() = NewSharedPreference.getInstance()
    private val services = AmsServices()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_customer_my_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fun field(id: Int) = view.findViewById<EditText>(id)
        // Destructuring takes the four EditTexts in list order: first name, last name, e-mail,
        // phone.
        val (first, last, email, phone) = listOf(R.id.profileFirstName, R.id.profileLastName, R.id.profileEmail, R.id.profilePhone).map(::field)
        // This query suffix is reused by the load, save and delete calls.
        val customer = "?user_id=" + CustomerSession.userId
        storeCall(services.getUserDetails(prefs.getString(Constants.getUserProfileDetailsApi) + customer)) {
            first.setText(it.first_name)
            last.setText(it.last_name)
            email.setText(it.email)
            // The phone comes from the billing address and may be null, which leaves the field
            // empty.
            phone.setText(it.billing?.phone?.toString())
        }
        view.findViewById<View>(R.id.profileSave).setOnClickListener {
            // Only an e-mail that passes Helper.isValidEmailCom gets through. Otherwise valid
            // yields null and the click ends without a request.
            val mail = valid(email, R.string.valid_email) { Helper.isValidEmailCom(it) } ?: return@setOnClickListener
            storeCall(services.sendProfileData(prefs.getString(Constants.getUserProfileApi) + customer, CustomerEditProfileRequest(
                CustomerSession.userId, first.text.toString().trim(), last.text.toString().trim(), mail, Shipping(phone = phone.text.toString().trim())))) {
                // The save response is handed to CustomerSession.signIn before its message is
                // shown.
                CustomerSession.signIn(it)
                toast(it.message)
            }
        }
        view.findViewById<View>(R.id.changePassword).setOnClickListener {
            val (old, new, again) = listOf(R.id.oldPassword, R.id.newPassword, R.id.confirmPassword).map(::field)
            // Both passwords must be non-empty, and the confirmation must equal the new one. The
            // old password is only sent, not checked here.
            val oldPassword = valid(old, R.string.enter_password) ?: return@setOnClickListener
            val newPassword = valid(new, R.string.enter_password) ?: return@setOnClickListener
            valid(again, R.string.passwords_differ) { it == newPassword } ?: return@setOnClickListener
            // orEmpty turns a missing API path into an empty URL rather than null.
            storeCall(services.changePassword(prefs.getString(Constants.getUserChangePasswordApi).orEmpty(),
                CustomerChangePasswordRequest(CustomerSession.userId, oldPassword, newPassword))) {
                // The fields are cleared only in the success block, so a failed change keeps what
                // was typed.
                for (f in listOf(old, new, again)) f.text.clear()
                toast(it.message)
            }
        }
        // The cast throws if this fragment is hosted by any other activity.
        view.findViewById<View>(R.id.logoutButton).setOnClickListener(LogoutButtonClickListener(requireActivity() as CustomerMyProfileActivity))
        view.findViewById<View>(R.id.deleteAccount).setOnClickListener {
            AlertDialog.Builder(requireContext()).setMessage(R.string.want_to_delete_account).setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yes) { _, _ ->
                    storeCall(services.getAccountDelete(prefs.getString(Constants.getUserProfileApi) + customer)) {
                        // The local sign-out happens after the server answers the delete. Then the
                        // activity closes.
                        CustomerSession.signOut()
                        toast(it.message)
                        requireActivity().finish()
                    }
                }.show()
        }
    }
}
