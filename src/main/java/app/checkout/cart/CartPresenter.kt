/*
 * Backs the storefront screen by turning repositories into streams and answers for its presenter.
 * At construction, the init block subscribes to the retired store configuration and the selected
 * store and caches two flags, which isStoreClosed and isHomeDeliveryDisabled then return
 * synchronously. observeLocalCartQuantities likewise caches the last quantity map for
 * localCartQuantities, but only while something subscribes to it. Most streams deliver on the main
 * thread and several move their work to the io scheduler; three pass through
 * materializeCrossingStart, which is handed ErrorReporter.report for errors.
 */
package app.checkout.cart

import app.cache.ErrorReporter
import app.cache.Result2
import app.cart4.CartInteractor
import app.cart4.CartQuantityStore
import app.cart4.CartState
import app.cart4.LocationManager2
import app.cart4.OrderManager
import app.cart4.PickupOption
import app.cart4.ProductRepository
import app.cart4.RemoteConfigRepository2
import app.cart4.StoreConfigRepository
import app.di.context.AppPreferences
import app.ixradex.materializeCrossingStart
import app.order.Order2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import occ.model.OccCart
import occ.model.OccPickupStore
import occ.model.PickupStoreOption
import optional.Optional
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.network.config.RecommendationBlockTheme
import se.ixvalor.network.search.ChoiceDto
import se.ixvalor.network.search.Page
import se.ixvalor.network.search.ProductPromotionResult

/**
 * The storefront's model (built by [ConfigFactory]): the selected store and its shopping state from
 * the session and store configurations, the cart, the promotions and the home page's
 * recommendation blocks from the product repository, their settings from remote config.
 */
class CartPresenter(
    private val screenName: String,
    private val cartRepository: CartInteractor,
    private val localCartRepository: CartQuantityStore,
    private val orderRepository: OrderManager,
    private val sessionRepository: LocationManager2,
    private val productRepository: ProductRepository,
    private val preferences: AppPreferences,
    private val storeConfigurationsRepository: StoreConfigRepository,
    private val remoteConfigRepository: RemoteConfigRepository2,
) : StorefrontModel {

    /** Last local quantities seen; null until they first emit. */
    private var localQuantities: Map<ApiProductIdentifier, Int>? = null

    /** Whether the assigned store has a retired configuration, as last seen. */
    private var storeRetired = false

    /** Whether the selected store's delivery modes lack home delivery, as last seen. */
    private var homeDeliveryDisabled = false

    /**
     * Subscribing here keeps the two flags current even before any screen stream is observed.
     * Until the first value arrives, both stay false.
     */
    init {
        storeConfigurationsRepository.observeRetiredStoreConfig()
            .subscribe({ storeRetired = it.value != null }) { ErrorReporter.report(it) }
        sessionRepository.observeSelectedStore()
            .subscribe({ selected ->
                homeDeliveryDisabled = when (val option = selected.value) {
                    is PickupOption.PickupStoreOption -> !option.pickupStore.canDeliver()
                    is PickupOption.ZipcodeStoreOption -> !option.store.canDeliver()
                    // When no store is selected, the flag is reset to false rather than keeping an
                    // earlier true.
                    null -> false
                }
            }) { ErrorReporter.report(it) }
    }

    override fun observeShoppingIsDisabled(): Observable<Boolean> = storeConfigurationsRepository
        .observeShoppingIsDisabled()
        .observeOn(AndroidSchedulers.mainThread())

    override fun recommendationThemes(): Map<String, RecommendationBlockTheme> =
        remoteConfigRepository.pasSelectorThemesHomepage

    override fun campaignSlotName(): String = remoteConfigRepository.dynamicYieldCurrentOffersSelectorName

    override fun observeCart(): Observable<OccCart> = cartRepository.observeCurrentCart()
        .observeOn(AndroidSchedulers.mainThread())

    override fun orderByCode(orderCode: String): Observable<Order2> = orderRepository
        .observeOrderByCode(orderCode)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun isPromotionsEnabled(): Boolean = remoteConfigRepository.isLoop54EnabledForActualOffers

    /**
     * The personalize flag is read from the session when this method is called, not when the
     * stream is subscribed, so a later change applies only to the next call.
     */
    override fun observePromotions(): Observable<Result2<ProductPromotionResult>> = productRepository
        .getPromotionProducts(personalize = sessionRepository.hasDynamicYieldApproved())
        .toObservable()
        .materializeCrossingStart { ErrorReporter.report(it) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun observeSelectedStore(): Observable<Result2<Optional<PickupOption>>> = sessionRepository
        .observeSelectedStore()
        .materializeCrossingStart { ErrorReporter.report(it) }
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Caches each map as it passes, so localCartQuantities reflects only values seen while this
     * stream has a subscriber; before the first emission it returns null.
     */
    override fun observeLocalCartQuantities(): Observable<Map<ApiProductIdentifier, Int>> = localCartRepository
        .observeQuantities()
        .doOnNext { localQuantities = it }

    override fun localCartQuantities(): Map<ApiProductIdentifier, Int>? = localQuantities

    override fun observeDeliveryAvailable(): Observable<Boolean> = sessionRepository.hasLocation

    /**
     * Selector names and arguments are also read from remote config when this method is called,
     * not on each emission.
     */
    override fun observeRecommendationChoices(): Observable<Result2<Optional<List<ChoiceDto>>>> = productRepository
        .postChoose(
            Page.PageType.HOMEPAGE,
            screenName,
            null,
            remoteConfigRepository.pasSelectorNamesHomepage,
            remoteConfigRepository.pasSelectorArgumentsHomepage,
            true
        )
        .map { Optional.fromValue(it.choices) }
        .toObservable()
        .materializeCrossingStart { ErrorReporter.report(it) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun observeAssignedStore(): Observable<Optional<CartState>> = sessionRepository
        .deliveryMode

    /**
     * refreshCart runs on an io thread only once the Completable is subscribed, and completion is
     * delivered on the main thread.
     */
    override fun refreshCart(): Completable = Completable.fromAction { cartRepository.refreshCart() }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Counts units, not lines. For example, a cart with 2 of one product and 3 of another gives 5.
     */
    override fun observeCartItemCount(): Observable<Int> = observeCart()
        .map { cart -> cart.entries.sumOf { it.quantity } }

    override fun isStoreClosed(): Boolean = storeRetired

    override fun isHomeDeliveryDisabled(): Boolean = homeDeliveryDisabled

    /**
     * Takes only the first current cart, so a later cart change cannot trigger another cancel. A
     * cart with no edited order sends an empty code to cancelChangeOrder.
     */
    override fun cancelEditOrder(): Observable<*> = cartRepository
        .observeCurrentCart()
        .take(1)
        .map { it.editedOrderCode.orEmpty() }
        .switchMap { orderRepository.cancelChangeOrder(it) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * The store's pickupIdentifier must be an OccPickupStoreIdentifier, because the cast runs when
     * this method is called, before any subscription. ensureStoreSelected starts only after the
     * remote update completes.
     */
    override fun selectPickupStore(pickupStore: OccPickupStore): Completable = sessionRepository
        .setPickupStoreRemote(pickupStore.pickupIdentifier as PickupStoreOption.OccPickupStoreIdentifier, true)
        .andThen(sessionRepository.ensureStoreSelected())
        .observeOn(AndroidSchedulers.mainThread())
}
