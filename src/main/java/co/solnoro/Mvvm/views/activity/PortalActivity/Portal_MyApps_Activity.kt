/*
 * Shows the signed-in portal user's apps by feeding the paging flow from MyAppsPaggingViewModel
 * into MyAppsListAdapter, which reports taps back through PortalAppListClick. Sign-out sends the
 * stored portal token to the server. Only after the call succeeds does it clear the session flag
 * and token and return to the login screen. Picking an app writes that app's client id and secret
 * to shared preferences and resets the selected store and two status keys. It then restarts the
 * home screen in a new task.
 */
package co.solnoro.Mvvm.views.activity.PortalActivity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.solnoro.Mvvm.adapter.PortalAdapter.MyAppsListAdapter
import co.solnoro.Mvvm.presenter.PortalAppListClick
import co.solnoro.Mvvm.services.AmsServices
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.viewmodel.MyAppsPaggingViewModel
import co.solnoro.Mvvm.views.activity.MainActivity.NewMainActivity
import co.solnoro.Mvvm.views.fragment.storeCall
import co.solnoro.Mvvm.views.fragment.toast
import co.solnoro.R

import com.google.gson.JsonObject

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** The portal user's apps, 20 a page: choosing one opens its store in the home screen; sign-out ends the session. */
@AndroidEntryPoint(AppCompatActivity::class)
class Portal_MyApps_Activity : Hilt_Portal_MyApps_Activity(), PortalAppListClick {
    private val viewModel: MyAppsPaggingViewModel by viewModels()
    private val prefs get() = NewSharedPreference.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_portal_my_apps)
        setTitle(R.string.my_apps)
        val adapter = MyAppsListAdapter(this)
        val list = findViewById<RecyclerView>(R.id.appsList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // collectLatest drops any unfinished submit when a newer PagingData arrives.
        // lifecycleScope cancels the collection when the activity is destroyed.
        lifecycleScope.launch { viewModel.getAllApps.collectLatest(adapter::submitData) }
        findViewById<View>(R.id.portalLogout).setOnClickListener {
            // The token is read when the button is tapped. The session is cleared only in the
            // success callback, so a failed logout leaves the user signed in with the stored
            // token.
            storeCall(AmsServices().portalLogout(JsonObject().apply { addProperty("token", prefs.getString(Constants.PORTAL_TOKEN)) })) {
                toast(it.message)
                prefs.putBoolean(Constants.IS_PORTAL_SESSION, false)
                prefs.putString(Constants.PORTAL_TOKEN, null)
                startActivity(Intent(this, Portal_Login_Activity::class.java))
                finish()
            }
        }
    }

    /** The chosen app's store: the home screen starts afresh with it and loads its configuration, as on a first start. */
    override fun _portalAppListClickListner(clientId: String, clientScret: String, appName: String) {
        // All keys are written before startActivity, so the new home screen finds the chosen app's
        // credentials already in place.
        prefs.putString(Constants.AMS_CLIENT_ID, clientId)
        prefs.putString(Constants.AMS_CLIENT_SECRET, clientScret)
        // The previous store selection is cleared, and both status keys go back to "0" along with
        // it.
        prefs.setSelectedNewStore(null)
        prefs.putString("isDefaultHitStatus", "0")
        prefs.putString("ApiHitStatus", "0")
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, including an
        // earlier home screen, so Back cannot lead to the previous store.
        startActivity(Intent(this, NewMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }
}
