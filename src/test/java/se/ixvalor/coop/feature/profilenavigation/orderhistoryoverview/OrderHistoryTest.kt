package se.ixvalor.coop.feature.profilenavigation.orderhistoryoverview

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import testsupport.BackendRule

/**
 * From the app's start (OrderScreens): her orders are listed; a row opens the order's detail, which
 * offers cancel and change only while the order may still change.
 * The order cancelled here (100000003) is used by no other test. A tall screen keeps all her order rows laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class OrderHistoryTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun close() = MainRun.closeAll()

    private val screens = OrderScreens()

    @Test
    fun herOrdersAreListedAndARowOpensThePickedOrdersDetail() {
        screens.openOrderHistory()
        assertTrue(screens.screen() is OrderHistoryOverviewFragment)
        BackendRule.idleUntil { screens.row("Plockad") != null && screens.row("Beställd") != null }

        // The order still to be delivered can be changed; the delivered one cannot.
        assertTrue(screens.row("Beställd")!!.findViewById<View>(R.id.editable_badge).isShown)
        assertFalse(screens.row("Plockad")!!.findViewById<View>(R.id.editable_badge).isShown)
        // The price reads as the app's other prices do, with a decimal comma.
        val price = screens.row("Plockad")!!.text(R.id.price)
        assertTrue(price, Regex("\\d+,\\d\\d kr").matches(price))

        val detail = screens.openDetail("Plockad", "100000001")
        assertEquals("Plockad", detail.text(R.id.title))
        assertEquals(screens.activity.getString(R.string.order_history_order_ready_info_delivery), detail.text(R.id.order_ready))
        assertFalse(detail.findViewById<View>(R.id.cancel_order_btn).isShown)
        assertFalse(detail.findViewById<View>(R.id.edit_order_btn).isShown)
    }

    @Test
    fun anOrderThatMayStillChangeCanBeCancelledAndThenShowsAsCancelled() {
        screens.openOrderHistory()
        val detail = screens.openDetail("Beställd", "100000003")
        BackendRule.idleUntil { detail.findViewById<View>(R.id.cancel_order_btn).isShown }
        assertTrue(detail.findViewById<View>(R.id.edit_order_btn).isShown)
        assertTrue(detail.text(R.id.text_edit_info).startsWith(screens.activity.getString(R.string.edit_deadline)))

        detail.findViewById<View>(R.id.cancel_order_btn).performClick()
        MainRun.settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        BackendRule.idleUntil { detail.text(R.id.title) == "Avbeställd" }

        assertEquals("Avbeställd", detail.text(R.id.title))
        assertFalse(detail.findViewById<View>(R.id.cancel_order_btn).isShown)
        assertFalse(detail.findViewById<View>(R.id.edit_order_btn).isShown)
    }
}
