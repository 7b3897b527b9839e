package co.solnoro.Utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.net.ConnectivityManager
import android.util.Patterns
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale

object Helper {
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    /**
     * A colour that Color.parseColor accepts: the given one, with "#" added where missing and
     * "#RGB" widened to "#RRGGBB"; a colour name as given; otherwise black.
     */
    fun colorcodeverify(colour: String?): String {
        val c = colour.orEmpty().trim().removePrefix("#")
        val hex = "#" + if (c.length == 3) c.map { "$it$it" }.joinToString("") else c
        for (s in arrayOf(hex, c)) {
            try {
                Color.parseColor(s)
                return s
            } catch (e: Exception) {
            }
        }
        return "#000000"
    }

    /** The Gson that reads the given model from the older API's replies. */
    fun getGson(model: Class<*>): Gson = Gson()

    fun closeKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun getPixelsForDp(resources: Resources, dp: Int): Int = Math.round(dp * resources.displayMetrics.density)

    fun isValidEmailCom(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** True when the permission is held; otherwise asks for it (the answer comes to onRequestPermissionsResult). */
    fun verifyPermission(permission: String, activity: Activity, requestCode: Int): Boolean {
        if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) return true
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
        return false
    }

    /** "2024-05-02 14:20:00" as "02 May 2024"; a date in another form is shown as given. */
    fun ChangeDateToString(date: String): String = try {
        SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(date)!!)
    } catch (e: Exception) {
        date
    }
}
