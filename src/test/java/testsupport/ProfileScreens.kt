package testsupport

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.detail.DeepLinkNavFragment
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.coop.feature.main.MainRun.currentRoot

/** The profile tab as the profile tests reach it from the app's start: its menu and the screens its entries open. */
internal object ProfileScreens {

    /** Starts the app on the profile tab and taps its menu entry [entry] once the menu shows it. */
    fun openEntry(compose: ComposeTestRule, entry: String): MainActivity {
        val activity = Screens.launchAt(R.id.menu_main_profile)
        Screens.tapWhenShown(compose, entry)
        return activity
    }

    /** The profile tab's navigation host. */
    fun host(activity: MainActivity): NavHostFragment =
        (activity.currentRoot() as DeepLinkNavFragment).childFragmentManager.findFragmentById(R.id.container) as NavHostFragment

    /** The profile tab's current screen. */
    fun screen(activity: MainActivity): Fragment? = host(activity).childFragmentManager.primaryNavigationFragment
}
