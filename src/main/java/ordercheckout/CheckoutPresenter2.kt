/*
 * Drives the checkout screen by merging the repository's cart, order and remote payment list with
 * a local progress flag into one state stream that the view renders. A separate cart subscription
 * sends the user back to payment options while money is still owed or no edited order exists. Each
 * combined emission caches the latest cart, order and payment-editable flag in fields. Completing
 * checkout reads these fields for analytics and to choose between a payment update and a read-only
 * notice. Progress is toggled around the repository calls and re-renders through the same stream.
 */
package ordercheckout

import analytics.events.OrderEditEvent
import app.cache.ErrorReporter
import app.order.Order2
import app.screen.FirebaseTracker
import occ.model.FinishEditError
import occ.model.OccCart
import mvp.BasePresenter
import mvp.viewOrNull
import io.reactivex.subjects.BehaviorSubject
import logging.Logger
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function4
import java.time.format.TextStyle
import java.util.Locale

class CheckoutPresenter2(
    private val analytics: FirebaseTracker,
    private val locale: Locale,
    model: CheckoutRepository
) : BasePresenter<CheckoutView, CheckoutRepository>(model), CheckoutPresenter {

    /**
     * Both dialog texts are read from the repository on every access rather than stored here.
     */
    override val reservationFeeDialogTitle get() = model.reservationFeeDialogTitle
    override val reservationFeeDialogMessage get() = model.reservationFeeDialogMessage

    /**
     * Null until cart, order, progress and payment list have all emitted at least once.
     */
    private var order: Order2? = null
    private var cart: OccCart? = null
    /**
     * Starts true, so a completion before the first combined emission takes the payment-update
     * path.
     */
    private var paymentEditable = true

    /**
     * Seeded with false so the combined stream can emit before any checkout runs.
     */
    private val progressSubject = BehaviorSubject.createDefault(false)

    override fun onStart() {
        super.onStart()

        model
            .observeCart()
            .subscribe({ occCart ->
                // An amount still missing or no edited order leads back to the payment options
                if ((occCart.getAmountMissingValue() ?: 0.0).toInt() > 0 || !occCart.hasEditedOrderCode()) {
                    view.openPaymentOptions()
                }
            }, { error ->
                Logger.Log2.error(error, "Error observing cart")
                ErrorReporter.report(error)
            })
            .disposeOnStop()

        // Each input drops consecutive duplicates so the combined state is rebuilt only on actual
        // changes.
        val cartFlow = model
            .observeCart()
            .distinctUntilChanged()
        val orderFlow = model
            .observeOrder()
            .distinctUntilChanged()
        val progressFlow = progressSubject
            .distinctUntilChanged()
        val paymentWhitelistFlow = model
            .observeRemoteConfigList()
            .distinctUntilChanged()

        // combineLatest emits only after all four inputs have emitted, then again on any change,
        // refreshing the cached fields as a side effect.
        val checkoutStateFlow = Observable
            .combineLatest(cartFlow, orderFlow, progressFlow, paymentWhitelistFlow,
                Function4 { cart, order, progress, paymentWhitelist ->
                    this.order = order
                    this.cart = cart
                    // Editable when any whitelist entry occurs case-insensitively inside the
                    // order's payment mode; entry "card" with mode "CreditCard" gives true, while
                    // a null mode or an empty list gives false.
                    paymentEditable = paymentWhitelist.filter {
                        order.getPaymentMode()?.contains(it, ignoreCase = true) ?: false
                    }.isNotEmpty()
                    CheckoutState.Complete(
                        cart,
                        order,
                        model.reservationFeeSummaryText,
                        progress,
                        paymentEditable
                    )
                })

        // The map widens the type so Loading and Error fit, Loading is shown first, and an error
        // is logged and then replaced by one Error state that ends the stream.
        val stateFlow = checkoutStateFlow
            .map<CheckoutState> { it }
            .doOnError { error ->
                Logger.Log2.error(error, "Error in checkout flow")
                ErrorReporter.report(error)
            }
            .startWith(CheckoutState.Loading)
            .onErrorReturnItem(CheckoutState.Error())
            .distinctUntilChanged()

        stateFlow.subscribe({ state ->
            view.renderState(state)
        }, { error ->
            Logger.Log2.error(error, "Fatal error in checkout flow")
            ErrorReporter.report(error)
        }).disposeOnStop()
    }

    /**
     * Logs nothing while no cart is cached; a missing order, price difference, entries or time
     * window become empty, zero or null fields.
     */
    private fun trackCheckout() {
        cart?.let { cart ->
            analytics.logEvent(OrderEditEvent.ConfirmEditOrder(
                orderId = order?.identifier?.orderId.orEmpty(),
                cartValue = cart.editTotalPriceDifference?.value ?: 0.0,
                numberOfItems = cart.editedEntries?.size ?: 0,
                deliveryWeekDay = cart.timeWindow?.startDateTime?.dayOfWeek?.getDisplayName(TextStyle.FULL, locale),
                timeSlot = order?.getTimeWindow()?.id,
                isPickUp = cart.getDeliveryModeFlag() == true,
                screenName = "checkout"
            ))
        }
    }

    override fun onCheckoutCompleted() {
        trackCheckout()
        if (paymentEditable) {
            // Progress turns on at subscription, and every outcome below turns it off again.
            model
                .updatePaymentMethod()
                .doOnSubscribe { progressSubject.onNext(true) }
                .doOnError {
                    progressSubject.onNext(false)
                    viewOrNull()?.showPaymentError()
                }
                .flatMap { response ->
                    when (response.error) {
                        FinishEditError.PAYMENT_UPDATE_NOT_ALLOWED_ERROR -> {
                            Logger.Log2.info("Error from Klarna edit - payment update not allowed.")
                            progressSubject.onNext(false)
                            viewOrNull()?.showPaymentUpdateNotAllowed()
                            Single.just(Unit)
                        }
                        FinishEditError.OTHER -> {
                            Logger.Log2.info("Other error from Klarna")
                            progressSubject.onNext(false)
                            viewOrNull()?.showPaymentError()
                            Single.just(Unit)
                        }
                        else -> {
                            model.completeCheckout(response.token.toString(), order?.identifier)
                                .doOnError {
                                    progressSubject.onNext(false)
                                    viewOrNull()?.showPaymentError()
                                }
                                .doOnSuccess { order ->
                                    progressSubject.onNext(false)
                                    viewOrNull()?.openOrderDetails(order)
                                }
                        }
                    }
                }
                .subscribe({}, { error ->
                    Logger.Log2.error(error, "Error placing order")
                    ErrorReporter.report(error)
                })
        } else {
            // No repository call is made when the payment mode is not whitelisted.
            viewOrNull()?.showReadOnlyCheckout()
        }
    }
}
