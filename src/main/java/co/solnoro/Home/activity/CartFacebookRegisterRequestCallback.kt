package co.solnoro.Home.activity

import android.util.Log

import com.facebook.GraphRequest
import com.facebook.GraphResponse

import org.json.JSONObject

/**
 * Passes the Graph API profile data of a registering user to the cart activity.
 */
class CartFacebookRegisterRequestCallback(
    val callback: CartFacebookRegisterCallback
) : GraphRequest.GraphJSONObjectCallback {

    /**
     * Runs when the sign-up profile request finishes; the profile goes to the register handler,
     * not the login one.
     */
    override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
        Log.e("SIGNUP_FACEBOOK", obj.toString())
        callback.activity.getfacebookProfileInfoRegister(obj)
    }
}
