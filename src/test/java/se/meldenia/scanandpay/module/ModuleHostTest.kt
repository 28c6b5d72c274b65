package se.meldenia.scanandpay.module

import android.app.Application
import android.view.WindowManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 76: the module's host starts from module_options, builds its component and shows its graph. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModuleHostTest {
    private val run = SnpRun()

    @After
    fun tearDown() = run.close()

    @Test
    fun aFirstStartOpensTheGuideOnTheModulesGraph() {
        run.launch(BuildFlavor.Test)

        assertEquals(R.id.guideFragment, run.destination)
        assertTrue(run.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        assertEquals("Test", run.activity.preferenceUtil.getLastBuildFlavor())
    }
}
