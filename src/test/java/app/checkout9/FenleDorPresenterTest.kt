/*
 * Drives FenleDorPresenter with a model that reports a fixed payment status and a preset order
 * load, and with a screen that records payment states and the confirmed order. checkPayment starts
 * the presenter and calls navigateBack. It then polls every 20 ms for up to 3 seconds until an
 * order is confirmed or ErrorState appears, so the tests also pass when the outcome arrives
 * asynchronously.
 */
package app.checkout9

import app.checkout.model.SwishStatusResult
import app.order.Order2
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Swish payment screen's presenter: what the check of the payment leads to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FenleDorPresenterTest {

    /**
     * The session result always carries number 1001 and the given status; loadOrder returns the
     * given Single whatever id it is asked for.
     */
    private class Model(private val status: String, private val order: Single<Order2>) : CheckoutView {
        var cartCleared = false
        var placed: Order2? = null
        override fun setProcessing(isProcessing: Boolean) {}
        override fun loadOrder(orderId: String): Single<Order2> = order
        override fun clearCart() { cartCleared = true }
        override fun loadSwishSession(): Single<SwishStatusResult> = Single.just(SwishStatusResult("1001", status, null))
        override fun placeOrder(order: Order2): Completable = Completable.fromAction { placed = order }
    }

    private class Screen : FenleDorView {
        val states = mutableListOf<PaymentState2>()
        var confirmed: Order2? = null
        override fun showPaymentState(state: PaymentState2) { states += state }
        override fun showOrderConfirmation(order: Order2) { confirmed = order }
    }

    private fun checkPayment(model: Model): Screen {
        val screen = Screen()
        val presenter = FenleDorPresenter(model)
        presenter.attachView(screen)
        presenter.start()
        // The tests expect navigateBack to start the payment status check.
        presenter.navigateBack()
        val end = System.currentTimeMillis() + 3000
        // If neither outcome arrives within 3000 ms the loop just ends, and the test's own
        // assertions then fail.
        while (screen.confirmed == null && PaymentState2.ErrorState !in screen.states && System.currentTimeMillis() < end) {
            Thread.sleep(20)
        }
        presenter.stop()
        return screen
    }

    @Test
    fun paidSwishPaymentEmptiesTheCartAndConfirmsTheOrder() {
        val order = Order2("1001")
        val model = Model("SUCCESS", Single.just(order))
        val screen = checkPayment(model)
        assertTrue(model.cartCleared)
        assertEquals(order, model.placed)
        assertEquals(order, screen.confirmed)
    }

    @Test
    fun failedSwishPaymentShowsTheErrorState() {
        val model = Model("ERROR", Single.just(Order2("1001")))
        val screen = checkPayment(model)
        assertTrue(PaymentState2.ErrorState in screen.states)
        // With status ERROR the cart is left untouched; comparing with false checks the exact
        // value.
        assertEquals(false, model.cartCleared)
        assertEquals(null, screen.confirmed)
    }

    @Test
    fun paidOrderThatCannotBeLoadedIsConfirmedByItsNumber() {
        // The status is SUCCESS but loading the order fails. The cart is still cleared, and the
        // screen confirms an Order2 carrying the session's number 1001.
        val model = Model("SUCCESS", Single.error(IllegalStateException("no order")))
        val screen = checkPayment(model)
        assertTrue(model.cartCleared)
        assertEquals(Order2("1001"), screen.confirmed)
    }
}
