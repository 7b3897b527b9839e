package co.solnoro.Mvvm.utils

import android.content.Intent

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import co.solnoro.R

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

/**
 * Google's sign-in from [activity], asking for the account's e-mail and a server auth code for the store's token
 * call; the account goes to [done], a failure's message to [failed]. Without Google Play services on the device the
 * SDK's sign-in screen ends in an error, which goes to [failed].
 */
fun googleSignIn(activity: ComponentActivity, failed: (String?) -> Unit, done: (GoogleSignInAccount) -> Unit) {
    val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
        .requestServerAuthCode(activity.getString(R.string.default_web_client_id)).build()
    var launcher: ActivityResultLauncher<Intent>? = null
    launcher = activity.activityResultRegistry.register("googleSignIn", ActivityResultContracts.StartActivityForResult()) { result ->
        launcher?.unregister()
        try {
            done(GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java))
        } catch (e: ApiException) {
            failed(e.message)
        }
    }
    launcher.launch(GoogleSignIn.getClient(activity, options).signInIntent)
}
