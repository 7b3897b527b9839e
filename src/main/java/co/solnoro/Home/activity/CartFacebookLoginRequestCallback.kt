package co.solnoro.Home.activity

import android.util.Log

import com.facebook.GraphRequest
import com.facebook.GraphResponse

import org.json.JSONObject

/**
 * Passes the Graph API profile data of a logged-in user to the cart activity.
 */
class CartFacebookLoginRequestCallback(
    val callback: CartFacebookLoginCallback
) : GraphRequest.GraphJSONObjectCallback {

    /**
     * Runs when the login profile request finishes; the raw profile JSON is logged before the
     * activity reads it.
     */
    override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
        Log.e("SIGNUP_FACEBOOK", obj.toString())
        callback.activity.getfacebookProfileInfo(obj)
    }
}
