/*
 * Drives an order detail screen by merging the order, pickup store, cart, config and cancel-status
 * streams into a single renderOrder call, and runs the cancel, order-change and edit-cancel
 * actions against the model. Four BehaviorSubject flags are the shared state: the action methods
 * push to them, and the streams built in onStart read them, so every flag change triggers a
 * re-render. The order and cart fields are caches filled by the onStart render stream, and the
 * action methods read them. Until that stream has emitted, those fields are null and the
 * order-dependent steps are skipped. Subscriptions made in onStart are passed to addDisposable;
 * the action subscriptions are not stored.
 */
package app.orderdetail

import analytics.events.AnalyticsEvent
import analytics.events.NavigationEvent
import analytics.events.OrderAnalytics
import analytics.events.OrderEditEvent
import app.cache.ErrorReporter
import app.cache.Result2
import app.core.OrderStatusMapper
import logging.Logger
import mvp.BasePresenter
import app.order.Order2 as Order
import app.order.OrderHistoryItem
import app.order.OrderStatus
import app.retry.RxFunctions.noOpAction
import mvp.viewOrNull
import app.ixradex.materializeCrossingStart
import app.screen.FirebaseTracker
import app.cart4.CombinedPickupStore
import optional.Optional
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import occ.model.OccCart
import se.ixvalor.coop.R
import java.time.format.TextStyle
import java.util.Locale

class OrderDetailPresenter(
    model: OrderEditContract,
    private val coopFirebaseAnalytics: FirebaseTracker,
    private val locale: Locale,
) : BasePresenter<OrderEditViewRenderer, OrderEditContract>(model), OrderEditView {

    /**
     * Set by the render stream in onStart; stays null until that stream first emits.
     */
    private var order: Order? = null
    /**
     * Latest cart from the same render stream; showOrderDetails compares its edited order code
     * with the order.
     */
    private var cart: OccCart? = null
    /**
     * Starting at false lets the combineLatest in onStart emit before any action has run, since a
     * BehaviorSubject replays its latest value to each subscriber.
     */
    private val cancelInProgress = BehaviorSubject.createDefault(false)
    private val returnInProgress = BehaviorSubject.createDefault(false)
    private val editInProgress = BehaviorSubject.createDefault(false)
    /**
     * Becomes true when deleteOrder completes and is never reset here, so the screen stays marked
     * cancelled.
     */
    private val orderCancelled = BehaviorSubject.createDefault(false)

    /**
     * The weekday uses the full display name in the presenter's locale, so a Monday start renders
     * as "Monday" in an English locale. A missing time window leaves both the weekday and the slot
     * null.
     */
    private fun sendOrderDetailAnalytics() {
        order?.let { order ->
            coopFirebaseAnalytics.logEvent(
                OrderEditEvent.StartEditOrder(
                    orderId = order.identifier.orderId,
                    deliveryWeekDay = order.getTimeWindow()?.startDateTime?.dayOfWeek?.getDisplayName(TextStyle.FULL, locale),
                    timeSlot = order.getTimeWindow()?.timeSlotTime,
                    isPickUp = order.isEditable,
                    screenName = "order_detail",
                ),
            )
        }
    }

    /**
     * Called from navigateBack before the edit is cancelled, so it logs the id of the cached
     * order.
     */
    fun trackOrderDetailOpened() {
        order?.let { order ->
            coopFirebaseAnalytics.logEvent(
                OrderEditEvent.CancelEditOrder(
                    orderId = order.identifier.orderId,
                    "order_detail",
                ),
            )
        }
    }

    /**
     * An empty Optional short-circuits to false; otherwise all four conditions must hold,
     * including the model's reclamation switch.
     */
    private fun isReturnAllowed(orderHistoryItem: Optional<OrderHistoryItem>) =
        orderHistoryItem is Optional.PresentOptional &&
            orderHistoryItem.value?.orderStatus == OrderStatus.PICKED &&
            orderHistoryItem.value?.isDeliveredWithin30Days() == true &&
            model.isReclamationEnabled()

    /**
     * While deleteOrder runs, cancelInProgress is true. On completion the method logs two events,
     * then marks the order cancelled and clears the flag. On failure it only clears the flag
     * before the error consumer logs and reports.
     */
    override fun showLoading() {
        model.deleteOrder()
            .doOnSubscribe { cancelInProgress.onNext(true) }
            .doOnComplete {
                coopFirebaseAnalytics.logEvent(AnalyticsEvent.CancelOrderEvent)
                // This emission both triggers the order reload built in onStart and forces the
                // cancelled status text and icon.
                orderCancelled.onNext(true)
                cancelInProgress.onNext(false)
                order?.let { order ->
                    coopFirebaseAnalytics.logEvent(
                        OrderAnalytics.RefundEvent.CancelOrder(
                            order = order,
                        ),
                    )
                }
                viewOrNull()?.hideError()
            }
            .doOnError {
                cancelInProgress.onNext(false)
                viewOrNull()?.showCancelSuccess()
            }
            .subscribe(noOpAction(), CancelErrorConsumer<Any>())
    }

    override fun onStart() {
        super.onStart()
        // Reload the order once it has been cancelled
        val reload = orderCancelled.filter { it }.map { }
        // The leading Unit loads the order at once; each later cancellation loads it again.
        val refresh = Observable.just(Unit).mergeWith(reload)
        // switchMap drops the previous observeSharedOrder subscription whenever a reload arrives.
        val orderDetails = refresh.switchMap { model.observeSharedOrder() }

        // Turning errors into an empty Optional keeps the combineLatest below alive.
        val collectedReturnRequest = model.observeOrderStatus().onErrorReturnItem(Optional.empty())
        val returnReclamationMapping = Observable.combineLatest(
            collectedReturnRequest,
            model.observeOrderOptionalById(),
            { a, b -> Pair(a, b)
            },
        )
        val returnReclamationSubscription = returnReclamationMapping
            .subscribe { (cancellationRequest, orderHistoryItemResult) ->
                val returnEnabled = when(cancellationRequest.value) {
                    null -> isReturnAllowed(orderHistoryItemResult)
                    else -> false
                }
                view.showReclamation(cancellationRequest.value, returnEnabled)
            }
        addDisposable(returnReclamationSubscription)

        // Either cancel source forces the cancelled text and icon; otherwise both come from the
        // mapped orderStatus. Errors are reported wrapped in OrderEditException.
        addDisposable(
            Observable.combineLatest(
                orderCancelled.distinctUntilChanged(),
                model.observeCancelled(),
                model.observeSharedOrder(),
                { a, b, c ->
                    Triple(a, b, c)
                },
            ).subscribe(
                { (orderIsCancelled, hasCancelledOrder, orderResult) ->
                    val isCancelledStatus = orderIsCancelled || hasCancelledOrder
                    view.showItemCount(
                        if (isCancelledStatus) R.string.order_history_status_cancelled else OrderStatusMapper.toStatusTextRes(
                            orderResult.orderStatus,
                        ),
                        if (isCancelledStatus) {
                            R.drawable.status_cancelled
                        } else OrderStatusMapper.toStatusIconRes(orderResult.orderStatus),
                    )
                },
                { it ->
                    ErrorReporter.report(OrderEditException(it))
                },
            ),
        )

        // Skips a re-render when a reload emits an equal order.
        val order = orderDetails
            .distinctUntilChanged()

        // The error callback logs and reports store failures. Each Result2 is then mapped from an
        // optional store to a nullable one.
        val storeResults: Observable<Result2<CombinedPickupStore?>> = model
            .observeStoreForOrder()
            .materializeCrossingStart {
                Logger.log.e(it, "Error fetching store for order")
                ErrorReporter.report(it)
            }
            .map { it.map { optionalStore -> optionalStore.value } }

        val paymentWhitelist = model.observeConfigValues()

        // Nothing renders until all nine sources have emitted once; after that, any single change
        // re-renders with the latest value of every source.
        val subscription = Observable.combineLatest(
            order,
            storeResults,
            cancelInProgress.distinctUntilChanged(),
            returnInProgress.distinctUntilChanged(),
            editInProgress.distinctUntilChanged(),
            orderCancelled.distinctUntilChanged(),
            model.observeCancelled(),
            model.observeCurrentCart().distinctUntilChanged(),
            paymentWhitelist,
        ) { order, pickupStoreResult, cancelInProgress, returnInProgress, editInProgress, orderCancelled, hasCancelledOrder, orderCart, paymentWhitelist ->
            this.order = order as Order
            this.cart = orderCart
            view.renderOrder(
                order,
                pickupStoreResult,
                cancelInProgress,
                returnInProgress,
                editInProgress,
                hasCancelledOrder || orderCancelled,
                orderCart,
                paymentWhitelist,
            )
        }
            .subscribe(
                { },
                {
                    Logger.log.e(it, "Error in order history detail flow")
                    ErrorReporter.report(it)
                },
            )

        addDisposable(subscription)
    }

    /**
     * Logs the reclamation click, then hands the view the customer id with a fixed path appended.
     */
    override fun hideLoading() {
        coopFirebaseAnalytics.logEvent(NavigationEvent.ReclamationClick)
        view.showMessage("${model.getCustomerId()}mitt-konto/mina-bestallningar/#cmpnoscreen")
    }

    /**
     * The header alone is shown only when the cart is editing a different order, e.g. edited code
     * "A" against order code "B". With no cart, no edited code, or a matching code, the full order
     * is shown.
     */
    override fun showOrderDetails() {
        val isEditing = cart?.hasEditedOrderCode() == true
        if (isEditing && cart?.editedOrderCode != order?.identifier?.orderCode) {
            order?.let { viewOrNull()?.showOrderHeader(it) }
        } else {
            order?.let { viewOrNull()?.showOrder(it) }
        }
    }

    /**
     * Logs the start-edit event first. The order-change flow holds returnInProgress true until the
     * refreshed cart carries an edited order code; errors clear the flag and show the confirm
     * dialog.
     */
    override fun showCancelConfirm() {
        sendOrderDetailAnalytics()

        model.observeOrderChanges()
            .doOnSubscribe { returnInProgress.onNext(true) }
            .doOnError {
                returnInProgress.onNext(false)
                viewOrNull()?.showConfirmDialog()
            }
            .doOnNext { orderCredit ->
                if (!orderCredit?.status.equals("success", ignoreCase = true)) {
                    throw IllegalStateException()
                }
                // The cart is cleared before switching to observeCurrentCart, so the flow waits
                // for a cart that carries the edited code.
                model.clearCart()
            }
            .flatMap { model.observeCurrentCart() }
            .distinctUntilChanged()
            .subscribe(
                { cart ->
                    if (cart.hasEditedOrderCode()) {
                        returnInProgress.onNext(false)
                        viewOrNull()?.showProgress()
                    }
                },
                {
                    Logger.log.e(it, "Error cancelling order")
                    ErrorReporter.report(it)
                },
            )
    }

    /**
     * Mirrors showCancelConfirm in reverse: editInProgress stays true until the cart no longer has
     * an edited order code, and only then is the empty state shown.
     */
    override fun navigateBack() {
        trackOrderDetailOpened()
        model.cancelChangeOrder3()
            .doOnSubscribe { editInProgress.onNext(true) }
            .doOnError {
                editInProgress.onNext(false)
                viewOrNull()?.hideProgress()
            }
            .flatMap { model.observeCurrentCart() }
            .distinctUntilChanged()
            .subscribe(
                { cart ->
                    if (!cart.hasEditedOrderCode()) {
                        editInProgress.onNext(false)
                        viewOrNull()?.showEmptyState()
                    }
                },
                {
                    Logger.log.e(it, "Error cancelling edit order")
                    ErrorReporter.report(it)
                },
            )
    }

    /**
     * Error handler for the deleteOrder subscription in showLoading.
     */
    class CancelErrorConsumer<T> : Consumer<Throwable> {

        override fun accept(t: Throwable) {
            Logger.log.e(t, "Error cancelling order")
            ErrorReporter.report(t)
        }
    }
}
