package co.solnoro.Mvvm.utils

import android.app.Activity

object Utils {
    /** An opacity in percent ("0".."100") as the "#AA" prefix of an #AARRGGBB colour; "#FF" if unreadable. */
    fun ChangeAlphavalue(percent: String): String {
        val p = (percent.trim().toDoubleOrNull() ?: 100.0).coerceIn(0.0, 100.0)
        return "#" + String.format("%02X", Math.round(p * 2.55))
    }

    fun getScreenHeight(activity: Activity): Int = activity.resources.displayMetrics.heightPixels
}
