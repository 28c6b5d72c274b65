/*
 * Drives KlarnaCheckoutPresenter through a hand-written CheckoutPresenter model and a
 * KlarnaCheckoutView that records what it gets, with a new presenter for each test. The model
 * answers completeCheckout with a preset Single and placeOrder with a preset Completable, and
 * records each call. The screen keeps the rendered states and the completed order. Each test runs
 * create, start, showMessage with a transaction id and stop, then checks what the model and the
 * screen saw.
 */
package app.checkout7

import app.order.Order2
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Klarna payment screen's presenter: what a confirmed Klarna transaction leads to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KlarnaCheckoutPresenterTest {

    /**
     * completion answers completeCheckout; placing answers placeOrder and defaults to an immediate
     * success.
     */
    private class Model(
        private val completion: Single<Order2>,
        private val placing: Completable = Completable.complete()
    ) : CheckoutPresenter {
        var paymentOn = false
        var completedTransaction: String? = null
        var placed: Order2? = null
        var sessionCleared = false
        override fun setPaymentEnabled(paymentEnabled: Boolean) { paymentOn = paymentEnabled }
        override fun completeCheckout(transactionId: String): Single<Order2> {
            completedTransaction = transactionId
            return completion
        }
        override fun clearSession() { sessionCleared = true }
        /**
         * placed is set only when placing completes, so an erroring Completable leaves it null.
         */
        override fun placeOrder(order: Order2): Completable = placing.doOnComplete { placed = order }
    }

    private class Screen : KlarnaCheckoutView {
        val states = mutableListOf<PaymentState2>()
        var completed: Order2? = null
        override fun onOrderComplete(order: Order2) { completed = order }
        override fun renderState(state: PaymentState2) { states += state }
    }

    /**
     * Results are read right after stop with no waiting, so the tests rely on the presenter
     * handling these already-finished Rx sources before stop returns.
     */
    private fun confirmTransaction(model: Model, transactionId: String): Screen {
        val screen = Screen()
        val presenter = KlarnaCheckoutPresenter(model)
        presenter.attachView(screen)
        presenter.create()
        presenter.start()
        // showMessage carries the confirmed transaction id, which the first test expects to be the
        // value completeCheckout receives.
        presenter.showMessage(transactionId)
        presenter.stop()
        return screen
    }

    @Test
    fun confirmedKlarnaTransactionCompletesAndPlacesTheOrder() {
        val order = Order2("2002")
        val model = Model(Single.just(order))
        val screen = confirmTransaction(model, "klarna-tx-1")
        assertTrue(model.paymentOn)
        assertEquals("klarna-tx-1", model.completedTransaction)
        assertEquals(order, model.placed)
        assertEquals(order, screen.completed)
        // After completion the last rendered state is still ConfirmingOrder for this transaction;
        // no later state replaces it.
        assertEquals(PaymentState2.ConfirmingOrder("klarna-tx-1"), screen.states.last())
    }

    @Test
    fun checkoutThatCannotBeCompletedShowsTheErrorState() {
        // When completion fails, placeOrder and the screen's completion callback are both skipped,
        // and the screen ends in ErrorState.
        val model = Model(Single.error(IllegalStateException("not paid")))
        val screen = confirmTransaction(model, "klarna-tx-2")
        assertNull(screen.completed)
        assertNull(model.placed)
        assertEquals(PaymentState2.ErrorState, screen.states.last())
    }

    @Test
    fun failedPurchaseTrackingRenewsTheSessionButTheOrderStaysComplete() {
        val order = Order2("2003")
        // Here completion succeeds but placeOrder errors. The presenter clears the session, still
        // reports the order complete and never renders ErrorState, while placed stays null because
        // doOnComplete never runs.
        val model = Model(Single.just(order), Completable.error(IllegalStateException("tracking down")))
        val screen = confirmTransaction(model, "klarna-tx-3")
        assertTrue(model.sessionCleared)
        assertEquals(order, screen.completed)
        assertFalse(PaymentState2.ErrorState in screen.states)
    }
}
