package se.ixvalor.coop

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 1, start: the application from the manifest builds the app's real component in onCreate, and
 * the listeners it tells about foreground changes come from that graph.
 */
@RunWith(RobolectricTestRunner::class)
class CoopApplicationTest {

    companion object {
        private var backend: Backend? = null

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            val server = Backend.start(0)
            backend = server
            System.setProperty(
                "coop.environment.urls",
                listOf("IDENTITY_SERVER", "MOBILE_API", "STORES", "OCC", "DKE", "DKE_CATEGORY", "SHOPPING_LIST", "DIGITAL",
                    "EXTERNAL", "EXTERNAL_OFFERS", "EXTERNAL_RECIPE").joinToString(",") { "$it=${server.url(it)}" }
            )
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            System.clearProperty("coop.environment.urls")
            backend?.stop()
        }
    }

    @Test
    fun applicationBuildsItsComponentAndTellsTheGraphAboutForeground() {
        val app = ApplicationProvider.getApplicationContext<CoopApplication>()

        val component = CoopApplication.fromContext(app)
        val listeners = component.getApplicationListeners()
        listeners.forEach(CoopApplication.ForegroundListener::onForeground)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(listeners.any { it === component.getStoreRepository() })
        assertTrue(listeners.any { it === component.getAnalyticsTracker() })
    }
}
