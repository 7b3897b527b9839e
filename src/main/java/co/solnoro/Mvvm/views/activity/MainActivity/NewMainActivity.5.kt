package co.solnoro.Mvvm.views.activity.MainActivity

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.TextView
import co.solnoro.Mvvm.model.response.PortalResponseModel.BaseStyle
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.utils.Utils
import co.solnoro.Mvvm.utils.wacApp
import co.solnoro.Utils.Helper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NewMainActivity : Hilt_NewMainActivity(), BottomNavigationView.OnNavigationItemSelectedListener {

    private var navigationView: BottomNavigationView? = null
    private var baseStyle: BaseStyle? = null

    private var navigation_line: TextView? = null
    private var _webview_navigation: WebView? = null
    private var _floatingMyApps: FloatingActionButton? = null

    // Applies the selected store's theme colours to the bottom navigation, its divider line
    // and the status bar, and shows the "my apps" button only in demo mode.
    private fun setUiColor() {
        try {
            // A missing store or theme throws here. The outer catch then skips all colouring,
            // including the status bar, but the demo check below still runs.
            baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style

            try {
                // An empty portal_data means plain colour strings are used. Otherwise the web view
                // paints the background from portal_data, and the line and text colours come from
                // the colour objects. A null anywhere in this chain throws and falls through to
                // the plain-colour fallback below.
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_bg_colour_object!!.portal_data!!.isEmpty()) {
                    // Each state set pairs by index with an entry in colors: index 0 is unchecked
                    // and index 1 is checked.
                    val states = arrayOf(
                        intArrayOf(-android.R.attr.state_checked), // unchecked
                        intArrayOf(android.R.attr.state_checked)  // checked
                    )

                    val colors = intArrayOf(
                        Color.parseColor(
                            Helper.colorcodeverify(
                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_icon_and_text_colour)),

                        Color.parseColor(
                            Helper.colorcodeverify(
                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_item_colour))
                    )

                    val myList = ColorStateList(states, colors)
                    navigationView!!.itemIconTintList = myList
                    navigationView!!.itemTextColor = myList

                    navigationView!!.setBackgroundColor(
                        Color.parseColor(Helper.colorcodeverify(
                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_bg_colour)))
                    navigation_line!!.setBackgroundColor(
                        Color.parseColor(Helper.colorcodeverify(
                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_border_colour)))
                }
                else {
                    // Clearing the tint lets the icons show their own colours in this branch. Only
                    // the text gets a ColorStateList, further down.
                    navigationView!!.itemIconTintList = null

                    _webview_navigation!!.visibility = View.VISIBLE
                    // portal_data is placed as-is as the CSS background value of the web view
                    // body.
                    val setsr = "<body style=\"background:" + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_bg_colour_object!!.portal_data!! + ";</body>"
                    val finalcolor = "<html><body>" + setsr + "<p style=\"color:green;\"></p>\n</body></html>"
                    _webview_navigation!!.loadDataWithBaseURL("", finalcolor, "text/html", "UTF-8", null)

                    // The first colour's alpha is scaled to a whole percentage. For example, alpha
                    // 0.5 gives "50" and 1 gives "100". That string goes through
                    // Utils.ChangeAlphavalue and is put in front of the hex with '#' removed, so
                    // "#FF0000" contributes "FF0000".
                    val per3 = String.format("%.0f",NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_border_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble()/1.0 * 100)
                    val finalresultcolor = Utils.ChangeAlphavalue(per3.toString()) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_border_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#","")

                    navigation_line!!.setBackgroundColor(
                        Color.parseColor(Helper.colorcodeverify(finalresultcolor)))

                    // If the text colour objects are missing, only the text colours are left
                    // unchanged. The web view background and divider line set above stay applied.
                    try {

                        val per = String.format("%.0f",NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_text_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble()/1.0 * 100)
                        val finalone = Utils.ChangeAlphavalue(per.toString()) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_text_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#","")
                        Log.e("selectedcolor","2")
                        val per4 = String.format("%.0f",NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_text_colour_object!!.app_data!!.colors!!.get(0).alpha.toString().toDouble()/1.0 * 100)
                        val finalsecond = Utils.ChangeAlphavalue(per4.toString()) + NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_text_colour_object!!.app_data!!.colors!!.get(0).hex!!.replace("#","")

                        val states = arrayOf(
                            intArrayOf(-android.R.attr.state_checked), // unchecked
                            intArrayOf(android.R.attr.state_checked)  // checked
                        )

                        val colors = intArrayOf(
                            Color.parseColor(Helper.colorcodeverify(finalone)),

                            Color.parseColor(Helper.colorcodeverify(finalsecond))
                        )

                        val myList = ColorStateList(states, colors)
                        Log.e("selectedcolor", "$finalone//$finalsecond")

                        // The same ColorStateList is not applied to the icon tint, which stays
                        // null.
                        navigationView!!.itemTextColor = myList
                    } catch (e: Exception) {
                        Log.e("selectedcolor", "1")
                    }

                    }

            }
            catch (e: Exception) {
                // The fallback repeats the plain-colour branch. If that also fails, the navigation
                // keeps whatever colours it already had.
                try {

                    val states = arrayOf(
                        intArrayOf(-android.R.attr.state_checked), // unchecked
                        intArrayOf(android.R.attr.state_checked)  // checked
                    )

                    val colors = intArrayOf(
                        Color.parseColor(
                            Helper.colorcodeverify(
                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_icon_and_text_colour)),

                        Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_item_colour))
                    )

                    val myList = ColorStateList(states, colors)
                    navigationView!!.itemIconTintList = myList
                    navigationView!!.itemTextColor = myList

                    navigationView!!.setBackgroundColor(
                        Color.parseColor(Helper.colorcodeverify(
                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_bg_colour)))
                    navigation_line!!.setBackgroundColor(
                        Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_border_colour)))
                }  catch (e: java.lang.Exception) {

                }
            }

            window
            // The status bar is made transparent after the window flags and system UI visibility
            // are set. A failure here is only printed and does not stop the demo check.
            try {
                val window: Window = window
                window.clearFlags(67108864)
                window.addFlags(Int.MIN_VALUE)
                window.decorView.systemUiVisibility = 1024
                window.statusBarColor = Color.TRANSPARENT
            }
            catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
    }
        catch (e:Exception) {

        }
        // ===============================  CHECK DEMO FLOW  =========================
        try {
            // The "my apps" button is shown only when wacApp.IS_DEMO is set, and is hidden
            // otherwise or on any error.
            if (wacApp.IS_DEMO) {
                _floatingMyApps!!.visibility = View.VISIBLE
            } else {
                _floatingMyApps!!.visibility = View.GONE
            }
        } catch (e: Exception) {
            _floatingMyApps!!.visibility = View.GONE
        }
    }
}
