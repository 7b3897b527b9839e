package co.solnoro.Mvvm.utils

import android.webkit.CookieManager

import co.solnoro.Mvvm.model.response.UserDetails.CustomerUserDetailsModel
import co.solnoro.Mvvm.services.AmsServices
import co.solnoro.Utils.Network.API
import co.solnoro.constants.Constants.IS_GUEST
import co.solnoro.constants.Constants.LOGIN_SESSION

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The signed-in customer, in the preferences that the older screens read too ("user_id", LOGIN_SESSION, IS_GUEST),
 * with the name and e-mail the account screen shows. Signing in also gives the shop's website (the web views) the
 * customer's sign-in cookie from the store.
 */
object CustomerSession {
    private val prefs get() = NewSharedPreference.getInstance()

    /** The signed-in customer's id; null when signed out. */
    val userId: String? get() = prefs.getString("user_id")?.ifEmpty { null }

    fun signIn(user: CustomerUserDetailsModel) {
        prefs.putString("user_id", user.id.toString())
        prefs.putString("user_name", "${user.first_name.orEmpty()} ${user.last_name.orEmpty()}".trim().ifEmpty { user.username.orEmpty() })
        prefs.putString("user_email", user.email.orEmpty())
        prefs.putBoolean(LOGIN_SESSION, true)
        prefs.putBoolean(IS_GUEST, false)
        AmsServices().getAuthCookies(prefs.getString(Constants.getUserAuthApi) + "?user_id=" + user.id)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ CookieManager.getInstance().setCookie(API.getInstance().API_PAYMENT_URL, it.cookie_name + "=" + it.cookie) }, {})
    }

    fun signOut() {
        for (key in listOf("user_id", "user_name", "user_email")) prefs.putString(key, "")
        prefs.putBoolean(LOGIN_SESSION, false)
        prefs.putBoolean(IS_GUEST, true)
        CookieManager.getInstance().removeAllCookies(null)
    }
}
