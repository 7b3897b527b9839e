/*
 * Starts the local store server and the app's launcher activity under Robolectric, lets the app
 * run for five seconds, then writes a PNG of the screen and prints its visible texts. Native
 * graphics mode makes draw() render real pixels.
 */
package co.solnoro

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README), not part of the test run: the stand-in server and the app's launcher activity
 * under Robolectric as its host; after the app has loaded, a PNG of the screen and the texts it shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        TestServer.start()
        // With -Dstart.log set, Log output goes to standard out.
        if (System.getProperty("start.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(launcher, launch).setup()
        val end = System.currentTimeMillis() + 5_000
        // The condition turns true only after five seconds, so waitFor just idles the main looper
        // every 20 ms until then, well under its 30 s limit.
        TestServer.waitFor { System.currentTimeMillis() > end }

        val root = controller.get().window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The start.png property names the file; otherwise target/start-screen.png under the
        // working directory, with its folders created.
        val png = File(System.getProperty("start.png") ?: "target/start-screen.png").absoluteFile
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: $png")
        println("Texts shown:")
        texts(root).forEach { println("  $it") }
    }

    private fun texts(view: View): List<String> = when {
        // isShown is checked first, so a hidden group drops all its children; blank texts are left
        // out.
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
