package se.ixvalor.coop.feature.profilenavigation.externalengineeringmode

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.di.network.EnvironmentPresets
import app.ixradex.ActivityComponentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import testsupport.BackendRule

/**
 * Job 75: the engineering mode lists the environment presets and the URL groups with their active URL (the
 * app runs against the backend stand-in, whose URLs are custom rows of the environment table); choosing a preset
 * and saving re-points the services at it.
 */
@RunWith(RobolectricTestRunner::class)
class ExternalElroLinActivityTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The backend stand-in's URL of [type], as the app was pointed at it. */
    private fun backendUrl(type: String): String =
        System.getProperty("coop.environment.urls")!!.split(',').first { it.startsWith("$type=") }.substringAfter('=')

    private fun openEngineeringMode() =
        Robolectric.buildActivity(ExternalElroLinActivity::class.java, Intent(MainRun.context, ExternalElroLinActivity::class.java))

    @Test
    fun choosingAPresetAndSavingRePointsTheServices() {
        MainRun.launch()
        // Driven up to started: this build's flags close the screen as it resumes (see the test below).
        val activity = openEngineeringMode().create().start().postCreate(null).get()
        val list = activity.findViewById<ViewGroup>(R.id.environments_layout)
        val occLabel = activity.getString(R.string.external_engineering_mode_environment_occ)
        BackendRule.idleUntil { occLabel in texts(list) }

        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("Default miljöer", "APIM", "Övrigt", occLabel)))
        assertTrue(texts(list).toString(), "[STAGE] ${backendUrl("OCC")}" in texts(list))

        activity.findViewById<View>(R.id.default_environment_dev).performClick()
        assertTrue(texts(list).toString(), "[DEV] ${EnvironmentPresets.dev.occUrl.url}" in texts(list))
        activity.findViewById<View>(R.id.save_environments_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val environmentProvider = ActivityComponentProvider[MainRun.context].getEnvironmentProvider()
        BackendRule.idleUntil { environmentProvider.getEnvironment().occUrl == EnvironmentPresets.dev.occUrl }
        assertEquals(EnvironmentPresets.dev.occUrl, environmentProvider.getEnvironment().occUrl)
        assertEquals(EnvironmentPresets.dev.mobileApiUrl, environmentProvider.getEnvironment().mobileApiUrl)
        assertEquals("DEV", ActivityComponentProvider[MainRun.context].getAppPreferences().environmentType)
    }

    @Test
    fun thisBuildClosesTheScreenAsItResumes() {
        MainRun.launch()
        val controller = openEngineeringMode().setup()

        assertTrue(controller.get().isFinishing)
        controller.destroy()
    }
}
