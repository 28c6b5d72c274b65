package se.ixvalor.coop.feature.profilenavigation.externalengineeringmode

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.di.network.EnvironmentPresets
import app.ixradex.ActivityComponentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.profilenavigation.externalengineeringmode.evleria.EvleRiaActivity
import testsupport.BackendRule
import testsupport.Screens

/**
 * The engineering mode lists the environment presets and the URL groups with their active URL (the
 * app runs against the backend stand-in, whose URLs are custom rows of the environment table); choosing a preset,
 * or a custom URL added to a group, and saving re-points the services at it.
 */
@RunWith(RobolectricTestRunner::class)
class ExternalElroLinActivityTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    /** The backend stand-in's URL of [type], as the app was pointed at it. */
    private fun backendUrl(type: String): String =
        System.getProperty("coop.environment.urls")!!.split(',').first { it.startsWith("$type=") }.substringAfter('=')

    private fun openEngineeringMode() =
        Robolectric.buildActivity(ExternalElroLinActivity::class.java, Intent(MainRun.context, ExternalElroLinActivity::class.java))

    /** The engineering mode, driven up to started (this build's flags close the screen as it resumes), once its list shows [label]. */
    private fun startEngineeringMode(label: String) = openEngineeringMode().create().start().postCreate(null).also { controller ->
        BackendRule.idleUntil { label in Screens.texts(controller.get().findViewById(R.id.environments_layout)) }
    }

    @Test
    fun choosingAPresetAndSavingRePointsTheServices() {
        val occLabel = MainRun.context.getString(R.string.external_engineering_mode_environment_occ)
        val controller = startEngineeringMode(occLabel)
        val activity = controller.get()
        val list = activity.findViewById<ViewGroup>(R.id.environments_layout)

        assertTrue(Screens.texts(list).containsAll(listOf("Default miljöer", "APIM", "Övrigt", occLabel)))
        assertTrue("[STAGE] ${backendUrl("OCC")}" in Screens.texts(list))

        activity.findViewById<View>(R.id.default_environment_dev).performClick()
        assertTrue("[DEV] ${EnvironmentPresets.dev.occUrl.url}" in Screens.texts(list))
        activity.findViewById<View>(R.id.save_environments_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val environmentProvider = ActivityComponentProvider[MainRun.context].getEnvironmentProvider()
        BackendRule.idleUntil { environmentProvider.getEnvironment().occUrl == EnvironmentPresets.dev.occUrl }
        assertEquals(EnvironmentPresets.dev.occUrl, environmentProvider.getEnvironment().occUrl)
        assertEquals(EnvironmentPresets.dev.mobileApiUrl, environmentProvider.getEnvironment().mobileApiUrl)
        assertEquals("DEV", ActivityComponentProvider[MainRun.context].getAppPreferences().environmentType)
        // Whether the screen then closes rests on the preset's servers, which are not reached from here.
        controller.stop().destroy()
    }

    /** The row of the URL group named [label]. */
    private fun groupRow(list: ViewGroup, label: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.environment_name)?.text?.toString() == label }

    /** Taps the URL group [label] in the engineering mode [activity] and starts the screen it asks for; gives that request and screen. */
    private fun openGroup(activity: Activity, label: String): Pair<Intent, ActivityController<EvleRiaActivity>> {
        groupRow(activity.findViewById(R.id.environments_layout), label).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        return request to Robolectric.buildActivity(EvleRiaActivity::class.java, request).create().start().postCreate(null)
    }

    /** Types [url] into the add-URL dialog and saves it. */
    private fun addUrl(url: String) {
        MainRun.settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.edit_text_url)!!.setText(url)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun aCustomUrlAddedToAGroupIsSavedAndRePointsItsService() {
        val mobileApiLabel = MainRun.context.getString(R.string.external_engineering_mode_environment_mobile_api)
        val controller = startEngineeringMode(mobileApiLabel)
        val activity = controller.get()
        val list = activity.findViewById<ViewGroup>(R.id.environments_layout)

        val (editRequest, editController) = openGroup(activity, mobileApiLabel)
        val edit = editController.get()
        MainRun.settle()
        edit.findViewById<View>(R.id.add_url_button).performClick()
        val customUrl = "http://127.0.0.1:8089/mobile/"
        addUrl(customUrl)
        BackendRule.idleUntil { "[STAGE] $customUrl" in Screens.texts(edit.findViewById(R.id.environments_layout)) }

        // Back hands the group, with the new URL active, to the engineering mode.
        edit.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        shadowOf(activity).receiveResult(editRequest, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        assertTrue("[STAGE] $customUrl" in Screens.texts(list))

        activity.findViewById<View>(R.id.save_environments_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val environmentProvider = ActivityComponentProvider[MainRun.context].getEnvironmentProvider()
        BackendRule.idleUntil { environmentProvider.getEnvironment().mobileApiUrl.url == customUrl }
        assertEquals(customUrl, environmentProvider.getEnvironment().mobileApiUrl.url)
        // The other groups keep the backend stand-in.
        assertEquals(backendUrl("OCC"), environmentProvider.getEnvironment().occUrl.url)
        // The screen closes once the saved environments' session is cleared, after the environment itself changes.
        BackendRule.idleUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        editController.stop().destroy()
        controller.stop().destroy()
    }

    @Test
    fun backWithAnUnsavedPresetAsksBeforeClosing() {
        val controller = startEngineeringMode("Default miljöer")
        val activity = controller.get()
        activity.findViewById<View>(R.id.default_environment_dev).performClick()

        activity.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(activity.isFinishing)
        controller.stop().destroy()
    }

    @Test
    fun aUrlTypedAfterTurningTheAddUrlDialogIsAdded() {
        val mobileApiLabel = MainRun.context.getString(R.string.external_engineering_mode_environment_mobile_api)
        val controller = startEngineeringMode(mobileApiLabel)
        val activity = controller.get()
        val (_, editController) = openGroup(activity, mobileApiLabel)
        editController.get().findViewById<View>(R.id.add_url_button).performClick()
        MainRun.settle()

        editController.recreate()
        val customUrl = "http://127.0.0.1:8089/mobile/"
        addUrl(customUrl)
        val urls = editController.get().findViewById<ViewGroup>(R.id.environments_layout)
        BackendRule.idleUntil { "[STAGE] $customUrl" in Screens.texts(urls) }
        assertTrue("[STAGE] $customUrl" in Screens.texts(urls))
        editController.stop().destroy()
        controller.stop().destroy()
    }

    @Test
    fun thisBuildClosesTheScreenAsItResumes() {
        val controller = openEngineeringMode().setup()

        assertTrue(controller.get().isFinishing)
        controller.destroy()
    }
}
