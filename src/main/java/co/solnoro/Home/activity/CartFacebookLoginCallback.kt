/*
 * Handles a Facebook login started from the cart screen. On success it saves the token string on
 * the activity, passes the full access token to the activity's login handler, then asks for the
 * user's profile asynchronously. CartFacebookLoginRequestCallback hands that profile back to the
 * activity.
 */
package co.solnoro.Home.activity

import android.os.Bundle
import android.util.Log

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult

/**
 * Stores the Facebook access token after a login and requests the user's profile.
 */
class CartFacebookLoginCallback(
    val activity: CartActivity
) : FacebookCallback<LoginResult?> {

    override fun onSuccess(loginResult: LoginResult?) {
        // Throws if the SDK passes a null result.
        activity.fbAccessToken = loginResult!!.accessToken.token
        Log.e("AccessToken", loginResult.accessToken.toString())
        activity.handleFacebookLoginAccessToken(loginResult.accessToken)
        val request =
            GraphRequest.newMeRequest(loginResult.accessToken,
                CartFacebookLoginRequestCallback(this))
        val parameters = Bundle()
        parameters.putString(
            "fields",
            "id,name,email,gender,birthday,friends{name,id},picture.type(large)"
        )
        request.parameters = parameters
        request.executeAsync()
    }

    override fun onCancel() {
        // Cancel and error only log; the activity is not told.
        Log.e("AccessToken", "")
    }

    override fun onError(error: FacebookException) {
        Log.e("AccessToken", "")
    }
}
