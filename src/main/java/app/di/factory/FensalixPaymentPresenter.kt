/*
 * Drives a payment screen from a BehaviorSubject of PaymentState2 that starts at Initial.
 * onFensalixCompleted pushes TransactionStarted. While started, the presenter shows each distinct
 * state on the view. For each new transaction id it fetches the order, fires purchase tracking and
 * shows the completed order, or pushes CheckoutFailed on error. The subject's value is saved and
 * restored through State, and the cart stays frozen from onCreate until onDestroy.
 */
package app.di.factory

import android.os.Parcelable
import app.cache.ErrorReporter
import mvp.BasePresenter2
import app.order.Order2
import app.retry.RxFunctions
import logging.Logger
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import kotlinx.parcelize.Parcelize

class FensalixPaymentPresenter(model: CheckoutModel) :
    BasePresenter2<FensalixPaymentView, CheckoutModel, FensalixPaymentPresenter.State>(model),
    FensalixPaymentContract {

    /**
     * BehaviorSubject replays its latest value, so the subscriptions made in onStart see a state
     * that was pushed or restored earlier.
     */
    private val paymentStateSubject = BehaviorSubject.createDefault<PaymentState2>(PaymentState2.Initial)

    /**
     * Id of the last transaction whose order was fetched successfully. It stops a second fetch
     * when the same TransactionStarted is replayed, for example after a later onStart
     * resubscribes.
     */
    private var completedTransactionId: String? = null

    override fun onStart() {
        super.onStart()

        paymentStateSubject
            .distinctUntilChanged()
            .subscribe(
                { view.showPaymentState(it) },
                ObservePaymentErrorHandler
            )
            .disposeOnStop()

        // Complete the checkout once per started transaction, then report the purchase
        paymentStateSubject
            .filter(IsPaymentStartedPredicate)
            .map(CastToPaymentStarted)
            .distinctUntilChanged()
            .filter { it.transactionId != completedTransactionId }
            .flatMapMaybe { state ->
                model
                    .fetchOrder(state.transactionId)
                    .doOnError {
                        // On failure the error is reported and CheckoutFailed is pushed for the
                        // view. completedTransactionId stays unset, so a later TransactionStarted
                        // with the same id is not filtered out. The toMaybe().onErrorComplete()
                        // below swallows the error so the outer stream keeps running.
                        KlarnaErrorLogger(it)
                        paymentStateSubject.onNext(PaymentState2.CheckoutFailed)
                    }
                    .doOnSuccess { order ->
                        completedTransactionId = state.transactionId
                        // Tracking runs in its own subscription. A failure there is only logged
                        // and reported, and the order is still shown.
                        model
                            .submitOrder(order)
                            .subscribe(RxFunctions.noOpAction(), Consumer { e ->
                                Logger.e(e, "Error tracking purchase complete ")
                                ErrorReporter.report(e)
                            })

                        view.showOrderComplete(order)
                    }
                    .toMaybe()
                    .onErrorComplete()
            }
            .subscribe(
                IgnoreOrderHandler,
                KlarnaErrorLogger
            )
            .disposeOnStop()
    }

    override fun onCreate() {
        super.onCreate()
        model.setLoading(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        model.setLoading(false)
    }

    override fun onFensalixCompleted(transactionId: String, status: String) {
        Logger.d("onFensalixCompleted")

        // When no onStart subscriptions are active, this value waits in the subject until the next
        // onStart picks it up.
        paymentStateSubject.onNext(PaymentState2.TransactionStarted(transactionId))
    }

    @Parcelize
    data class State(val paymentState: PaymentState2?) : Parcelable

    /**
     * Only the subject's current value is saved, and completedTransactionId is not part of State.
     */
    override fun createState() = State(paymentStateSubject.value)

    override fun restoreState(state: State?) {
        paymentStateSubject.onNext(state?.paymentState ?: PaymentState2.Initial)
    }

    private object ObservePaymentErrorHandler : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            Logger.e(e, "Error observing fensalix payment state")
            ErrorReporter.report(e)
        }
    }

    private object KlarnaErrorLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            Logger.e(e, "Error completing klarna order")
            ErrorReporter.report(e)
        }
    }

    private object IgnoreOrderHandler : (Order2) -> Unit {
        override fun invoke(order: Order2) {}
    }

    private object IsPaymentStartedPredicate : (PaymentState2) -> Boolean {
        override fun invoke(state: PaymentState2): Boolean {
            return state is PaymentState2.TransactionStarted
        }
    }

    /**
     * This relies on IsPaymentStartedPredicate filtering the stream first, because any other state
     * would throw ClassCastException here.
     */
    private object CastToPaymentStarted : (PaymentState2) -> PaymentState2.TransactionStarted {
        override fun invoke(state: PaymentState2): PaymentState2.TransactionStarted {
            return state as PaymentState2.TransactionStarted
        }
    }

}
