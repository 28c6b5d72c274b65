package se.ixvalor.coop.feature.checkoutcomplete

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.core.DeepLinkPath
import app.savecart.SaveCartDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.data.occ.OrderIdentifier
import testsupport.BackendRule
import testsupport.Screens

/**
 * The order confirmation as a payment screen opens it (CheckoutCompleteActivity.newIntent with the
 * placed order), against stubs/backend with anna signed in.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutCompleteActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private var controller: ActivityController<CheckoutCompleteActivity>? = null

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
    }

    /** Opens the confirmation of anna's order [code] the way the payment screens do. */
    private fun openConfirmation(code: String): CheckoutCompleteActivity {
        Screens.signIn("anna.andersson@example.se", "Losen123!")
        val intent = CheckoutCompleteActivity.newIntent(MainRun.context, OrderIdentifier(code, code), trackOrderCompleted = true, cartItems = emptyList())
        controller = Robolectric.buildActivity(CheckoutCompleteActivity::class.java, intent).setup()
        BackendRule.idleUntil { compose.onAllNodesWithText("Ordernummer: $code").fetchSemanticsNodes().isNotEmpty() }
        return controller!!.get()
    }

    @Test
    fun anOrderThatMayStillChangeIsConfirmedWithItsNumberAndOffersAChange() {
        openConfirmation("100000002")

        compose.onNodeWithText("Tack för din beställning!").assertExists()
        compose.onNodeWithText("Ordernummer: 100000002").assertExists()
        compose.onNodeWithText("Ändra beställning").assertExists()
        val activity = controller!!.get()
        compose.onNodeWithText("Visa beställning").performScrollTo().performClick()
        BackendRule.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // The order's link is one that the main screen's deep-link paths take.
        assertEquals(DeepLinkPath.OrderHistoryDetail.path, shadowOf(activity).nextStartedActivity.data?.path)
    }

    @Test
    fun aDeliveredOrderIsConfirmedWithoutTheChangeOption() {
        openConfirmation("100000001")

        compose.onNodeWithText("Visa beställning").assertExists()
        assertTrue(compose.onAllNodesWithText("Ändra beställning").fetchSemanticsNodes().isEmpty())
    }

    /** The bottom button that saves the cart says so ("Spara varukorgen", not the edit heading) and opens the dialog naming the cart. */
    @Test
    fun theSaveCartButtonSaysSoAndOpensTheDialogThatNamesTheCart() {
        val activity = openConfirmation("100000002")

        compose.onNodeWithText("Spara varukorgen").performClick()
        BackendRule.idleUntil { activity.supportFragmentManager.findFragmentByTag("CreateSavedCartDialog.tag") != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("CreateSavedCartDialog.tag") is SaveCartDialogFragment)
    }

    /** The bottom button beside it says "Stäng" (not the "Glömt något?" heading above) and closes the confirmation. */
    @Test
    fun theBottomCloseButtonSaysSoAndClosesTheConfirmation() {
        val activity = openConfirmation("100000002")

        assertEquals(1, compose.onAllNodesWithText("Glömt något?").fetchSemanticsNodes().size)
        compose.onNodeWithText("Stäng").performClick()
        BackendRule.idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }
}
