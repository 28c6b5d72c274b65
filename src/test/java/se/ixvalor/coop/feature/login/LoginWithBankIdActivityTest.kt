/*
 * Checks what the BankID web sign-in screen does when its page follows a bankid: link on a device
 * without the BankID app. The test builds the screen directly from an intent of the main activity
 * and makes Robolectric fail starts that no activity resolves. It then registers a Play store
 * activity for market links, hands the link to the web view's client and accepts the dialog that
 * follows. It expects the store to open on the BankID app's details page.
 */
package se.ixvalor.coop.feature.login

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun

/**
 * The BankID sign-in's error path: the page hands its bankid: link to the BankID app; on a device without it the screen
 * offers BankID in Google Play.
 */
@RunWith(RobolectricTestRunner::class)
class LoginWithBankIdActivityTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    /**
     * A tapped main-frame GET, like a link the user follows on the page; only the URL varies
     * between uses.
     */
    private fun request(url: Uri) = object : WebResourceRequest {
        override fun getUrl() = url
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun aBankIdLinkWithoutTheBankIdAppOffersItInGooglePlay() {
        val main = MainRun.launch()
        val web = Robolectric.buildActivity(LoginWithBankIdActivity::class.java, Intent(main, LoginWithBankIdActivity::class.java))
            .setup().get()
        // A device with Google Play and without the BankID app: starting an activity nothing resolves fails, as on a device.
        shadowOf(web.application).checkActivities(true)
        // Only this store activity, with its market: VIEW filter, is registered, so the store
        // intent resolves and the bankid: one does not.
        val store = ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity")
        shadowOf(web.packageManager).addActivityIfNotPresent(store)
        shadowOf(web.packageManager).addIntentFilterForActivity(store,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("market") })

        val page = web.findViewById<WebView>(R.id.webview)
        // True means the client takes the bankid: link itself instead of loading it; the failed
        // start is expected to lead to the dialog read next.
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, request(Uri.parse("bankid:///?autostarttoken=abc"))))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the main looper so that the start made by the button's handler is recorded before
        // it is read.
        MainRun.settle()

        val opened = shadowOf(web).nextStartedActivity
        assertEquals("com.android.vending", opened.`package`)
        assertEquals("market://details?id=com.bankid.bus", opened.dataString)
    }
}
