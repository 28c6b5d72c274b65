package se.ixvalor.coop.feature.profilenavigation.orderreceipt

import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.recyclerview.widget.RecyclerView
import app.util2.formatPrice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.profilenavigation.orderaddress.OrderShippingInfoFragment
import se.ixvalor.coop.feature.profilenavigation.orderhistoryoverview.OrderScreens
import testsupport.BackendRule

/**
 * From the app's start (OrderScreens): the detail of her picked order 100000001 opens its receipt (receipt row)
 * and its shipping info (delivery address row).
 * A tall screen keeps all her order rows laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class OrderReceiptTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun close() = MainRun.closeAll()

    private val screens = OrderScreens()

    @Test
    fun anOrdersReceiptListsItsProductsAndItsTotal() {
        screens.openOrderHistory()
        screens.openDetail("Plockad", "100000001").findViewById<View>(R.id.receipt_layout).performClick()
        MainRun.settle()
        assertTrue(screens.screen() is OrderReceiptFragment)
        val list = screens.screen()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        BackendRule.idleUntil { (list.adapter?.itemCount ?: 0) > 1 }

        // Each row as it scrolls into view: the products' titles, then the summary at the end.
        val titles = (0 until list.adapter!!.itemCount).mapNotNull { position ->
            list.scrollToPosition(position)
            MainRun.settle()
            list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.title)?.text?.toString()
        }
        for (product in listOf("Mellanmjölk", "Pasta Penne", "Bryggkaffe Mellanrost")) {
            assertTrue("$product in $titles", titles.any { it.contains(product, ignoreCase = true) })
        }
        // The total is the one the backend gave for the order.
        val summary = (list.adapter as ReceiptAdapter).state.orderItems.last() as OrderReceiptItem.SummaryItem
        assertEquals("100000001", summary.order.getCode())
        val total = screens.activity.getString(R.string.cart_price_sek, summary.order.getTotalPriceWithExtraAmount()!!.formatPrice())
        compose.onNodeWithText(screens.activity.getString(R.string.order_receipt_total)).assertExists()
        assertTrue(total, compose.onAllNodesWithText(total).fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun anOrdersShippingInfoShowsItsDeliveryAddress() {
        screens.openOrderHistory()
        screens.openDetail("Plockad", "100000001").findViewById<View>(R.id.delivery_address_layout).performClick()
        MainRun.settle()
        assertTrue(screens.screen() is OrderShippingInfoFragment)
        val info = screens.screen()!!.requireView()
        // A home-delivery order: its address shows in the home-delivery layout, not the pickup one.
        val delivery = info.findViewById<TextView>(R.id.delivery_address)
        BackendRule.idleUntil { delivery.isShown && delivery.text.contains("Stockholm") }

        assertFalse(info.findViewById<View>(R.id.pickup_address).isShown)
        val address = delivery.text.toString()
        assertTrue(address, address.contains("Anna Andersson"))
        assertTrue(address, address.contains("Storgatan 10"))
        assertTrue(address, address.replace(" ", "").contains("11122Stockholm"))
    }
}
