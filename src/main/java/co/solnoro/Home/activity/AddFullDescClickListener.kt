package co.solnoro.Home.activity

import android.view.View

/**
 * Click listener for the full description that consumes the click without any action.
 */
internal object AddFullDescClickListener : View.OnClickListener {
    /**
     * Left empty on purpose. Registering it makes the view clickable, so the click ends here.
     */
    override fun onClick(v: View?) {
    }
}
