/*
 * Drives a Swish checkout screen from one replayed payment state. The presenter keeps the latest
 * PaymentState2 in a BehaviorSubject, and its lifecycle and PaymentView callbacks push new states
 * into it. onStart subscribes twice: once to mirror each distinct state to the view, and once to
 * start a polling check whenever the state becomes ProcessingState. On success the check clears
 * the cart, loads and places the order, and shows a confirmation, while PresenterState parcels the
 * current step so it survives recreation.
 */
package app.checkout9

import android.os.Parcel
import android.os.Parcelable
import mvp.BasePresenter2
import app.cache.reportError
import app.checkout.model.SwishStatus
import app.checkout.model.SwishStatusResult
import logging.Logger
import app.order.Order2
import app.retry.FixedBackoff
import app.retry.RxFunctions
import app.retry.retryWhenError
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class FenleDorPresenter(model: CheckoutView) :
    BasePresenter2<FenleDorView, CheckoutView, FenleDorPresenter.PresenterState>(
        model
    ), PaymentView {
    /**
     * Starts at InitialState and always holds the latest state, so each subscriber made on every
     * onStart gets the current step at once.
     */
    private val paymentStateSubject: BehaviorSubject<PaymentState2> =
        BehaviorSubject.createDefault(PaymentState2.InitialState)
    /**
     * Emits only once the session status is SUCCESS or ERROR. Any other status becomes an error,
     * which is logged and reported on every attempt before retryWhenError subscribes again after
     * the 5-second FixedBackoff, so one call may load the session many times.
     */
    private fun checkPaymentAndPlaceOrder(): Single<SwishStatusResult> {
        Logger.info("Checking Swish payment and placing order")
        return model.loadSwishSession()
            // Fail until Swish reports a final status so the retry polls again
            .map { session ->
                when (session.swishStatus) {
                    SwishStatus.SUCCESS, SwishStatus.ERROR -> session
                    else -> throw Exception("Swish payment not completed yet")
                }
            }
            .doOnError { e ->
                Logger.debug(e)
                reportError(
                    e
                )
            }
            .retryWhenError(backoff = FixedBackoff(5, TimeUnit.SECONDS))
    }

    override fun showError() {
        paymentStateSubject.onNext(PaymentState2.DismissedState)
    }
    override fun onCreate() {
        super.onCreate()
        model.setProcessing(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        model.setProcessing(false)
    }

    override fun onStart() {
        super.onStart()
        // Mirrors state changes to the view. distinctUntilChanged compares the singleton state
        // objects, so pushing the same state twice in a row redraws only once.
        disposeOnStop(
            paymentStateSubject
                .distinctUntilChanged()
                .subscribe(Consumer { state ->
                    view.showPaymentState(
                        state
                    )
                }, Consumer<Throwable> { e ->
                    Logger.error(
                        e,
                        "Error observing swish payment state"
                    )
                    reportError(
                        e
                    )
                })
        )
        // Turns entering ProcessingState into one run of the check. switchMapCompletable disposes
        // a running check when a different state follows; for example, ProcessingState then
        // DismissedState stops polling. Because the subject replays its value, a restart while
        // still in ProcessingState begins the check again.
        disposeOnStop(
            paymentStateSubject
                .distinctUntilChanged()
                .switchMapCompletable { state ->
                    when (state) {
                        PaymentState2.ProcessingState -> {
                            return@switchMapCompletable io.reactivex.Completable.complete()
                                .andThen(checkPaymentAndPlaceOrder()).doOnSuccess(Consumer { response ->
                                    Logger.info(
                                        "Swish payment successful"
                                    )
                                    when (response.swishStatus) {
                                        SwishStatus.SUCCESS -> {
                                            // The cart is cleared as soon as Swish reports
                                            // SUCCESS, before the order is loaded, so it is
                                            // emptied even if loading the order fails.
                                            model.clearCart()
                                            Logger.info("Swish payment and order completed")
                                            // The confirmation is shown right after placeOrder is
                                            // subscribed, without waiting for it; the completion
                                            // of placeOrder is ignored and only its errors are
                                            // logged and reported.
                                            model.loadOrder(response.orderCode).subscribe(Consumer { order ->
                                                model.placeOrder(order).subscribe(
                                                    RxFunctions.noOpAction(),
                                                    Consumer<Throwable> { e ->
                                                        Logger.error(e, "Error tracking purchase complete ")
                                                        reportError(e)
                                                    })
                                                view.showOrderConfirmation(order)
                                            }, Consumer<Throwable> { e ->
                                                Logger.info("Failed to fetch order, show empty order confirmation")
                                                // If the order cannot be loaded, the confirmation
                                                // still appears, built from only the order code in
                                                // the Swish response.
                                                view.showOrderConfirmation(Order2(response.orderCode))
                                            })
                                        }
                                        SwishStatus.ERROR -> {
                                            Logger.info("There was an error with the swish payment")
                                            // ErrorState goes straight to the view and is not
                                            // pushed into the subject, so the subject stays at
                                            // ProcessingState and createState saves that step.
                                            view.showPaymentState(PaymentState2.ErrorState)
                                        }
                                        else -> Logger.info(
                                            "Got no payment status from swish and ran out of retries."
                                        )
                                    }
                                }).doOnError(Consumer { e ->
                                    Logger.error(
                                        e,
                                        "Payment failed"
                                    )
                                    reportError(
                                        e
                                    )
                                    // Errors are caught here and logged, and the inner Completable
                                    // then completes normally, so the outer subscription keeps
                                    // running.
                                    view.showPaymentState(PaymentState2.ErrorState)
                                }).ignoreElement().onErrorComplete()
                        }
                        else -> return@switchMapCompletable io.reactivex.Completable.complete()
                    }
                }
                .doOnError { e -> view.showPaymentState(PaymentState2.ErrorState) }
                .subscribe(Action {}, Consumer<Throwable> { e ->
                    Logger.error(
                        e,
                        "Error observing swish payment state"
                    )
                    reportError(
                        e
                    )
                })
        )
    }

    override fun navigateBack() {
        // Pushing ProcessingState here starts the payment check in the second onStart
        // subscription, provided the previous state was different.
        paymentStateSubject.onNext(PaymentState2.ProcessingState)
    }
    override fun createState(): PresenterState {
        return PresenterState(
            paymentStateSubject.value
        )
    }
    override fun restoreState(state: PresenterState?) {
        // A null saved state, or a saved null payment step, falls back to InitialState; pushing
        // the restored value replays it to the onStart subscriptions.
        paymentStateSubject.onNext(state?.paymentState ?: PaymentState2.InitialState)
    }

    /**
     * Parcelable holder for the saved payment step, which may be null; equality and hash depend
     * only on that step.
     */
    class PresenterState(val paymentState: PaymentState2?) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PresenterState) return false

            if (paymentState != other.paymentState) return false

            return true
        }

        override fun hashCode(): Int = paymentState?.hashCode() ?: 0

        override fun toString(): String {
            return "State(paymentState=$paymentState)"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeParcelable records the class name of the state along with its contents, so
            // readParcelable in the creator can find that object's CREATOR through this class's
            // class loader.
            out.writeParcelable(paymentState, flags)
        }

        class PresenterStateCreator : Parcelable.Creator<PresenterState> {
            override fun createFromParcel(parcel: Parcel): PresenterState {
                return PresenterState(parcel.readParcelable(PresenterState::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<PresenterState?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PresenterState> = PresenterStateCreator()
        }
    }
}
