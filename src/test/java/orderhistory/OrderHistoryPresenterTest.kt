package orderhistory

import app.ixradex.ActivityComponentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.profilenavigation.orderhistoryoverview.OrderHistoryItem
import testsupport.BackendRule

/**
 * Job 47, order history: built the way DaggerOrderHistoryComponent builds it from the app's graph,
 * the list of a signed-in member shows the placeholder first, then her past orders under their year.
 */
@RunWith(RobolectricTestRunner::class)
class OrderHistoryPresenterTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    private class HistoryView : OrderHistoryView {
        val shown = mutableListOf<List<OrderHistoryItem>>()
        var url: String? = null
        override fun showOrders(orders: List<OrderHistoryItem>) {
            shown += orders
        }
        override fun openUrl(url: String) {
            this.url = url
        }
    }

    private fun presenter(): OrderHistoryPresenterImpl {
        val component = ActivityComponentProvider[MainRun.context]
        component.getLoginManager().login("anna.andersson@example.se", "Losen123!").blockingGet()
        val model = OrderHistoryModelImpl(
            component.getCartInteractor(), component.getOrderManager(), component.getReclamationRepository(),
            component.getEnvironmentProvider(), component.getRemoteConfigRepository(),
        )
        return OrderHistoryPresenterImpl(model, component.getFirebaseTracker())
    }

    @Test
    fun signedInMemberSeesHerPastOrderUnderItsYear() {
        val presenter = presenter()
        val view = HistoryView()
        presenter.attachView(view)
        presenter.start()

        BackendRule.idleUntil { view.shown.any { items -> items.any { it is OrderHistoryItem.OrderItem } } }

        assertEquals(listOf(OrderHistoryItem.EmptyItem), view.shown.first())
        val items = view.shown.last()
        // Reclamation is off in remote config, so no footer; one header for the year, then the order.
        assertTrue(items[0] is OrderHistoryItem.DateHeaderItem)
        val order = items[1] as OrderHistoryItem.OrderItem
        assertEquals("100000001", order.order.code)
        assertFalse(order.locallyCancelled)
        assertFalse(order.isBeingEdited)
        assertEquals(2, items.size)
        presenter.stop()
    }

    @Test
    fun reclamationLinkOpensTheOrdersPageOfTheWebSite() {
        val presenter = presenter()
        val view = HistoryView()
        presenter.attachView(view)

        presenter.navigateToOrders()

        assertTrue(view.url!!.endsWith("mitt-konto/mina-bestallningar/#cmpnoscreen"))
    }
}
