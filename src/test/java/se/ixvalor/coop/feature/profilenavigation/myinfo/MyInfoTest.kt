/*
 * Drives the My info screen from the profile menu under Robolectric. Both tests start through
 * openMyInfo, which signs in, opens the entry, waits for the address row, and hands back the
 * activity with a row reader. One test reads the e-mail and address from the list. The other taps
 * the change-e-mail row, checks that the web view loads the login page with a bearer header, and
 * posts the page's close event through its JavaScript bridge to return to My info.
 */
package se.ixvalor.coop.feature.profilenavigation.myinfo

import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import app.di.context.AppPreferences
import app.ixradex.ActivityComponentProvider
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
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.profilenavigation.myinfo.changeemail.ChangeEmailWebViewFragment
import se.ixvalor.coop.feature.profilenavigation.myinfo.changeemail.JavascriptBridge
import testsupport.BackendRule
import testsupport.ProfileScreens
import testsupport.Screens

/**
 * The profile menu's "Mina uppgifter" lists the signed-in member's e-mail and delivery addresses; its
 * "Ändra e-postadress" opens the login web's page with the member's access token, and the page's close event brings my
 * info back.
 */
@RunWith(RobolectricTestRunner::class)
class MyInfoTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    /** Anna signed in, my info opened from the profile menu, once its list shows her address. */
    private fun openMyInfo(): Pair<MainActivity, () -> List<TextView>> {
        Screens.signIn("anna.andersson@example.se", "Losen123!")
        val activity = ProfileScreens.openEntry(compose, "Mina uppgifter")
        val list = (ProfileScreens.screen(activity) as MyInfoFragment).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Each call lays the list out anew and keeps only its TextViews, the views the tests
        // compare and click.
        val rows = { Screens.laidOut(list, 4000).filterIsInstance<TextView>() }
        // Returning before the address shows would hand back rows that still lack the backend's
        // data, so both tests wait here.
        BackendRule.idleUntil { rows().any { it.text == "Storgatan 10" } }
        return activity to rows
    }

    @Test
    fun myInfoListsTheMembersEmailAndAddress() {
        val texts = openMyInfo().second().map { it.text.toString() }

        assertTrue(texts.toString(), "anna.andersson@example.se" in texts)
        assertTrue(texts.toString(), "Storgatan 10" in texts)
    }

    @Test
    fun changeEmailOpensTheLoginWebPageAndItsCloseReturnsToMyInfo() {
        val (activity, rows) = openMyInfo()
        // The row reader is called after the wait, so the change-e-mail row is already laid out
        // and can be clicked.
        rows().first { it.text == "Ändra e-postadress" }.performClick()
        MainRun.settle()

        val webView = shadowOf((ProfileScreens.screen(activity) as ChangeEmailWebViewFragment).requireView() as WebView)
        val environment = ActivityComponentProvider[MainRun.context].getEnvironmentProvider().getEnvironment()
        // The expected address comes from the app's own environment, so the test follows the
        // configured login page instead of a fixed URL.
        assertEquals(environment.loginWebUrl.url, webView.lastLoadedUrl)
        // The token travels in an Authorization header as a bearer value, not in the loaded
        // address.
        assertEquals("Bearer ${AppPreferences(MainRun.context).identityAccessToken}", webView.lastAdditionalHttpHeaders["Authorization"])

        (webView.getJavascriptInterface("Android") as JavascriptBridge).postMessage("""{"event":"app-window-close-andra-email"}""")
        // The close event goes straight to the bridge registered under the name Android. The
        // return to My info then settles asynchronously, so the test waits for MyInfoFragment
        // before asserting.
        BackendRule.idleUntil { ProfileScreens.screen(activity) is MyInfoFragment }
        assertTrue(ProfileScreens.screen(activity) is MyInfoFragment)
    }
}
