package se.ixvalor.coop.feature.shopnavigation.whatsnew.compose

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import model.OnboardingPageData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The what's-new pager. No screen of the app opens it yet (OnboardingContent has no caller),
 * so the test hosts it the way a caller would: a dialog of pages with a title, dots and a close button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WhatsNewPagerTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val pages = listOf(
        OnboardingPageData(null, "Ny startsida", "Allt om ditt medlemskap på ett ställe.", null, ""),
        OnboardingPageData(null, "Mina erbjudanden", "Aktivera erbjudanden direkt i appen.", "Läs mer", "https://example.se/erbjudanden"),
    )

    private var dismissed = 0
    private val opened = mutableListOf<String>()
    private var host: ActivityController<ComponentActivity>? = null

    private fun show() {
        host = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        host!!.get().setContent {
            OnboardingContent(dismiss = { dismissed++ }, onButtonClick = { opened += it }, pages = pages, title = "Nyheter")
        }
        compose.waitForIdle()
    }

    /**
     * Ends the pager with its activity and runs the main looper, so Compose's main dispatcher finishes what the test
     * left it (Robolectric drops queued messages between tests; that dispatcher, one per JVM, would then never dispatch again).
     */
    @After
    fun closeHost() {
        host?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pagesAreSwipedAndTheButtonOpensThePagesLink() {
        show()
        compose.onNodeWithText("Nyheter").assertExists()
        compose.onNodeWithText("Ny startsida").assertExists()

        compose.onNodeWithText("Ny startsida").performTouchInput { swipeLeft() }
        compose.waitForIdle()
        compose.onNodeWithText("Läs mer").performClick()

        assertEquals(listOf("https://example.se/erbjudanden"), opened)
        assertEquals(0, dismissed)
    }
}
