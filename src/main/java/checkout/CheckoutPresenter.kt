/*
 * Connects the checkout view contract to the cart, checkout, session, store, zipcode and
 * remote-config repositories. Most methods forward one repository call and add
 * subscribeOn(Schedulers.io()) and observeOn(AndroidSchedulers.mainThread()), so the work runs off
 * the main thread and results arrive on the UI thread. Three caches, zipcodeLocation, pickupStores
 * and selectedStore, are each written by their own stream and replayed at the start of that stream
 * on the next subscription. render stores the view state in the checkout repository and
 * checkoutState reads it back; refresh asks three repositories to reload.
 */
package checkout

import app.cache.ErrorReporter
import app.cache.Result2
import app.cart4.CartInteractor
import app.cart4.CheckoutManager
import app.cart4.CombinedPickupStore
import app.cart4.DeliveryAddressRepository
import app.cart4.LocationManager2
import app.cart4.OccCartRepository
import app.cart4.PickupOption
import app.cart4.RemoteConfigRepository2
import app.cart4.StoreConfigRepository
import app.cart4.StoreRepository3
import app.cart4.ZipcodeLocator
import app.cart4.ZipcodeWithLocation
import occ.model.OccCart
import app.cart5.CartItemWithProductData
import app.checkout.model.Address
import app.checkout.model.Country
import app.checkout.model.PaymentMethod2
import app.checkout.model.VoucherIdentifier
import app.ixradex.materializeWithStart
import app.ixradex.reloadOnEmission
import app.ixradex.startWithMaybe
import cartvalidation.CartValidator
import io.reactivex.Observable
import io.reactivex.Single
import logging.Logger
import optional.Optional
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class CheckoutPresenter(
    private val occCheckoutRepository: CheckoutManager,
    private val occUserRepository: DeliveryAddressRepository,
    private val occCartRepository: OccCartRepository,
    private val storeRepository: StoreRepository3,
    private val sessionRepository: LocationManager2,
    private val remoteConfigRepository: RemoteConfigRepository2,
    private val zipcodeRepository: ZipcodeLocator,
    private val storeConfigurationsRepository: StoreConfigRepository,
    private val cartRepository: CartInteractor,
    private val validateCartUseCase: CartValidator,
) : CheckoutView2 {

    /**
     * Its only consumer is reloadOnEmission in observeVouchers, which takes it as the reload
     * trigger for the pickup-store stream.
     */
    private val updateSubject: PublishSubject<Unit> = PublishSubject.create()

    override fun selectDeliveryAddress(it: Address) =
        occCheckoutRepository.updateDeliveryAddress(it)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override val pickupStore get() = sessionRepository.currentPickupStore

    override fun applyVoucher(voucherId: VoucherIdentifier) =
        occCheckoutRepository.removeVoucher(voucherId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun dismiss() = occCheckoutRepository.requestDeliveryTimes()

    override fun observeCart(): Single<Optional<List<CartItemWithProductData>>> = cartRepository
        .analyticsCartItems
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun observeAddresses(): Observable<Result2<List<Country>>> = occUserRepository
        .deliveryAddresses
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun selectPaymentType(paymentType: PaymentMethod2) =
        occCheckoutRepository
            .updatePaymentType(paymentType.toRequest())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun observeCheckoutState() = sessionRepository
        .deliveryMode
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun observeDeliveryTypes() = occCheckoutRepository
        .startFensalixCheckout()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * distinctUntilChanged keeps a repeated zipcode from starting a new lookup. When a different
     * zipcode arrives, switchMap drops the lookup for the previous one, so a late result for an
     * old zipcode is never emitted.
     */
    override fun observeTimeWindows() = sessionRepository
        .zipcode
        .distinctUntilChanged()
        .switchMap { zipcodeOptional ->
            val zipcode = zipcodeOptional.value
            // For zipcode Z the view first gets ZipcodeWithLocation(Z, null) at once. It then gets
            // ZipcodeWithLocation(Z, location.value) when getLocationForZipcode succeeds, so the
            // zipcode can be shown before its location is known.
            if (zipcode != null) {
                zipcodeRepository.getLocationForZipcode(zipcode)
                    .map { location ->
                        Optional.PresentOptional(
                            ZipcodeWithLocation(zipcode, location.value)
                        )
                    }
                    .toObservable()
                    .startWith(
                        Optional.PresentOptional(
                            ZipcodeWithLocation(zipcode, null)
                        )
                    )
            } else {
                // With no zipcode, a single EmptyOptional is emitted, and the doOnNext below then
                // sets zipcodeLocation to null, which clears the cache.
                Observable.just(
                    Optional.EmptyOptional
                )
            }
        }
        .doOnNext { location -> zipcodeLocation = location.value }
        .startWithMaybe {
            // The seed is added after doOnNext, so it does not rewrite the cache. It puts the last
            // stored ZipcodeWithLocation, or EmptyOptional when none is stored, ahead of fresh
            // values.
            zipcodeLocation
                ?.let { Optional.PresentOptional(it) }
                ?: Optional.EmptyOptional
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Stores the state in the checkout repository's listener slot; the checkoutState property
     * reads the same slot back through getListener.
     */
    override fun render(value: CheckoutState) =
        occCheckoutRepository.setListener(value)

    override val summary: String get() = remoteConfigRepository.hybrisReservationFeeSummaryText

    /**
     * Written on each observeTimeWindows emission and read when that stream is subscribed. It is
     * null before the first emission and after the zipcode is cleared.
     */
    private var zipcodeLocation: ZipcodeWithLocation? = null

    override fun observeStores(): Observable<CheckoutState> = occCheckoutRepository
        .observeCheckoutState()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Holds the last list from observeCompatiblePickupStores, or null until one arrives; only
     * observeVouchers writes it.
     */
    var pickupStores: List<CombinedPickupStore>? = null
        private set(value) {
            field = value
        }

    /**
     * Each store list is cached in pickupStores before materializeWithStart, which receives a
     * supplier of that cache and an error handler that logs and reports the throwable. The chain
     * is then tied to updateSubject through reloadOnEmission.
     */
    override fun observeVouchers() = storeRepository
        .observeCompatiblePickupStores()
        .doOnNext { pickupStores = it }
        .materializeWithStart(
            { pickupStores },
            { throwable ->
                Logger.e(throwable, "Error observing compatible pickup stores")
                ErrorReporter.report(throwable)
            }
        )
        .reloadOnEmission(updateSubject)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun observeDeliveryOptions() = occCheckoutRepository
        .startSwishCheckout()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun applyVoucherCode(voucherCode: String) = occCheckoutRepository
        .unlockVoucher(voucherCode)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun observeCheckoutStatus() = sessionRepository
        .getPickupStore()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Each cart becomes Result2.Success. An error becomes OccCartRepository.ErrorToFetchResult
     * through onErrorReturn, which then completes the stream, so that subscription receives no
     * later carts.
     */
    override fun observeErrors() = occCartRepository
        .observeCart().map<Result2<OccCart>> { Result2.Success(it) }.onErrorReturn(OccCartRepository.ErrorToFetchResult)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun isLoading() = sessionRepository.currentZipcode != null

    override val title: String get() = remoteConfigRepository.hybrisReservationFeeDialogTitle

    override val subtitle get() = remoteConfigRepository.hybrisReservationFeeDialogMessage

    override fun updateComment(comment: String) = occCheckoutRepository
        .updateDeliveryComment(comment)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * null means observeProfile has received nothing yet, while EmptyOptional means it received an
     * update with no store, so the two cases stay distinct.
     */
    private var selectedStore: Optional<PickupOption>? = null

    /**
     * Calls the validator through its invoke operator; the resulting stream is passed on with only
     * the schedulers added.
     */
    override fun submitOrder() = validateCartUseCase()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun observeEvents() = cartRepository
        .observeShowTimeSlotAlert()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun observePayment(transactionId: String): Single<Unit> =
        occCheckoutRepository
            .cancelFensalixCheckout(transactionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override val isValid get() = sessionRepository.currentPickupStore != null

    /**
     * Uses the same pattern as observeVouchers: each Optional store is cached in selectedStore and
     * given to materializeWithStart with an error handler that logs and reports, but there is no
     * reload trigger.
     */
    override fun observeProfile() = sessionRepository
        .observeSelectedStore()
        .doOnNext { storeOptional ->
            selectedStore = storeOptional
        }
        .materializeWithStart(
            { selectedStore },
            { throwable ->
                Logger.e(throwable, "Error observing selected store")
                ErrorReporter.report(throwable)
            }
        )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun observeFees() = occCheckoutRepository
        .startKlarnaCheckout()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun observeAddressSelection() = occCheckoutRepository
        .getDeliveryTimes()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override val checkoutState: CheckoutState? get() = occCheckoutRepository.getListener()

    /**
     * Maps each cart emission to the productData of its items, keeping the items' order.
     */
    override fun observeCheckoutSteps() = occCartRepository
        .cartEntries.map { cart -> cart.cartItemsWithProductData.map { it.productData } }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Issues reload requests to the cart, checkout and user repositories in that order, and
     * returns no value that a caller could wait on.
     */
    override fun refresh() {
        occCartRepository.reloadCurrentCart()
        occCheckoutRepository.requestPaymentTypes()
        occUserRepository.requestRefresh()
    }
}
