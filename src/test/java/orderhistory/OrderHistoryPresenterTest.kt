/*
 * Signs a member in and builds OrderHistoryPresenterImpl by hand from the app component's
 * dependencies. It then attaches a view that records URLs and checks that navigateToOrders opens a
 * URL ending in the orders page path.
 */
package orderhistory

import app.ixradex.ActivityComponentProvider
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.profilenavigation.orderhistoryoverview.OrderHistoryItem
import testsupport.Screens

/**
 * Order history's complaint link, with the presenter and model built the way DaggerOrderHistoryComponent
 * builds them from the app's graph (the list itself runs from the app's start in OrderHistoryTest).
 */
@RunWith(RobolectricTestRunner::class)
class OrderHistoryPresenterTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    /**
     * Keeps the last URL passed to openUrl; showOrders does nothing, since the test checks only
     * the link.
     */
    private class HistoryView : OrderHistoryView {
        var url: String? = null
        override fun showOrders(orders: List<OrderHistoryItem>) {}
        override fun openUrl(url: String) {
            this.url = url
        }
    }

    private fun presenter(): OrderHistoryPresenterImpl {
        // The component is looked up from MainRun.context before signing in. The model's
        // interactors and repositories all come from this component.
        val component = ActivityComponentProvider[MainRun.context]
        Screens.signIn("anna.andersson@example.se", "Losen123!")
        val model = OrderHistoryModelImpl(
            component.getCartInteractor(), component.getOrderManager(), component.getReclamationRepository(),
            component.getEnvironmentProvider(), component.getRemoteConfigRepository(),
        )
        return OrderHistoryPresenterImpl(model, component.getFirebaseTracker())
    }

    @Test
    fun reclamationLinkOpensTheOrdersPageOfTheWebSite() {
        val presenter = presenter()
        val view = HistoryView()
        // The view has to be attached before navigateToOrders, so that openUrl has a view to
        // record into.
        presenter.attachView(view)

        presenter.navigateToOrders()

        // Only the path-and-fragment suffix is checked, so the host in front of it does not
        // matter.
        assertTrue(view.url!!.endsWith("mitt-konto/mina-bestallningar/#cmpnoscreen"))
    }
}
