/*
 * Glide target that, once a bitmap finishes loading, shows it as the icon of the given menu item.
 */
package co.solnoro.Mvvm.views.activity.MainActivity

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.MenuItem

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class MenuIconTarget(private val menuItem: MenuItem?,
                     private val activity: NewMainActivity
): SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The activity's resources give the drawable its screen density; when the item is null,
        // nothing is updated.
        menuItem?.icon = BitmapDrawable(activity.resources, resource)
    }

}
