/*
 * Exercises the main screen's bottom tabs, the in-app update progress bar, the service-status
 * banner and the campaign dialog. setUp resets the backend before each test and every test
 * launches through MainRun. tearDown destroys the activities and sets remote config back to an
 * empty map, so overrides such as the campaign settings do not reach the next test. Overrides are
 * set before the launch, because launch fetches remote config before the activity is built.
 */
package se.ixvalor.coop.feature.main

import android.content.Intent
import android.view.View
import android.widget.TextView
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import testsupport.BackendRule
import testsupport.Screens
import app.detail.DeepLinkNavFragment
import com.google.android.play.core.install.model.InstallStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun.currentRoot
import se.ixvalor.coop.feature.main.MainRun.selectedTab

/** The main screen's bottom navigation shows the tapped tab's root; its service-status banner opens on a tap. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() {
        MainRun.closeAll()
        Screens.remoteConfig(emptyMap())
    }

    @Test
    fun tappingTheProfileTabShowsItsRoot() {
        val activity = MainRun.launch()

        // Clicks the menu item's view, then settles so the fragment transaction runs before the
        // root is checked.
        activity.findViewById<View>(R.id.menu_main_profile).performClick()
        MainRun.settle()

        assertEquals(R.id.menu_main_profile, activity.selectedTab())
        assertTrue(activity.currentRoot() is DeepLinkNavFragment)
    }

    @Test
    fun anUpdateDownloadShowsItsProgressAfterTheAppComesBack() {
        // Play's update library keeps its manager, and the context that its listener's receiver is
        // registered on, in a static field from the first app of the run; cleared, this app makes its own.
        Class.forName("com.google.android.play.core.appupdate.zzb").getDeclaredField("zza").apply { isAccessible = true }.set(null, null)
        val activity = MainRun.launch()
        // The screen leaves the foreground and returns before the broadcast, the case the test's
        // name describes.
        MainRun.controllerOf(activity).pause().stop().restart().resume()
        MainRun.settle()

        // Play's update service reports that the update's download is under way.
        MainRun.context.sendBroadcast(Intent("com.google.android.play.core.install.ACTION_INSTALL_STATUS")
            .putExtra("package.name", MainRun.context.packageName).putExtra("install.status", InstallStatus.DOWNLOADING))
        // Lets the broadcast's work on the main looper run before the bar's visibility is read.
        MainRun.settle()

        assertTrue(activity.findViewById<View>(R.id.app_update_progress_bar).isShown)
    }

    @Test
    fun theServiceStatusBannerShowsItsMessageWhenTapped() {
        // The stand-in's announcement (config.json): "Välkommen", "Det här är testmiljöns meddelande."
        val activity = MainRun.launch()
        val banner = activity.findViewById<View>(R.id.service_status_layout)
        val message = activity.findViewById<TextView>(R.id.service_status_description)
        // The banner shows once the announcement has loaded, so it is polled; the description
        // stays hidden until the tap.
        BackendRule.idleUntil { banner.isShown }

        assertEquals("Välkommen", activity.findViewById<TextView>(R.id.service_status_title).text.toString())
        assertFalse(message.isShown)

        // performClick runs the listener at once, and the description is asserted right after it
        // without settling.
        banner.performClick()

        assertTrue(message.isShown)
        assertEquals("Det här är testmiljöns meddelande.", message.text.toString())
    }

    @Test
    fun theCampaignDialogShowsItsPagesAndTheLastOneOpensItsLink() {
        // Two pages: the first page's positive button moves on, and the second carries a deepLink
        // to the recipes.
        Screens.remoteConfig(mapOf("campaign_dialog_enabled" to "true", "campaign_dialog_content" to """{"version": 1, "pages": [
            {"title": "Nytt i appen", "subtitle": "Spara dina recept", "buttonText": "Nästa"},
            {"title": "Veckans recept", "subtitle": "Laga något gott", "buttonText": "Visa recept", "deepLink": "app://shop.example/recept"}]}"""))
        val activity = MainRun.launch()
        val first = ShadowDialog.getLatestDialog() as AlertDialog
        // Screens.texts collects the texts under the dialog's decor view; both the title and the
        // subtitle must be among them.
        assertTrue(listOf("Nytt i appen", "Spara dina recept").all { it in Screens.texts(first.window!!.decorView) })

        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        MainRun.settle()
        val second = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(listOf("Veckans recept", "Laga något gott").all { it in Screens.texts(second.window!!.decorView) })
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        MainRun.settle()

        // Following the last page's link switches the bottom navigation to the recipes tab.
        assertEquals(R.id.menu_main_recipes, activity.selectedTab())
    }
}
