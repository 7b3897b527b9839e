/*
 * Robolectric tests of the screens reached from the home screen's bottom bar: the side menu, the
 * web-view and chat items, settings with the terms page, and the language picker. home() can write
 * a signed-in customer and the outlet store's credentials into preferences before building the
 * activity, then pumps the main looper until the bar is visible; open() selects a bar item and
 * returns the view of the fragment that lands in homeContainer. Expected texts come from the data
 * file the local server also reads.
 */
package co.solnoro.Mvvm.views.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.activity.MainActivity.NewMainActivity
import co.solnoro.Mvvm.views.activity.MultiLanguage.CustomerMultilanguageActivity
import co.solnoro.Mvvm.views.activity.PortalActivity.Portal_TermsAndCondition
import co.solnoro.Mvvm.views.activity.ProductActivity.ProductListScreen
import co.solnoro.R
import co.solnoro.TestServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** The bottom bar's settings, language, web-view, chat and side-menu screens with the stand-in server's stores. */
@RunWith(RobolectricTestRunner::class)
class SideScreensTest {
    /**
     * A getter, so each use fetches NewSharedPreference.getInstance() afresh.
     */
    private val prefs get() = NewSharedPreference.getInstance()
    private val data = JsonParser.parseReader(File("stubs/server/store-data.json").reader()).asJsonObject

    @Before
    fun server() = TestServer.start()

    /**
     * The home screen of the default store, or of the outlet store (its bar: settings, menu (first shown), web view, chat)
     * as its sign-in-first start leads to it, with a customer signed in.
     */
    private fun home(outlet: Boolean = false): ActivityController<NewMainActivity> {
        // Written before the activity is built, so its first start already sees a signed-in
        // customer and the outlet credentials.
        if (outlet) {
            prefs.putString("user_id", data.getAsJsonArray("customers")[0].asJsonObject["id"].asString)
            prefs.putString(Constants.AMS_CLIENT_ID, "sol-outlet-4b8e")
            prefs.putString(Constants.AMS_CLIENT_SECRET, "sec-outlet-27d5")
        }
        val controller = Robolectric.buildActivity(NewMainActivity::class.java).setup()
        TestServer.waitFor { controller.get().findViewById<View>(R.id.navigation).visibility == View.VISIBLE }
        return controller
    }

    private fun open(activity: NewMainActivity, slot: Int): View {
        // Setting selectedItemId runs the bar's selection handling; idling then commits the
        // fragment change.
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = slot
        shadowOf(Looper.getMainLooper()).idle()
        // Throws if homeContainer holds no fragment or the fragment has no view yet.
        return activity.supportFragmentManager.findFragmentById(R.id.homeContainer)!!.requireView()
    }

    /**
     * Every child of the list must be a TextView, or the cast throws.
     */
    private fun rows(view: View) = view.findViewById<ViewGroup>(R.id.list).let { list -> (0 until list.childCount).map { list.getChildAt(it) as TextView } }

    @Test
    fun theSideMenuListsTheStoresMenusAndACategoryOpensItsProductList() {
        val activity = home(outlet = true).get()
        val titles = data.getAsJsonArray("menus").flatMap { it.asJsonObject.getAsJsonArray("items") }.map { it.asJsonObject["title"].asString }
        // Looked up anew on each call; the safe cast gives null while another fragment holds the
        // container.
        val menu = { (activity.supportFragmentManager.findFragmentById(R.id.homeContainer) as? CustomerSideMenuFromBottomNaviagtionFragment)?.view }
        // Ready once the first row reads the first menu title.
        TestServer.waitFor { menu()?.let { rows(it).firstOrNull()?.text?.toString() } == titles[0] }

        // Only the first titles.size rows are compared, so rows after the menu items do not
        // matter; texts are trimmed first.
        assertEquals(titles, rows(menu()!!).take(titles.size).map { it.text.trim() })
        rows(menu()!!).first { it.text.trim() == "Solar Lights" }.performClick()
        assertEquals(ProductListScreen::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Tapping the row is expected to save the category id 6 and the product_cat slug.
        assertEquals("6", prefs.getString(Constants.itemId))
        assertEquals("product_cat", prefs.getString(Constants.slug))
    }

    @Test
    fun theWebViewItemLoadsTheUrlOfItsBundleAndHidesWhatItsSettingsHide() {
        val webView = open(home(outlet = true).get(), R.id.action_category).findViewById<WebView>(R.id.webview)

        assertEquals("http://127.0.0.1:8089/about-us/", shadowOf(webView).lastLoadedUrl)
        // Robolectric's WebView loads nothing and fires no callbacks, so the test calls the
        // client's onPageFinished itself to make it run its script; the failure message below is
        // the script itself.
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        val script = shadowOf(webView).lastEvaluatedJavascript
        // One selector of each kind: an id, a class name and two tag names that the store's
        // settings hide.
        assertTrue(script, script.contains("getElementById('sale-banner')") && script.contains("getElementsByClassName('newsletter')") &&
            script.contains("querySelectorAll('header')") && script.contains("querySelectorAll('footer')"))
    }

    @Test
    fun chatShowsTheChatPageItsItemNames() {
        val webView = open(home(outlet = true).get(), R.id.action_cart).findViewById<WebView>(R.id.webview)

        assertEquals("http://127.0.0.1:8089/contact/", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun settingsHideTheLanguageWhileTheAddOnIsUnpaidAndShowTheStoresTerms() {
        val activity = home().get()
        val settings = open(activity, R.id.action_account)

        // With the language add-on unpaid in the default store, the language row is gone.
        assertEquals(View.GONE, settings.findViewById<View>(R.id.settingsLanguage).visibility)
        settings.findViewById<View>(R.id.settingsTerms).performClick()
        // Built from the recorded intent so its extras reach the terms screen.
        val terms = Robolectric.buildActivity(Portal_TermsAndCondition::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("http://127.0.0.1:8089/terms-and-conditions/", shadowOf(terms.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun aChosenLanguageIsStoredAndTheHomeStartsAgainInIt() {
        val home = home()
        // Turns the language add-on on in the saved store and writes it back, so settings show the
        // language row; each !! needs that part of the store present.
        val store = prefs.selectedNewStore!!
        store.theme!!.subscription_add_ons!!.language_support_feature!!.status = 1
        prefs.selectedNewStore = store
        open(home.get(), R.id.action_account).findViewById<View>(R.id.settingsLanguage).performClick()
        val languages = Robolectric.buildActivity(CustomerMultilanguageActivity::class.java, shadowOf(home.get()).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val list = languages.get().supportFragmentManager.findFragmentById(R.id.containerMultiLanguage)!!.requireView()
        // The current language's row ends in two spaces and a check mark, removed before
        // comparing.
        assertEquals(listOf("English (United States)", "Français (France)", "Español (España)"), rows(list).map { it.text.toString().removeSuffix("  ✓") })
        rows(list)[1].performClick()
        // Tapping the second row (French) stores fr-FR and closes the picker.
        assertEquals("fr-FR", prefs.getString(Constants.languageCode))
        assertTrue(languages.get().isFinishing)

        // A restart makes the home finish and start itself again; the new instance, built from
        // that intent, takes the stored language's locale.
        home.pause().stop().restart()
        assertTrue(home.get().isFinishing)
        val again = Robolectric.buildActivity(NewMainActivity::class.java, shadowOf(home.get()).nextStartedActivity).setup().get()
        assertEquals("fr", again.resources.configuration.locales[0].language)
    }
}
