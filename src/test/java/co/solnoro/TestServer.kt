package co.solnoro

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storeserver.StoreServer
import java.net.URI

/** The stand-in store server on the port that the app's setting names, started once for the test run. */
object TestServer {
    private var server: StoreServer? = null

    fun start() {
        if (server != null) return
        val url = RuntimeEnvironment.getApplication().getString(R.string.store_server_url)
        server = StoreServer.start(URI(url).port)
        Runtime.getRuntime().addShutdownHook(Thread { server?.stop() })
    }

    /** Runs the main looper until [done] holds (the app's calls answer on other threads), for at most 30 s. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
