/*
 * Shows the profile fragment in ContainerProfile, colors the status bar from the selected store's
 * theme, and receives the results of NetworkCall requests. nc is created on first use, with this
 * activity passed as both of its arguments. For each request, getAPIB builds the Ion request: it
 * takes the HTTP method and the endpoint, appends the signed-in user's id and sets a timeout. A
 * success signs the session out, revokes Facebook permissions when a Facebook token exists, shows
 * the server's message and closes the screen. A failure only shows the message.
 */
package co.solnoro.Mvvm.views.activity.MyProfile

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import co.solnoro.Mvvm.model.response.PortalResponseModel.BaseStyle
import co.solnoro.Mvvm.model.response.PortalResponseModel.DataStore
import co.solnoro.Mvvm.model.response.PortalResponseModel.Theme
import co.solnoro.Mvvm.utils.CustomerSession
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.fragment.CustomerMyProfileFragment
import co.solnoro.R
import co.solnoro.Utils.Helper
import co.solnoro.Utils.Network.API
import co.solnoro.Utils.Network.NetworkCall
import co.solnoro.Home.activity.LogoutCompletedCallback

import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.google.gson.JsonObject
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.builder.Builders

import org.json.JSONArray
import org.json.JSONObject

/**
 * Hosts the profile fragment and sets the status bar from the selected store's theme. The profile's sign-out
 * (LogoutButtonClickListener and its dialog listeners) asks in deleteDialog and calls the store's logout through nc.
 */
class CustomerMyProfileActivity : AppCompatActivity(), NetworkCall.MyNetworkCallBack {
    var mFragment: Fragment? = null
    var deleteDialog: AlertDialog? = null
    val nc by lazy { NetworkCall(this, this) }
    var api: API? = API.getInstance()

    private fun getFragment(): Fragment {
        return CustomerMyProfileFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_my_profile)
        mFragment = getFragment()
        // The committed fragment is the only back-stack entry, so onBackPressed sees a count of 1
        // and finishes instead of popping to an empty container.
        supportFragmentManager.beginTransaction().replace(R.id.ContainerProfile, CustomerMyProfileFragment.newInstance(), "MyProfile")
                .addToBackStack("MyProfile").commit()

        try{
            // A null store or theme throws here, and the empty catch leaves the default status
            // bar; so does a color string that Color.parseColor rejects.
            val dataStore: DataStore = NewSharedPreference.getInstance().selectedNewStore!!
            val theme: Theme = dataStore.theme!!
            baseStyle = theme.base_style
            // statusBarColor only takes effect when the window draws system bar backgrounds and
            // the status bar is not translucent, hence these two flag changes first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
        }catch (e: Exception){

        }


    }

    /**
     * With one entry left, popping would leave the container blank, so the activity closes
     * instead; deeper stacks pop normally.
     */
    override fun onBackPressed() {
        val mfragmentManager = supportFragmentManager
        if (mfragmentManager.backStackEntryCount == 1) finish() else super.onBackPressed()
    }

    private var baseStyle: BaseStyle? = null

    /**
     * The user id goes into the query string; for example, apitype "logout" and user id 42 give
     * "logout?user_id=42". The timeout is 15000 ms, i.e. 15 seconds.
     */
    override fun getAPIB(apitype: String, method: String, apiRequest: JsonObject): Builders.Any.B? =
        Ion.with(this).load(method, apitype + "?user_id=" + CustomerSession.userId).setTimeout(15000)

    /** Signed out at the store: here too, and at Facebook where the customer came from there; the profile closes. */
    override fun SuccessCallBack(json: JSONObject, apitype: String, method: String, jsonArray: JSONArray, apiRequest: JsonObject) {
        CustomerSession.signOut()
        // The isInitialized check comes first so the token is read only once the Facebook SDK is
        // set up; without a current token there is nothing to revoke.
        if (FacebookSdk.isInitialized() && AccessToken.getCurrentAccessToken() != null) {
            // A DELETE on /me/permissions revokes the app's Graph API permissions;
            // LogoutCompletedCallback runs when that async call returns.
            GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, LogoutCompletedCallback).executeAsync()
        }
        // optString does not throw when the response has no "message" key.
        Toast.makeText(this, json.optString("message"), Toast.LENGTH_LONG).show()
        finish()
    }

    /**
     * Used for any failed request; the screen stays open.
     */
    override fun ErrorCallBack(message: String, apitype: String) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}
