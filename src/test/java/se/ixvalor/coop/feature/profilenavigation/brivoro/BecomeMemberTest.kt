/*
 * Robolectric test following a signed-in non-member from the home tab's membership button to the
 * membership page, and on to its web sign-up link. setUp switches the home tab on through remote
 * config and tearDown resets it. Robolectric records, rather than starts, the activity that home
 * asks for. The test therefore takes that intent, closes the main screen and builds the membership
 * activity from it in usp, which tearDown takes down if it was created.
 */
package se.ixvalor.coop.feature.profilenavigation.brivoro

import android.content.Intent
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import testsupport.BackendRule
import testsupport.Screens

/** A signed-in non-member taps "Bli medlem" on home; the membership page lists what membership gives and leads to the sign-up page. */
@RunWith(RobolectricTestRunner::class)
class BecomeMemberTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Stays null unless the test got as far as building the membership page; tearDown's safe calls
     * then skip it.
     */
    private var usp: ActivityController<BrivoRoUspActivity>? = null

    @Before
    fun setUp() {
        MainRun.pointAtBackend()
        Screens.remoteConfig(mapOf("home_enabled" to "true"))
    }

    @After
    fun tearDown() {
        usp?.pause()?.stop()?.destroy()
        MainRun.closeAll()
        Screens.remoteConfig(emptyMap())
    }

    /**
     * Waits until at least one compose node shows the text, matched whole unless substring is set.
     */
    private fun waitForText(text: String, substring: Boolean = false) = BackendRule.idleUntil {
        compose.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aNonMemberOpensTheMembershipPageAndItsSignUpLink() {
        Screens.signIn("cecilia.carlsson@example.se", "Losen789!")
        val home = Screens.launchAt(R.id.menu_main_home)
        waitForText("Bli medlem")
        // The label can sit on more than one node, so only clickable ones are kept and the first
        // of them is tapped.
        compose.onAllNodesWithText("Bli medlem").filter(hasClickAction()).onFirst().performClick()
        MainRun.settle()
        // The intent home asked to start; the membership page is built from it below.
        val opened = shadowOf(home).nextStartedActivity
        MainRun.closeAll()

        usp = Robolectric.buildActivity(BrivoRoUspActivity::class.java, opened).setup()
        waitForText("Samla poäng på dina köp", substring = true)
        compose.onNodeWithText("Personliga erbjudanden", substring = true).assertExists()
        compose.onAllNodesWithText("Bli medlem").filter(hasClickAction()).onFirst().performClick()

        // The sign-up tap leaves the app: the page asks for an ACTION_VIEW of the sign-up web
        // address, checked below.
        val web = shadowOf(usp!!.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https://www.store.example/blimedlem", web.dataString)
    }
}
