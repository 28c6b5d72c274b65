/*
 * Robolectric test that turns on the home tab and a crossword entry through remote config, signs
 * in, scrolls home to the crossword's description and taps its banner. The banner has no text of
 * its own, so it is found by its position among clickable nodes. The test then checks that the
 * shown screen is CrosswordWebViewFragment and that its web view loaded the URL from the config's
 * JSON.
 */
package se.ixvalor.coop.feature.profilenavigation.crosswordwebview

import android.webkit.WebView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import testsupport.BackendRule
import testsupport.Screens
import testsupport.HomeScreens

/** Crossword: the home tab's crossword banner opens the crossword page in the app's web view. */
@RunWith(RobolectricTestRunner::class)
class CrosswordTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        MainRun.pointAtBackend()
        // home_crossword holds a JSON object: its url is what the web view must load, and its
        // description is the text the test scrolls to.
        Screens.remoteConfig(mapOf(
            "home_enabled" to "true",
            "home_crossword_enabled" to "true",
            "home_crossword" to """{"url":"https://example.se/korsord","description":"Veckans korsord"}""",
        ))
    }

    @After
    fun tearDown() {
        MainRun.closeAll()
        Screens.remoteConfig(emptyMap())
    }

    @Test
    fun theCrosswordBannerOpensTheCrosswordPage() {
        Screens.signIn("anna.andersson@example.se", "Losen123!")
        val activity = Screens.launchAt(R.id.menu_main_home)
        // The greeting shows once home has loaded the signed-in member, so the scroll below has
        // content to search.
        BackendRule.idleUntil { compose.onAllNodesWithText("Hej Anna!").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Veckans korsord"))

        // The banner is the clickable image right above the crossword's description.
        val description = compose.onNodeWithText("Veckans korsord").fetchSemanticsNode().boundsInRoot
        val clickable = compose.onAllNodes(hasClickAction())
        // Keeps the clickable nodes whose bottom is at most one pixel below the description's top,
        // then takes the lowest of them. For example, with the description's top at 500 and node
        // bottoms of 300, 500.5 and 620, the node ending at 500.5 is tapped.
        val banner = clickable.fetchSemanticsNodes().withIndex()
            .filter { it.value.boundsInRoot.bottom <= description.top + 1 }
            .maxBy { it.value.boundsInRoot.bottom }.index
        clickable[banner].performClick()
        MainRun.settle()

        val screen = HomeScreens.screen(activity)
        // The screen's toString is the failure message, naming whatever opened instead.
        assertTrue(screen.toString(), screen is CrosswordWebViewFragment)
        val webView = screen!!.requireView().findViewById<WebView>(R.id.webview)
        // lastLoadedUrl is recorded by Robolectric's web view shadow, so no page is fetched.
        assertEquals("https://example.se/korsord", shadowOf(webView).lastLoadedUrl)
    }
}
