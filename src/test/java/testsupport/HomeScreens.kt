package testsupport

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.home.HomeContainerFragment
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.main.MainRun.currentRoot

/** The home tab (remote config's home_enabled on) as the tests reach it from the app's start, and the screens it opens. */
internal object HomeScreens {

    /** For @Before: points the app at the backend stand-in with home on. */
    fun setUp() {
        MainRun.pointAtBackend()
        Screens.remoteConfig(mapOf("home_enabled" to "true"))
    }

    /** For @After. */
    fun tearDown() {
        MainRun.closeAll()
        Screens.remoteConfig(emptyMap())
    }

    /** Starts the app on the home tab and taps the first [entry] (e.g. a points card's "Använd poäng") once home shows it. */
    fun openEntry(compose: ComposeTestRule, entry: String): MainActivity {
        val activity = Screens.launchAt(R.id.menu_main_home)
        Screens.tapWhenShown(compose, entry)
        return activity
    }

    /** The home tab's navigation host. */
    fun host(activity: MainActivity): NavHostFragment =
        (activity.currentRoot() as HomeContainerFragment).childFragmentManager.findFragmentById(R.id.home_container) as NavHostFragment

    /** The home tab's current screen. */
    fun screen(activity: MainActivity): Fragment? = host(activity).childFragmentManager.primaryNavigationFragment

    /** [fragment] and every fragment below it. */
    fun allFragments(fragment: Fragment): List<Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { allFragments(it) }
}
