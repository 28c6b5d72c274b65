/*
 * Drives the real main screen through the profile tab to the Compose settings entry, then checks
 * that the settings screen is shown and which entries appear. It also checks that app permissions
 * starts the system's application-details page for this package. MainRun.settle follows each tap
 * so that fragment transactions and navigation finish before the next lookup.
 */
package se.ixvalor.coop.feature.profilenavigation.settings

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.main.MainRun.currentRoot
import testsupport.BackendRule

/** The profile tab's menu opens the settings screen, whose app-permission entry opens the system's page for the app. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = MainRun.pointAtBackend()

    /**
     * Walks from the current root fragment to the NavHostFragment in R.id.container and returns
     * the host's primary navigation fragment; a null at any step yields null instead of throwing.
     */
    private fun MainActivity.profileScreen(): Fragment? =
        (currentRoot()?.childFragmentManager?.findFragmentById(R.id.container) as? NavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment

    @Test
    fun theProfileMenuOpensTheSettingsScreen() {
        val activity = MainRun.launch()
        activity.findViewById<View>(R.id.menu_main_profile).performClick()
        MainRun.settle()
        val settingsLabel = activity.getString(R.string.home_profile_settings)
        // The profile menu is Compose content that appears after the tab switch, so the test waits
        // for a node with the settings label before scrolling to it.
        BackendRule.idleUntil { compose.onAllNodesWithText(settingsLabel).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText(settingsLabel).performScrollTo().performClick()
        MainRun.settle()

        assertTrue(activity.profileScreen() is SettingsFragment)
        compose.onNodeWithText(activity.getString(R.string.settings_terms_of_use)).assertExists()
        // This build's flags hide the engineering mode entry.
        compose.onAllNodesWithText(activity.getString(R.string.engineering_mode)).fetchSemanticsNodes().let { assertTrue(it.isEmpty()) }

        compose.onNodeWithText(activity.getString(R.string.settings_app_permissions)).performClick()
        // The click starts an activity rather than navigating. Robolectric's shadow records it,
        // and the intent must carry the details-settings action and a package: URI built from this
        // app's package name.
        val started: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        assertEquals(Uri.fromParts("package", activity.packageName, null), started.data)
    }
}
