package co.solnoro.Mvvm.utils

import android.os.Bundle

import androidx.activity.result.ActivityResultRegistryOwner

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

import org.json.JSONObject

/**
 * Facebook's login from [owner]; the account's e-mail, first_name and last_name go to [done], a failure's message to
 * [failed]. Without the Facebook app of a store's build, the SDK is not initialised and says so through [failed].
 */
fun facebookSignIn(owner: ActivityResultRegistryOwner, failed: (String?) -> Unit, done: (JSONObject?) -> Unit) {
    val callbackManager = CallbackManager.Factory.create()
    try {
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                val request = GraphRequest.newMeRequest(result.accessToken) { obj, _ -> done(obj) }
                request.parameters = Bundle().apply { putString("fields", "email,first_name,last_name") }
                request.executeAsync()
            }

            override fun onCancel() {}

            override fun onError(error: FacebookException) = failed(error.message)
        })
        LoginManager.getInstance().logInWithReadPermissions(owner, callbackManager, listOf("email", "public_profile"))
    } catch (e: RuntimeException) {
        failed(e.message)
    }
}
