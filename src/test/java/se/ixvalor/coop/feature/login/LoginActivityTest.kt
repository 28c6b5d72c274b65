/*
 * Drives sign-in end to end under Robolectric. The main screen is launched with a login link, the
 * sign-in activity it started is built from the recorded intent, and the form or the BankID button
 * is worked by hand. The password tests check the activity's result, the login manager's current
 * user and, on success, the profile tab's menu. The BankID test posts the identity server's form
 * over HTTP itself and feeds the returned redirect back through the web view's client. A last test
 * checks that an order-history link opened by a guest starts the sign-in screen.
 */
package se.ixvalor.coop.feature.login

import android.app.Activity
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import app.ixradex.ActivityComponentProvider
import app.results.injection.LoginFragment
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.main.MainRun.selectedTab
import testsupport.BackendRule

/**
 * Signing in from the started app, with e-mail and password or through the BankID web sign-in.
 * The app's /login link opens the profile tab, whose graph starts the sign-in screen (coop://login).
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = MainRun.pointAtBackend()

    /**
     * Drains the main activity's queue of started intents until it meets the one aimed at
     * LoginActivity, skipping any started before it; the sequence ends when nextStartedActivity
     * returns null, and first then throws NoSuchElementException.
     */
    private fun openLogin(main: MainActivity): ActivityController<LoginActivity> {
        val started = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == LoginActivity::class.java.name }
        return Robolectric.buildActivity(LoginActivity::class.java, started).setup()
    }

    private fun waitForText(text: String) = BackendRule.idleUntil {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Returns both activities: the main one, for checking the tab afterwards, and the sign-in one,
     * for its result. Only the first LoginFragment found is filled in, and requireView throws if
     * its view has not been created.
     */
    private fun logIn(email: String, password: String): Pair<MainActivity, LoginActivity> {
        val main = MainRun.launch("app://shop.example/login")
        val activity = openLogin(main).get()
        val form = activity.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().first().requireView()
        form.findViewById<EditText>(R.id.email).setText(email)
        form.findViewById<EditText>(R.id.password).setText(password)
        form.findViewById<View>(R.id.log_in_btn).performClick()
        return main to activity
    }

    @Test
    fun theRightPasswordSignsInAndTheProfileTabShowsTheSignedInUser() {
        val (main, activity) = logIn("cecilia.carlsson@example.se", "Losen789!")
        // The result code and intent are read only once the activity is finishing, after the
        // sign-in call has returned.
        BackendRule.idleUntil { activity.isFinishing }

        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertTrue(result.resultIntent.getBooleanExtra(LoginActivity.EXTRA_LOGIN_SUCCESS, false))
        assertTrue(ActivityComponentProvider[activity].getLoginManager().hasCurrentUser)

        // Back in the app, the profile tab the link opened now holds the signed-in user's menu, which offers to log out.
        assertEquals(R.id.menu_main_profile, main.selectedTab())
        waitForText("Logga ut")
        assertTrue(compose.onAllNodesWithText("Logga ut").fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun aWrongPasswordIsRefusedAndTheFormStays() {
        val (_, activity) = logIn("bertil.berg@example.se", "fel-losenord")
        // A lambda rather than a value, so each poll looks the fragment up again under the tag the
        // error dialog is shown with.
        val errorDialog = { activity.supportFragmentManager.findFragmentByTag("DialogFragment.errorDialog") }
        BackendRule.idleUntil { errorDialog() != null }

        assertNotNull(errorDialog())
        assertFalse(activity.isFinishing)
        assertFalse(ActivityComponentProvider[activity].getLoginManager().hasCurrentUser)
    }

    @Test
    fun theBankIdWebSignInReturnsThroughItsRedirectAndSignsIn() {
        val main = MainRun.launch("app://shop.example/login")
        val login = openLogin(main)
        val form = login.get().supportFragmentManager.fragments.filterIsInstance<LoginFragment>().first().requireView()
        form.findViewById<View>(R.id.bank_id_btn).performClick()
        // Builds the BankID activity from the intent the sign-in activity started, so it gets the
        // extras the app passes.
        val web = Robolectric.buildActivity(LoginWithBankIdActivity::class.java, shadowOf(login.get()).nextStartedActivity)
            .setup().get()
        // The URL the web view last loaded is the identity server's authorize page; its
        // redirect_uri and state parameters are reused below.
        val authorizeUrl = Uri.parse(shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl)

        // The person signs in on the identity server's page; it redirects to the app's redirect URL with the code,
        // which the web view hands on and the system gives back to the sign-in screen (its intent filter, singleTask).
        val redirect = signInOnThePage(authorizeUrl, personalNumber = "198506154437")
        // The Location header must begin with the redirect_uri the app sent, which shows the
        // server returned to the app and not to another page.
        assertTrue(redirect.startsWith(authorizeUrl.getQueryParameter("redirect_uri")!!))
        val webView = web.findViewById<WebView>(R.id.webview)
        // A true return means the client handles the redirect itself and does not load it in the
        // page. The request poses as a main-frame redirect without a gesture, as a server redirect
        // would be.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(redirect)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }))
        val handedOn = shadowOf(web).nextStartedActivity
        // Resolving the handed-on intent through the package manager, instead of reading its
        // component, checks that the manifest's intent filter routes it to LoginActivity.
        assertEquals(LoginActivity::class.java.name, web.packageManager.resolveActivity(handedOn, 0)?.activityInfo?.name)
        assertTrue(web.isFinishing)
        // newIntent hands the redirect to the existing sign-in activity instead of building a
        // second one.
        login.newIntent(handedOn)
        BackendRule.idleUntil { login.get().isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(login.get()).resultCode)
        assertTrue(ActivityComponentProvider[login.get()].getLoginManager().hasCurrentUser)
        // The profile tab the link opened now holds the signed-in user's menu.
        waitForText("Logga ut")
        assertTrue(compose.onAllNodesWithText("Logga ut").fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun aGuestsOrderHistoryLinkOpensTheSignInScreenInstead() {
        val main = MainRun.launch("app://shop.example/mitt-coop/mina-bestallningar")

        assertEquals(R.id.menu_main_profile, main.selectedTab())
        // The link selects the profile tab, and for a guest the sign-in activity shows up among
        // the started intents instead of an order screen.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == LoginActivity::class.java.name })
    }

    private fun signInOnThePage(authorizeUrl: Uri, personalNumber: String): String {
        // The query is cleared because its values go in the POST body instead. Redirects are not
        // followed, so the Location header of the server's redirect response can be read.
        val page = URL(authorizeUrl.buildUpon().clearQuery().build().toString()).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        page.requestMethod = "POST"
        page.doOutput = true
        // Each value is URL-encoded and the pairs are joined with &. For example, the digits of
        // the personal number stay as they are, while the colon and slashes of redirect_uri become
        // %3A and %2F.
        val form = mapOf(
            "ssn" to personalNumber,
            "redirect_uri" to authorizeUrl.getQueryParameter("redirect_uri"),
            "state" to authorizeUrl.getQueryParameter("state"),
        ).entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
        // Writing the body sends the request; getHeaderField then reads the response and returns
        // null if it has no Location header.
        page.outputStream.use { it.write(form.toByteArray()) }
        return page.getHeaderField("Location")
    }
}
