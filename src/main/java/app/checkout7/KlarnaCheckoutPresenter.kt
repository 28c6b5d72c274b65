/*
 * Drives the Klarna checkout screen from one BehaviorSubject of PaymentState2 that the
 * CheckoutView callbacks and restoreState write into. While started, one subscription renders each
 * distinct state, and another turns each new ConfirmingOrder into a completeCheckout call, then
 * places the order and notifies the view. The subject's latest value is saved into State and
 * pushed back on restore.
 */
package app.checkout7

import android.os.Parcelable
import app.cache.ErrorReporter
import logging.Logger
import mvp.BasePresenter2
import app.order.Order2
import app.retry.RxFunctions
import io.reactivex.subjects.BehaviorSubject
import kotlinx.parcelize.Parcelize

class KlarnaCheckoutPresenter(
        model: CheckoutPresenter
) : BasePresenter2<KlarnaCheckoutView, CheckoutPresenter, KlarnaCheckoutPresenter.State>(model), CheckoutView {

    /**
     * Starts at InitialState so each subscriber added in onStart gets a value at once; a
     * BehaviorSubject replays only the latest state to new subscribers.
     */
    private val stateSubject: BehaviorSubject<PaymentState2> = BehaviorSubject.createDefault(PaymentState2.InitialState)

    /**
     * Payment is enabled only while the presenter is created.
     */
    override fun onCreate() {
        super.onCreate()
        model.setPaymentEnabled(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        model.setPaymentEnabled(false)
    }

    override fun onStart() {
        super.onStart()

        // Because the states are objects or data classes, pushing an equal state again, such as
        // the same ConfirmingOrder after a restore, is not rendered twice.
        stateSubject
                .distinctUntilChanged()
                .subscribe({view.renderState(it)}, StateErrorLogger)
                .disposeOnStop()

        // Comparing after the map means a repeated ConfirmingOrder with the same transactionId
        // does not call completeCheckout twice in this subscription. A new subscription on a later
        // start still receives the replayed state.
        stateSubject
                .filter(ConfirmingStateFilter)
                .map(ConfirmingStateMapper)
                .distinctUntilChanged()
                .flatMapSingle { state ->
                    model
                            .completeCheckout(state.transactionId)
                            .doOnError { stateSubject.onNext(PaymentState2.ErrorState) }
                            .doOnSuccess { order ->
                                model.placeOrder(order)
                                        .doOnError { model.clearSession() }
                                        .subscribe(RxFunctions.noOpAction(), { e ->
                                            Logger.e(e, "Error tracking purchase complete ")
                                            ErrorReporter.report(e)
                                        })

                                view.onOrderComplete(order)
                            }
                }
                .subscribe(NoOpOrderConsumer::onOrder, CompletionErrorLogger)
                .disposeOnStop()
    }

    override fun showMessage(transactionId: String) {
        stateSubject.onNext(PaymentState2.ConfirmingOrder(transactionId))
    }

    override fun showCheckoutSuccess() {
        stateSubject.onNext(PaymentState2.ErrorState as PaymentState2)
    }

    override fun createState(): State = State(stateSubject.value)
    override fun restoreState(state: State?) {
        // A missing saved State or a null paymentState both fall back to InitialState.
        stateSubject.onNext(state?.paymentState ?: PaymentState2.InitialState as PaymentState2)
    }

    @Parcelize
    data class State(
            val paymentState: PaymentState2?
    ) : Parcelable

    private object StateErrorLogger : Function1<Throwable, Unit> {
        override fun invoke(e: Throwable) {
            Logger.e(e, "Error observing klarna checkout payment state")
            ErrorReporter.report(e)
        }
    }

    private object ConfirmingStateFilter : Function1<PaymentState2, Boolean> {
        override fun invoke(it: PaymentState2): Boolean = it is PaymentState2.ConfirmingOrder
    }

    private object ConfirmingStateMapper : Function1<PaymentState2, PaymentState2.ConfirmingOrder> {
        override fun invoke(it: PaymentState2): PaymentState2.ConfirmingOrder = it as PaymentState2.ConfirmingOrder
    }

    private object NoOpOrderConsumer {
        fun onOrder(order: Order2) {
            // No-Op
        }
    }

    private object CompletionErrorLogger : Function1<Throwable, Unit> {
        override fun invoke(t: Throwable) {
            // The error is wrapped in CheckoutException before it is logged and reported.
            val e = CheckoutException(t)
            Logger.e(e, "Error completing klarna order")
            ErrorReporter.report(e)
        }
    }
}
