package se.ixvalor.coop.feature.profilenavigation.myconsumptionwebview

import android.webkit.WebView
import app.detail.Destination
import app.di.context.AppPreferences
import app.ixradex.navigate
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.profilenavigation.orderhistoryoverview.OrderScreens
import testsupport.BackendRule

/**
 * From the app's start, anna signed in: the profile tab's graph opens the digital receipts web screen
 * (its destination, Destination.RalvaVelWebView); the page gets her token in its address, and when the page asks for a
 * token the app refreshes it at the backend and hands the new one to the page's script.
 */
@RunWith(RobolectricTestRunner::class)
class RalvaVelWebViewTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun close() = MainRun.closeAll()

    private val screens = OrderScreens()

    @Test
    fun theReceiptPageGetsHerTokenAndARefreshedOneWhenItAsks() {
        screens.openProfile().navigate(Destination.RalvaVelWebView)
        MainRun.settle()
        val fragment = screens.screen() as RalvaVelWebViewFragment
        val web = shadowOf(fragment.requireView().findViewById<WebView>(R.id.webview))
        val prefs = AppPreferences(MainRun.context)
        val token = prefs.identityAccessToken!!
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.endsWith("/digital-receipt-history?accessToken=$token"))

        // The page's "Android" bridge asks for a token: the app refreshes it and calls the page's onToken with it.
        (web.getJavascriptInterface("Android") as RalvaVelWebViewFragment.WebMessageBridge)
            .postMessage("""{"event":"access-token-request"}""")
        BackendRule.idleUntil { web.lastLoadedUrl.startsWith("javascript:") }

        val refreshed = prefs.identityAccessToken!!
        assertTrue(refreshed != token)
        assertEquals("javascript:window.actions.onToken(${JSONObject().put("accessToken", refreshed)})", web.lastLoadedUrl)
    }
}
