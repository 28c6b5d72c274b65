package testsupport

import android.os.Looper
import backend.Backend
import org.robolectric.Shadows.shadowOf

/**
 * Starts the backend stand-in and points the app's environment settings at it, the way the README's
 * start command does; [stop] ends it.
 */
object BackendRule {
    private var backend: Backend? = null

    fun start(): Backend {
        val server = Backend.start(0)
        backend = server
        pointAt(server, restart = false)
        return server
    }

    /**
     * Points the app's environment settings at [server] and lets Compose's main dispatcher run again after earlier tests
     * ([ComposeMainDispatcher]; not from @BeforeClass, where Robolectric has no main looper or display yet); call before
     * the application starts.
     */
    fun pointAt(server: Backend, restart: Boolean = true) {
        if (restart) ComposeMainDispatcher.restart()
        System.setProperty("backend.url", server.baseUrl())
        System.setProperty("coop.firebasehosting.url", server.url("FIREBASE_HOSTING"))
        System.setProperty(
            "coop.environment.urls",
            listOf("IDENTITY_SERVER", "MOBILE_API", "STORES", "OCC", "DKE", "DKE_CATEGORY", "SHOPPING_LIST", "DIGITAL",
                "EXTERNAL", "EXTERNAL_OFFERS", "EXTERNAL_RECIPE").joinToString(",") { "$it=${server.url(it)}" }
        )
    }

    fun stop() {
        backend?.stop()
        backend = null
    }

    /** Runs the main looper until [done] holds (work on background schedulers posts back to it). */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done() || System.currentTimeMillis() > end) return
            Thread.sleep(20)
        }
    }
}
