/*
 * Builds the account menu from one layout. onViewCreated wires each row's click once, and show
 * sets the name, the e-mail and which rows appear from whether CustomerSession.userId is set. show
 * runs on every onResume, so the menu is redrawn when the login or profile activity returns. It
 * also runs after a sign-out call completes. Orders and pages replace this fragment in its own
 * container through the parent fragment manager, with a back-stack entry.
 */
package co.solnoro.Mvvm.views.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import co.solnoro.Mvvm.services.AmsServices
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.CustomerSession
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import co.solnoro.Mvvm.views.activity.MyProfile.CustomerMyProfileActivity
import co.solnoro.R

/**
 * The account menu (the home screen's "profile" item, or CustomerMyAccountActivity): the customer's name, then
 * sign in, or profile, orders and sign out; and the shop's pages. Orders and pages open in this screen's place.
 */
class CustomerMyAccountFragment : Fragment() {
    companion object {
        fun newInstance() = CustomerMyAccountFragment()
    }

    private val prefs get() = NewSharedPreference.getInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_customer_my_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fun row(id: Int, action: () -> Unit) = view.findViewById<View>(id).setOnClickListener { action() }
        row(R.id.rowSignIn) {
            prefs.putString(Constants.location, "account")
            startActivity(Intent(requireContext(), NewCustomerLoginActivity::class.java))
        }
        row(R.id.rowProfile) { startActivity(Intent(requireContext(), CustomerMyProfileActivity::class.java)) }
        row(R.id.rowOrders) { open(CustomerMyOrdersFragment(), "myorders") }
        row(R.id.rowPages) { open(CustomerAllPagesFragment(), "allpages") }
        row(R.id.rowSignOut) {
            // The logout URL is the stored logout API path followed by the user id as a query. The
            // session is cleared and the menu redrawn inside storeCall's block, not before the
            // request is sent.
            storeCall(AmsServices().getUserLogout(prefs.getString(Constants.logoutApi) + "?user_id=" + CustomerSession.userId)) {
                CustomerSession.signOut()
                toast(it.message)
                show(view)
            }
        }
    }

    /**
     * This is in addition to the redraw after sign-out, so sign-ins and profile edits made in
     * other activities show when this screen comes back.
     */
    override fun onResume() {
        super.onResume()
        show(requireView())
    }

    /** Fills the menu for the signed-in customer or a guest; the sign-in is gone where the store turned it off. */
    private fun show(view: View) {
        // A null user id means a guest: the name shows the guest string, the e-mail is empty, and
        // profile, orders and sign-out are hidden.
        val signedIn = CustomerSession.userId != null
        view.findViewById<TextView>(R.id.accountName).text = if (signedIn) prefs.getString("user_name") else getString(R.string.guest)
        view.findViewById<TextView>(R.id.accountEmail).text = if (signedIn) prefs.getString("user_email") else ""
        for (id in listOf(R.id.rowProfile, R.id.rowOrders, R.id.rowSignOut)) view.findViewById<View>(id).visibility = if (signedIn) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.rowSignIn).visibility =
            if (signedIn || prefs.getString("DisableLoginSignUpModule") == "1") View.GONE else View.VISIBLE
    }

    /**
     * The fragment's own id is the container it sits in, so the new screen takes this one's place.
     * The tag names the back-stack entry, so Back returns to the menu.
     */
    private fun open(fragment: Fragment, tag: String) =
        parentFragmentManager.beginTransaction().replace(id, fragment, tag).addToBackStack(tag).commit()
}
