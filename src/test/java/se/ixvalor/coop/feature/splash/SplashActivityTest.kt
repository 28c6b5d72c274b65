package se.ixvalor.coop.feature.splash

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.ixvalor.coop.CoopApplication
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.coop.feature.main.MainRun

/**
 * Start and splash: the application from the manifest builds its component, the splash
 * waits for remote config and then opens the main screen with the deep link it was started with.
 */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @Test
    fun splashOpensTheMainScreenWithTheDeepLinkAndFinishes() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val deepLink = Uri.parse("app://shop.example/recept")

        // Not made visible: the splash holds its first frame until it finishes (as AppStart runs it).
        val splash = Robolectric.buildActivity(
            SplashActivity::class.java,
            Intent(app, SplashActivity::class.java).setData(deepLink)
        ).create().start().resume().get()
        MainRun.settle()

        assertTrue(app is CoopApplication)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals(deepLink, next.data)
        assertTrue(splash.isFinishing)
    }
}
