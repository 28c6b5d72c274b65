/*
 * Gives a cart screen RxJava streams and one-shot actions built over injected repositories,
 * subscribing on the io scheduler and observing on the Android main thread. One shared cart stream
 * records each cart in currentCart, which backs observeCart's start value and the cart getter.
 * Decorated cart items and the selected store are cached the same way. clearCart empties the cart
 * caches at call time, so cart throws and getCartItemsNow is empty until the next cart arrives.
 */
package app.cart6

import app.cache.ErrorReporter
import app.cache.Result2
import app.cart2.CartProductDecorator
import app.cart4.AccountRepository2
import app.cart4.CartInteractor
import app.cart4.CartQuantityStore
import app.cart4.CartState
import app.cart4.LocationManager2
import app.cart4.LoginManager
import app.cart4.OrderManager
import app.cart4.PickupOption
import app.cart4.ProductRepository
import app.cart4.RemoteConfigRepository2
import app.cart4.StoreConfigRepository
import app.cart5.CartItemWithProductData
import app.factory.GetCompensationVouchersUseCase
import app.order.OccCancelEditOrder
import app.order.Order2
import app.ixradex.materializeWithStart
import app.ixradex.startWithMaybe
import auth.identity.UserProfile
import kotlinx.coroutines.flow.Flow
import app.checkout.model.CompensationVoucher
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import occ.model.OccCart
import occ.model.CartItemData
import logging.Logger
import optional.Optional
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.network.search.Page
import se.ixvalor.network.search.ProductChooseResponseDto

class CartPresenter(
    private val screenName: String,
    private val sessionRepository: LocationManager2,
    private val cartRepository: CartInteractor,
    private val orderRepository: OrderManager,
    private val userRepository: LoginManager,
    private val remoteConfigRepository: RemoteConfigRepository2,
    private val localCartRepository: CartQuantityStore,
    private val productDecorator: CartProductDecorator,
    private val storeConfigurationsRepository: StoreConfigRepository,
    private val productRepository: ProductRepository,
    private val identityServerRepository: AccountRepository2,
    private val getCompensationVouchersUseCase: GetCompensationVouchersUseCase,
) : CheckoutView {

    /**
     * replay(1).refCount() shares one upstream subscription among all subscribers, hands late
     * subscribers the last cart, and drops the upstream once the last subscriber leaves; since
     * doOnNext sits before replay, currentCart is written once per emission, not once per
     * subscriber.
     */
    private val cartObservable: Observable<OccCart> = cartRepository.observeCurrentCart()
        .doOnNext { this.currentCart = it }
        .replay(1)
        .refCount()

    /**
     * Last cart seen on cartObservable; null until the first emission and again after
     * clearCart().
     */
    private var currentCart: OccCart? = null

    /**
     * Last decorated list produced by observeCartItems; null before its first emission and after
     * clearCart(), when getCartItemsNow returns an empty list.
     */
    private var cartItems: List<CartItemWithProductData>? = null

    /**
     * Last value from observeSelectedStore, handed to materializeWithStart as its start supplier;
     * the outer null means no value seen yet, unlike an empty Optional.
     */
    private var selectedStore: Optional<PickupOption>? = null

    /**
     * Repeated equal whitelists are dropped, so subscribers see only changes.
     */
    override fun observePaymentWhitelist(): Observable<List<String>?> = remoteConfigRepository
        .observeEditOrderPaymentWhitelist()
        .distinctUntilChanged()

    override fun observeDeliveryMode(): Observable<Optional<CartState>> = sessionRepository
        .deliveryMode
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun refreshCart(): Completable = Completable.fromAction { cartRepository.refreshCart() }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Each cart becomes its entry list and unchanged lists are skipped. The decorator then
     * combines the entries with local quantities, taking each entry's own count from
     * ItemQuantityMapper. The result is cached, and getCartItemsNow is passed to startWithMaybe as
     * the start source.
     */
    override fun observeCartItems(): Observable<List<CartItemWithProductData>> = observeCart()
        .map(CartItemsMapper)
        .distinctUntilChanged()
        .compose(productDecorator.decorateCartProducts(localCartRepository.observeQuantities(), ItemQuantityMapper))
        .doOnNext { this.cartItems = it }
        .startWithMaybe(::getCartItemsNow)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * The response is mapped to Unit and ignoreElement turns the single result into a Completable,
     * so callers see only completion or the request's error.
     */
    override fun postProductChoose(categoryIds: List<String>): Completable = productRepository
        .postChoose(Page.PageType.CART, screenName = screenName, categoryIds = categoryIds, isPersonalized = true)
        .map(ProductChooseConsumer)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .ignoreElement()

    override fun getCartItemsNow(): List<CartItemWithProductData> = cartItems.orEmpty()

    override val isLoggedIn: Boolean get() = userRepository.hasCurrentUser

    override fun observeCompensationVouchers(): Flow<Result<List<CompensationVoucher>>> =
        getCompensationVouchersUseCase()

    /**
     * Caches are cleared synchronously when clearCart is called, not when the returned Completable
     * is subscribed, so they reset even if it is never subscribed or fails.
     */
    override fun clearCart(): Completable {
        clearCartState()

        return cartRepository
            .clearAnalyticsCart()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * currentCart is supplied to startWithMaybe ahead of the shared stream, so a subscriber
     * arriving after a cart was seen can start from it.
     */
    override fun observeCart(): Observable<OccCart> = cartObservable
        .startWithMaybe { currentCart }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun observeShoppingDisabled(): Observable<Boolean> = storeConfigurationsRepository
        .observeShoppingIsDisabled()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override val hasPickupStore: Boolean get() = sessionRepository.getPickupStore() != null

    override fun clearLocalQuantities() = localCartRepository.clearQuantities()

    override val hasZipcode: Boolean get() = sessionRepository.getUserZipcode() != null

    override fun saveCurrentCart(name: String): Completable {
        return cartRepository.saveCurrentCart(name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeProductQuantities(): Observable<Map<ApiProductIdentifier, Int>> = localCartRepository
        .observeQuantities()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Because of distinctUntilChanged, a new inner stream is chosen only when the shopping flag
     * changes: true yields one empty Optional, false follows the session's selected store. Each
     * value is cached and wrapped into Result2, with errors sent to ErrorLogger.
     */
    override fun observeSelectedStore(): Observable<Result2<Optional<PickupOption>>> = observeShoppingDisabled()
        .distinctUntilChanged()
        .flatMap { shoppingIsDisabledForZipcode ->
            if (shoppingIsDisabledForZipcode) {
                Observable.just(Optional.empty<PickupOption>())
            } else {
                sessionRepository.observeSelectedStore()
            }
        }
        .doOnNext { this.selectedStore = it }
        .materializeWithStart({ selectedStore }, errorBlock = ErrorLogger)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Membership means a present profile whose medmeraId is not null; an empty Optional gives
     * false.
     */
    override fun observeIsMember(): Observable<Boolean> = identityServerRepository
        .userProfiles
        .map(IdentityPresenceMapper)

    /**
     * Throws IllegalStateException before the first cart is seen or after clearCart().
     */
    override val cart: OccCart get() = checkNotNull(currentCart)

    override fun observeOrder(orderCode: String): Observable<Order2> {
        return orderRepository.observeOrderByCode(orderCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Reads the repository's cart stream directly rather than the shared one, takes only the first
     * cart, and switches to the cancel request for its edited order code.
     */
    override fun cancelEditOrder(): Observable<OccCancelEditOrder?> = cartRepository
        .observeCurrentCart()
        .take(1)
        .map(CartCodeMapper)
        .switchMap { orderRepository.cancelChangeOrder(it) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    private fun clearCartState() {
        currentCart = null
        cartItems = null
    }

    private object ErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Logger.e(error, "Error observing store")
            ErrorReporter.report(error)
        }
    }

    private object IdentityPresenceMapper : (Optional<UserProfile>) -> Boolean {
        override fun invoke(profile: Optional<UserProfile>): Boolean = profile.value?.medmeraId != null
    }

    // The response is discarded; only completion matters.
    private object ProductChooseConsumer : (ProductChooseResponseDto) -> Unit {
        override fun invoke(response: ProductChooseResponseDto) {
        }
    }

    private object ItemQuantityMapper : (CartItemData) -> Int {
        override fun invoke(item: CartItemData): Int = item.quantity
    }

    private object CartItemsMapper : (OccCart) -> List<CartItemData> {
        override fun invoke(cart: OccCart): List<CartItemData> = cart.entries
    }

    private object CartCodeMapper : (OccCart) -> String {
        /**
         * An absent edited order code becomes an empty string.
         */
        override fun invoke(cart: OccCart): String = cart.editedOrderCode.orEmpty()
    }
}
