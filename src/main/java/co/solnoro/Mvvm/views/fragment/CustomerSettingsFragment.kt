/*
 * Builds the settings rows from the selected store's theme. Each row is shown only when its
 * setting or value is present, and a tap starts an intent built at that moment. row does the
 * showing, hiding and click wiring for all five rows. With no store selected every condition is
 * false or blank, so every row is hidden.
 */
package co.solnoro.Mvvm.views.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.activity.MultiLanguage.CustomerMultilanguageActivity
import co.solnoro.Mvvm.views.activity.PortalActivity.Portal_TermsAndCondition
import co.solnoro.R

/**
 * The bottom bar's settings: the language (when the store has bought the language add-on), the store's terms,
 * sharing the app and contacting the store, each shown as the store's settings allow.
 */
class CustomerSettingsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_customer_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val theme = NewSharedPreference.getInstance().selectedNewStore?.theme
        val general = theme?.app_settings?.general_settings
        val business = theme?.app_settings?.app_business_details
        // The title bar takes the store's header colour.
        view.findViewById<View>(R.id.settingsTitle).setBackgroundColor(headerColour())
        // The add-on's status must be exactly 1; a missing add-on hides the row.
        row(view, R.id.settingsLanguage, theme?.subscription_add_ons?.language_support_feature?.status == 1) {
            Intent(requireContext(), CustomerMultilanguageActivity::class.java)
        }
        val terms = general?.website_terms_conditions_page_url
        row(view, R.id.settingsTerms, !terms.isNullOrBlank()) {
            // The link travels inside a nested Bundle stored under the "extra" key.
            Intent(requireContext(), Portal_TermsAndCondition::class.java).putExtra("extra", bundleOf("link" to terms))
        }
        row(view, R.id.settingsShare, general?.app_share_allowed_bool == 1) {
            Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, general?.app_share_url), null)
        }
        val email = business?.business_contact_email
        row(view, R.id.settingsEmail, !email.isNullOrBlank()) { Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")) }
        val phone = business?.business_contact_phone
        // Spaces are stripped, so "12 34 56" dials "123456". The row is visible only when phone is
        // not blank, so the !! holds whenever it is tapped.
        row(view, R.id.settingsCall, !phone.isNullOrBlank()) { Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone!!.replace(" ", ""))) }
    }

    /** Shows the row when [shown]; a tap starts the intent that [open] makes. */
    private fun row(view: View, id: Int, shown: Boolean, open: () -> Intent) {
        val row = view.findViewById<View>(id)
        row.visibility = if (shown) View.VISIBLE else View.GONE
        // open() runs on each tap, so every tap builds a new intent from the values captured in
        // onViewCreated.
        row.setOnClickListener { startActivity(open()) }
    }
}
