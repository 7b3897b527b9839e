/*
 * Singleton click listener whose onClick has an empty body, so clicks do nothing.
 */
package co.solnoro.Home.activity

import android.view.View

internal object NewProductDetailsActivityFullDescClickListener : View.OnClickListener {
    override fun onClick(view: View?) {

    }
}
