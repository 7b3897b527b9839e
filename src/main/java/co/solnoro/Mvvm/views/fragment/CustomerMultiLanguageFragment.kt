package co.solnoro.Mvvm.views.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import co.solnoro.Mvvm.presenter.SelectMultiLanguage
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.R
import java.util.Locale

/**
 * The store's languages (the language add-on's list, "en_US" form), each in its own words; the saved one is
 * ticked. Choosing one saves its code ("en-US", as the home screen splits it) and closes the screen; the
 * "LanguageCheck" flag makes the home screen start again in that language.
 */
class CustomerMultiLanguageFragment : Fragment(), SelectMultiLanguage {

    companion object {
        fun newInstance() = CustomerMultiLanguageFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_list_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = listScreen(view, getString(R.string.language))
        val saved = NewSharedPreference.getInstance().getString(Constants.languageCode)
        val languages = NewSharedPreference.getInstance().selectedNewStore?.theme?.subscription_add_ons
            ?.language_support_feature?.data?.languages.orEmpty()
        for (language in languages) {
            val code = language.replace("_", "-")
            val locale = Locale.forLanguageTag(code)
            val name = locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }
            listRow(list, if (code == saved) "$name  ✓" else name) { languageClick(code) }
        }
    }

    override fun languageClick(code: String) {
        NewSharedPreference.getInstance().putString(Constants.languageCode, code)
        NewSharedPreference.getInstance().putString("LanguageCheck", "0")
        requireActivity().finish()
    }
}
