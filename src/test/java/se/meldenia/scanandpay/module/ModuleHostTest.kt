package se.meldenia.scanandpay.module

import android.view.WindowManager
import app.di.context.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's scan-and-pay tab starts the module's host with module_options; it builds its component and shows its graph. */
@RunWith(RobolectricTestRunner::class)
class ModuleHostTest {
    private val run = SnpRun()

    @After
    fun tearDown() = run.close()

    @Test
    fun theScanAndPayTabOpensTheGuideWithTheAppsEnvironment() {
        // The environment the app's engineering mode keeps for the module.
        AppPreferences(run.context).setSnpEnvironment(BuildFlavor.Test)

        run.launch()

        assertEquals(R.id.guideFragment, run.destination)
        assertTrue(run.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        assertEquals("Test", run.activity.preferenceUtil.getLastBuildFlavor())
    }
}
