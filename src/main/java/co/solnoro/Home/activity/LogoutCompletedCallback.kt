/*
 * Once a Graph request completes, logs out of Facebook and signs out of Firebase, whatever the
 * response holds.
 */
package co.solnoro.Home.activity

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth

internal object LogoutCompletedCallback : GraphRequest.Callback
{
    override fun onCompleted(response: GraphResponse)
    {
        LoginManager.getInstance().logOut()
        FirebaseAuth.getInstance().signOut()
    }
}
