/*
 * Wraps an OccCartRepository and adds a few derived streams: the current cart's edit mode,
 * deduplicated and preference-filtered time-slot alerts, cached analytics cart items, and a
 * ticking check of whether the cart's time window is about to end. Most methods pass straight
 * through to the repository. As a foreground listener it holds three repository subscriptions
 * while the app is in the foreground and releases them in onBackground. The shared
 * CompositeDisposable is the only state it keeps.
 */
package app.cart4

import app.cache.ErrorReporter
import app.cart.CartOperation
import app.cart5.CartItemWithProductData
import app.checkout.model.TimeWindow
import app.di.context.AppPreferences
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import occ.model.CartIdentifier
import occ.model.FinishEditResponse
import occ.model.OccCart
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import optional.Optional
import optional.toOptional
import se.ixvalor.coop.CoopApplication
import se.ixvalor.data.occ.OrderIdentifier
import java.time.Duration
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

class CartInteractor(
    private val occCartRepository: OccCartRepository,
    private val coopPreferences: AppPreferences
) : CoopApplication.ForegroundListener {
    /**
     * Holds the subscriptions made in onForeground; clear() in onBackground disposes them but
     * leaves the container usable for the next onForeground, which dispose() would not.
     */
    private val disposables = CompositeDisposable()

    fun observeCurrentCart(): Observable<OccCart> {
        return occCartRepository.observeCurrentCart2()
    }

    val isInEditMode: Observable<Boolean>
        get() = observeCurrentCart().map { cart: OccCart -> cart.hasEditedOrderCode() }

    val analyticsCartState: Observable<Optional<List<OccCart>>>
        get() = occCartRepository.seldaVik

    val cartList: Observable<List<OccCart>>
        get() = occCartRepository.seldaVikObservable

    /**
     * An alert is suppressed only when it repeats the previous alert's cartId and type, so the
     * same alert passes again after a different one. Alerts the preferences report as already
     * shown are then dropped from what remains.
     */
    fun observeShowTimeSlotAlert(): Observable<TimeSlotAlert> {
        return occCartRepository.cartStatusObservable
            .distinctUntilChanged { first: TimeSlotAlert, second: TimeSlotAlert ->
                first.cartId == second.cartId && first.type == second.type
            }.filter{ !coopPreferences.isCartTimeWindowShown(it) };
    }

    fun getCartChanges(): Single<Unit> {
        return occCartRepository.refreshCurrentCart()
    }

    fun deleteCartItems(productOperations: List<CartOperation.Remove>): Completable {
        return occCartRepository.removeCurrentCartItems(productOperations)
    }

    fun getCartList(cartId: CartIdentifier): Observable<OccCart> {
        return occCartRepository.observeSavedCart2(cartId)
    }

    fun deleteProduct(cartId: CartIdentifier, deleteOperation: CartOperation.Remove): Completable {
        return occCartRepository.removeCartItem(cartId, deleteOperation)
    }

    fun renameOrder(orderId: OrderIdentifier, name: String): Completable {
        return occCartRepository.renameOrder(orderId, name)
    }

    fun saveCurrentCart(name: String): Completable {
        // ignoreElement() drops the save result, so callers see only completion or error.
        return occCartRepository.saveCurrentCart2(name).ignoreElement()
    }

    fun clearCart() {
        occCartRepository.resetCartSubject()
    }

    fun addProducts(productOperations: List<CartOperation.Update>): Completable {
        return occCartRepository.updateCurrentCartItems(productOperations)
    }

    val cartEvents: Single<FinishEditResponse>
        get() = occCartRepository.updatePaymentAfterEdit()


    override fun onBackground() {
        disposables.clear()
    }

    fun updateProducts(cartId: CartIdentifier, productOperations: List<CartOperation.Update>): Completable {
        return occCartRepository.updateCartItems2(cartId, productOperations)
    }

    /**
     * Subscribes to three repository streams, discarding their values and sending any error to
     * ErrorReporter and Logger. The subscriptions last until onBackground, and a second call
     * without onBackground in between adds another set.
     */
    override fun onForeground() {
        disposables.add(
            occCartRepository.cartEntries.subscribe (
                { _ -> }, // Result not used
                { error ->
                    ErrorReporter.report(error)
                    Logger.e(error, "Error observing analytics cart items")
                },
            )
        )

        disposables.add(
                occCartRepository.cartStatusOfExpired.subscribe (
                    { _ -> }, // Result not used
                    { error ->
                        ErrorReporter.report(error)
                        Logger.e(error, "Error observing time slot alert")
                    },
                )
        )

        disposables.add(
            occCartRepository.cartStatus.subscribe (
                { _ -> }, // Result not used
                { error ->
                    ErrorReporter.report(error)
                    Logger.e(error, "Error observing time slot alert")
                },
            )
        )
    }

    fun addAnalyticsProducts(productOperations: List<CartOperation.Add?>): Completable {
        return occCartRepository.addCurrentCartItems3(productOperations)
    }

    fun clearAnalyticsCart(): Completable {
        return occCartRepository.clearCurrentCart2()
    }

    fun removeCartItems(cartId: CartIdentifier): Completable {
        return occCartRepository.deleteCartDefer(cartId)
    }

    fun getCachedAnalyticsCart(): Single<Optional<AnalyticsCartWithCartItemsProductData>> {
        return occCartRepository.cachedAnalyticsCart
    }

    /**
     * When no cart is cached, null is passed to toOptional(), just as when the cart's item list
     * itself is null.
     */
    val analyticsCartItems: Single<Optional<List<CartItemWithProductData>>>
        get() = getCachedAnalyticsCart()
            .map<Optional<List<CartItemWithProductData>>> { optionalCart ->
                optionalCart.value?.cartItemsWithProductData.toOptional()
            }

    fun refreshCart() {
        occCartRepository.resetCartState()
    }

    fun resetCart() {
        occCartRepository.clearCartState()
    }

    fun reloadCart() {
        occCartRepository.notifyCartReset()
    }

    /**
     * Emits at subscription and then every five seconds, pairing each tick with the latest time
     * window of the current cart. Windows are compared by id only, so a changed stopDateTime under
     * the same id is not picked up.
     */
    fun observeTimeWindow(): Observable<Optional<TimeWindow>> {
        return Observable.combineLatest(
            Observable.interval(5, TimeUnit.SECONDS).startWith(0),
            occCartRepository.observeCurrentCart2()
                .map<Optional<TimeWindow>> { cart -> cart.timeWindow.toOptional() }
                .distinctUntilChanged { l: Optional<TimeWindow>, r: Optional<TimeWindow> ->
                    l.value?.id == r.value?.id
                }
        ) { _, timeWindow ->
            // Only pass the time window on while it ends within the next five minutes
            timeWindow.value?.let {
                // Uses the device's default time zone, so stopDateTime is measured against local
                // wall-clock time.
                val start = LocalDateTime.now()
                // Example: a window stopping at 12:04:00 with now 12:00:00 gives 240 seconds and
                // is passed on; now 11:55:00 gives 540, and any time after 12:04:00 gives a
                // negative duration, both yielding empty. Because seconds truncates, 299.9 seconds
                // counts as 299.
                val until = Duration.between(start, it.stopDateTime)
                return@combineLatest if (!until.isNegative && until.seconds < 300) timeWindow else Optional.empty()
            }
            Optional.empty()
        }
    }
}
