package co.solnoro.Utils

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager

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
}
