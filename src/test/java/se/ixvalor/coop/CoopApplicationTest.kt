/*
 * Starts the backend once for the class, lets Robolectric create CoopApplication, and reads the
 * component back from the application. It tells each application listener onForeground and checks
 * that the listeners include the component's own store repository and analytics tracker instances.
 */
package se.ixvalor.coop

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.BackendRule

/**
 * Start: the application from the manifest builds the app's real component in onCreate, and
 * the listeners it tells about foreground changes come from that graph.
 */
@RunWith(RobolectricTestRunner::class)
class CoopApplicationTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendRule.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            // Clears this system property before stopping the backend, so it does not carry over
            // to later test classes in the same JVM.
            System.clearProperty("coop.environment.urls")
            BackendRule.stop()
        }
    }

    @Test
    fun applicationBuildsItsComponentAndTellsTheGraphAboutForeground() {
        val app = ApplicationProvider.getApplicationContext<CoopApplication>()

        val component = CoopApplication.fromContext(app)
        val listeners = component.getApplicationListeners()
        listeners.forEach(CoopApplication.ForegroundListener::onForeground)
        // Runs the work queued on the main looper, so anything the foreground listeners posted has
        // finished before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        // These are identity checks: the listeners must be the very instances the component hands
        // out.
        assertTrue(listeners.any { it === component.getStoreRepository() })
        assertTrue(listeners.any { it === component.getAnalyticsTracker() })
    }
}
