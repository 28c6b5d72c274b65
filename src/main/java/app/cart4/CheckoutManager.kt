/*
 * Manages checkout for the current cart through reactive streams and one-shot calls to
 * OccCheckoutService. Three shared streams (filtered payment methods, store selection per cart,
 * time windows per cart) each start from a per-user or per-(user, cart) cache, turn errors into
 * Result2.Failure, and reload when the retry or update subjects fire. Each one-shot operation
 * resolves the current cart id and the logged-in user at subscription time, then calls the
 * service. Updates wrapped by applyCheckoutUpdate raise and lower the shared pendingRequests
 * count. Once onForeground has subscribed, a count that settles at zero for a second triggers a
 * cart refresh, until onBackground drops that subscription.
 */
package app.cart4

import app.cache.ErrorReporter
import app.cache.KeyedCache
import app.cache.Result2
import app.checkout.model.KlarnaSession
import app.checkout.model.FensalixSession
import app.checkout.model.PaymentMethod2
import app.checkout.model.PaymentTypeId
import app.checkout.model.SwishSession
import app.checkout.model.SwishStatusResult
import app.checkout.model.TimeWindow
import app.checkout.model.VoucherIdentifier
import logging.Logger
import app.ixradex.reloadOnEmission
import app.ixradex.startWithMaybe
import app.ixradex.materializeWithStart
import app.ixradex.adapt
import auth.identity.UserGuid
import checkout.CheckoutState
import optional.Optional.Companion.None
import optional.toOptional
import occ.model.CartIdentifier
import se.ixvalor.coop.CoopApplication
import se.ixvalor.coop.repositories.UserNotLoggedInException
import se.ixvalor.network.occ.checkout.OccCheckoutService
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.checkout.model.Address
import app.payment.PaymentProcessingInfo
import app.order.Order2
import optional.Optional
import occ.model.OccCart

/**
 * identityServerRepository and remoteConfigRepository are plain constructor parameters rather than
 * properties, so only the init block reads them, to build the payment-method stream.
 */
class CheckoutManager(
        internal val occCheckoutApiService: OccCheckoutService,
        private val occCartRepository: OccCartRepository,
        internal val occStoreRepository: StoreRepository2,
        internal val storeRepository: StoreRepository3,
        internal val userRepository: LoginManager,
        private val sessionRepository: LocationManager2,
        identityServerRepository: AccountRepository2,
        remoteConfigRepository: RemoteConfigRepository2
) : CoopApplication.ForegroundListener {
    /**
     * Only stored and handed back by setListener and getListener, and nulled by reset; nothing in
     * this class reads it to drive checkout.
     */
    private var listener: CheckoutState? = null

    /**
     * Unfiltered payment method list per user. The deliveryTimes stream fills it after a network
     * fetch and reads it before fetching. Filtering is applied after the cache read, so a changed
     * whitelist or company flag still applies to a cached list.
     */
    internal val deliveryTimesCache = KeyedCache<UserGuid, List<PaymentMethod2>>()
    /**
     * Last store selection per (user, cart) pair. The paymentTypes stream writes it on each
     * emission and reads it both as its start value and inside materializeWithStart.
     */
    internal val deliveryInfoCache = KeyedCache<Pair<UserGuid, CartIdentifier>, StoreSelection>()
    /**
     * Last time-window list per (user, cart) pair. checkoutState writes it after each fetch;
     * updateDeliveryAddress clears it because a new address can change the available windows.
     */
    internal val timeSlotsCache = KeyedCache<Pair<UserGuid, CartIdentifier>, List<TimeWindow>>()

    /**
     * Fired by requestDeliveryTimes; only checkoutState listens to it.
     */
    private val deliveryTimesRetrySubject = PublishSubject.create<Unit>()
    /**
     * Fired by requestPaymentTypes; all three cached streams use it as a reload trigger.
     */
    private val paymentTypesRetrySubject = PublishSubject.create<Unit>()

    /**
     * Fired by updateDeliveryAddress after the time-slot cache is cleared, so checkoutState
     * fetches windows again.
     */
    internal val checkoutUpdateSubject = PublishSubject.create<Unit>()
    /**
     * Only passed as a reload trigger to checkoutState, together with deliveryUpdateSubject.
     */
    private val cartUpdateSubject = PublishSubject.create<Unit>()
    private val deliveryUpdateSubject = PublishSubject.create<Unit>()
    /**
     * Fired by updatePaymentType on success so customerState fetches the current payment method
     * again.
     */
    private val paymentUpdateSubject = PublishSubject.create<Unit>()

    /**
     * Count of checkout updates in flight. It starts with no value, so every reader treats null as
     * 0. It is written only while holding the companion lock, so concurrent increments and
     * decrements are not lost.
     */
    private val pendingRequests = BehaviorSubject.create<Int>()

    /**
     * Filtered payment methods, wrapped in Result2, shared through replay(1).refCount().
     */
    private val deliveryTimes: Observable<Result2<List<PaymentMethod2>>>
    /**
     * Store selection for the current cart, seeded from deliveryInfoCache.
     */
    private val paymentTypes: Observable<Result2<StoreSelection>>
    /**
     * Time windows for the current cart, seeded from timeSlotsCache.
     */
    private val checkoutState: Observable<Result2<List<TimeWindow>>>

    /**
     * Current payment method of the current cart, or None when no user is logged in.
     */
    private val customerState: Observable<Optional<PaymentMethod2>>

    /**
     * Holds only the pendingRequests subscription made in onForeground.
     */
    private val disposables = CompositeDisposable()

    init {
        // distinctUntilChanged stops a repeated emission of the same cart id from restarting the
        // customerState fetch.
        val cartIdObservable = occCartRepository.observeCartId().distinctUntilChanged()

        // switchMap drops the fetch for the previous cart when a new id arrives. Single.defer
        // reads currentUser when each cart id arrives, not once at construction.
        // replay(1).refCount() gives late subscribers the last value and cancels the upstream when
        // the last subscriber leaves.
        customerState = cartIdObservable
                .switchMap { cartId ->
                    Single.defer { Single.just(userRepository.currentUser.toOptional()) }
                            .flatMapObservable { userGuidOptional ->
                                val userGuid = userGuidOptional.toNullable()
                                // With no user the stream emits a single None and never calls the
                                // service.
                                if (userGuid == null) {
                                    Observable.just<Optional<PaymentMethod2>>(None)
                                } else {
                                    // Each paymentUpdateSubject emission is passed to
                                    // reloadOnEmission, which updatePaymentType uses to pick up
                                    // the payment method it just set.
                                    occCheckoutApiService.fetchCurrentPaymentMethod2(userGuid, cartId).adapt()
                                            .toObservable()
                                            .map { it.toOptional() }
                                            .reloadOnEmission(paymentUpdateSubject)
                                }
                            }
                }
                .replay(1).refCount()

        // List of payment method codes allowed by remote config. combineLatest emits nothing until
        // this source has emitted at least once.
        val whitelistObservable = remoteConfigRepository.observeEditOrderPaymentWhitelist().distinctUntilChanged()
        // Only the company flag of the emitted profile is used; a missing profile counts as not a
        // company.
        val isCompanyObservable = identityServerRepository.userProfiles

        // combineLatest emits only after all three sources have emitted, then again on every
        // emission from any of them. Each emission re-runs the filter over the latest payment
        // list.
        deliveryTimes = Observable.combineLatest(
                Observable.defer {
                    // Cached payment types are served first when a user is logged in
                    val userGuid = userRepository.currentUser
                    // The user is read inside defer, so every resubscription, including a reload,
                    // checks the cache again.
                    val cached = if (userGuid != null) deliveryTimesCache.get(userGuid) else null
                    if (cached != null) {
                        // Cached results carry true and network results carry false as the second
                        // Success argument. A cached list skips both the network call and the
                        // Loading emission.
                        Observable.just<Result2<List<PaymentMethod2>>>(Result2.Success(cached, true))
                    } else {
                        // retry(1) resubscribes once, so there are at most two attempts. The list
                        // is cached under the user who is logged in when the call succeeds; with
                        // nobody logged in, nothing is cached.
                        occCheckoutApiService.fetchPaymentMethods2().adapt()
                                .retry(1)
                                .doOnSuccess { paymentTypes ->
                                    userRepository.currentUser?.let { deliveryTimesCache.put(it, paymentTypes) }
                                }
                                .toObservable()
                                .map<Result2<List<PaymentMethod2>>> { Result2.Success(it, false) }
                                .startWith(Result2.Loading())
                    }
                },
                whitelistObservable,
                isCompanyObservable
                        .map { profile -> profile.value?.isCompany == true }
                        .map<Result2<Boolean>> { Result2.Success(it, false) }
                        .startWith(Result2.Loading()),
                Function3 { paymentTypesResult: Result2<List<PaymentMethod2>>, whitelist: List<String>, isCompanyResult: Result2<Boolean> ->
                    if (isCompanyResult is Result2.Loading<*>) {
                        // Payment data is held back as Loading until the company flag resolves,
                        // even if the payment list has already arrived.
                        Result2.Loading<List<PaymentMethod2>>()
                    } else {
                        // A Failure or empty company result falls back to not a company, so Swish
                        // stays visible.
                        val isCompany = isCompanyResult.data ?: false
                        // Example: whitelist [A, B], network list [A, B, C] where B is OCC_SWISH,
                        // and a company user. The code filter keeps A and B, then the Swish filter
                        // drops B, so Success([A]) is emitted with the flag of the original
                        // result.
                        paymentTypesResult.map { paymentTypes ->
                            PaymentTypeFilter(whitelist, isCompany)(paymentTypes)
                        }
                    }
                }
        )
                .doOnError {
                    // Clearing the cache on error means the next reload goes to the network
                    // instead of serving the cached list again. onErrorReturn then turns the
                    // failure into Result2.Failure, so subscribers get a value instead of a terminal
                    // error.
                    error ->
                    deliveryTimesCache.clear()
                    // The error is logged and reported before onErrorReturn turns it into a
                    // Failure value.
                    Logger.e(error, "Error observing payment types")
                    ErrorReporter.report(error)
                }
                .onErrorReturn { Result2.Failure(it) }
                .reloadOnEmission(paymentTypesRetrySubject)
                .replay(1).refCount()
                .distinctUntilChanged()

        // Each new cart id cancels the previous store-selection chain through switchMap. With no
        // user logged in, the chain errors with UserNotLoggedInException, which becomes
        // Result2.Failure below.
        paymentTypes = occCartRepository.observeCartId().distinctUntilChanged()
                .switchMap { cartId ->
                    userRepository.currentUser?.let { userGuid ->
                        Observable.combineLatest(
                                sessionRepository.getLocation().distinctUntilChanged(),
                                sessionRepository.deliveryMode.distinctUntilChanged(),
                                BiFunction { store, deliveryMode ->
                                    Observable.fromIterable(listOfNotNull(store.value))
                                }
                        )
                                .switchMap { it }
                                .retry(1)
                                .doOnNext { deliveryInfoCache.put(Pair(userGuid, cartId), it) }
                                .materializeWithStart(
                                        { deliveryInfoCache.get(Pair(userGuid, cartId)) },
                                        { (pendingRequests.value ?: 0) > 0 }
                                )
                    } ?: Observable.error(UserNotLoggedInException())
                }
                .startWithMaybe {
                    // Start value built at subscription. The user and the cart id from cartIdCache
                    // are both needed to form the cache key. Example: a user and cart with a
                    // cached store emit Success(store, true); a cache miss or a missing user or
                    // cart emits Loading.
                    val userGuid = userRepository.currentUser
                    val cartId = occCartRepository.cartIdCache.get(userGuid)
                    if (userGuid != null && cartId != null) {
                        deliveryInfoCache.get(Pair(userGuid, cartId))?.let { Result2.Success(it, true) }
                                ?: Result2.Loading()
                    } else {
                        Result2.Loading()
                    }
                }
                .doOnError {
                    // Any error, including UserNotLoggedInException, clears the whole store cache
                    // for every user and cart, not only the failing key.
                    error ->
                    deliveryInfoCache.clear()
                    Logger.e(error, "Error observing delivery times")
                    ErrorReporter.report(error)
                }
                .onErrorReturn { Result2.Failure(it) }
                .reloadOnEmission(paymentTypesRetrySubject)
                .replay(1).refCount()
                .distinctUntilChanged()

        // Unlike the other two streams there is no distinctUntilChanged on the cart id, so every
        // emission, even of the same id, cancels the running fetch and starts a new one. Reload
        // triggers are the two retry subjects plus the checkout, cart and delivery update
        // subjects.
        checkoutState = occCartRepository.observeCartId()
                .switchMap { cartId ->
                    userRepository.currentUser?.let { userGuid ->
                        occCheckoutApiService.fetchTimeWindows2(userGuid, cartId, 30).adapt()
                                .retry(1)
                                .toObservable()
                                .doOnNext { timeSlotsCache.put(Pair(userGuid, cartId), it) }
                                .materializeWithStart(
                                        { timeSlotsCache.get(Pair(userGuid, cartId)) },
                                        { (pendingRequests.value ?: 0) > 0 }
                                )
                    } ?: Observable.error(UserNotLoggedInException())
                }
                .startWithMaybe {
                    // Same seeding rule as the store stream: both user and cart id must be known,
                    // otherwise Loading is emitted.
                    val userGuid = userRepository.currentUser
                    val cartId = occCartRepository.cartIdCache.get(userGuid)
                    if (userGuid != null && cartId != null) {
                        timeSlotsCache.get(Pair(userGuid, cartId))?.let { Result2.Success(it, true) }
                                ?: Result2.Loading()
                    } else {
                        Result2.Loading()
                    }
                }
                .doOnError {
                    // The whole time-slot cache is cleared, so the start value after a reload is
                    // Loading, not stale windows.
                    error ->
                    timeSlotsCache.clear()
                    Logger.e(error, "Error observing delivery times")
                    ErrorReporter.report(error)
                }
                .onErrorReturn { Result2.Failure(it) }
                .reloadOnEmission(
                        Observable.mergeArray(
                                paymentTypesRetrySubject,
                                deliveryTimesRetrySubject,
                                checkoutUpdateSubject,
                                cartUpdateSubject,
                                deliveryUpdateSubject
                        )
                )
                .replay(1).refCount()
                .distinctUntilChanged()
    }

    /**
     * CompositeDisposable.clear disposes the foreground subscription but leaves the container
     * usable for the next onForeground.
     */
    override fun onBackground() {
        disposables.clear()
    }

    /**
     * Each call adds one more subscription, so calling it twice without onBackground in between
     * subscribes twice. The BehaviorSubject replays its latest count to the new subscriber.
     * Example: the count goes to 1 at 0 ms and back to 0 at 400 ms; debounce emits 0 at 1400 ms
     * and the cart refresh runs. If it climbs to 1 again before 1400 ms, that 0 is dropped.
     */
    override fun onForeground() {
        // Refreshes the cart once no checkout update has been pending for a second
        disposables.add(pendingRequests
                .debounce(1000, TimeUnit.MILLISECONDS)
                .filter { it == 0 }
                .doOnNext {
                    // Updates wrapped in applyCheckoutUpdate get their cart refresh from here, not
                    // from their own completion.
                    occCartRepository.notifyCartUpdated()
                }
                .subscribe({ }, {
                    // Errors are only logged; the subscription then ends, and no refresh runs
                    // until the next onForeground.
                    e ->
                    Logger.e(e, "Error")
                }))
    }

    fun setListener(listener: CheckoutState?) {
        this.listener = listener
    }

    fun getListener(): CheckoutState? {
        return listener
    }

    /**
     * Clears the listener and all three caches, but not pendingRequests or any subject. The next
     * subscription or reload reads empty caches and goes to the network.
     */
    fun reset() {
        listener = null

        deliveryInfoCache.clear()
        timeSlotsCache.clear()
        deliveryTimesCache.clear()
    }

    /**
     * The user is read at subscription, so a Single built before login still works once subscribed
     * after it. With no user it fails with UserNotLoggedInException.
     */
    fun getOrder(orderId: String): Single<Order2> {
        return Single.defer { Single.just(userRepository.currentUser.toOptional()) }
        .flatMap {
            userGuidOptional ->
            userGuidOptional.toNullable()?.let { userGuid ->
                occCheckoutApiService.getOrder2(userGuid, orderId).adapt()
            } ?: Single.error(UserNotLoggedInException())
        }
    }

    /**
     * firstOrError takes the cart id current at subscription, and fails if observeCartId completes
     * without emitting. This call is not counted in pendingRequests, so it asks for a cart refresh
     * directly when it completes.
     */
    fun removeVoucher(voucherId: VoucherIdentifier): Completable {
        return occCartRepository.observeCartId().firstOrError()
            .flatMapCompletable {
                cartId ->
                Single.defer { Single.just(userRepository.currentUser.toOptional()) }
                    .flatMapCompletable {
                        userGuidOptional ->
                        userGuidOptional.toNullable()?.let { userGuid ->
                            occCheckoutApiService.removeVoucher2(userGuid, cartId, voucherId).adapt().ignoreElement()
                        } ?: Completable.error(UserNotLoggedInException())
                    }
            }
            .doOnComplete {
                occCartRepository.notifyCartUpdated()
            }
    }

    /**
     * Wrapped in applyCheckoutUpdate and without its own refresh, so the cart is refreshed only
     * through the debounced pending count, which needs an active onForeground subscription.
     */
    fun updateDeliveryComment(comment: String): Completable {
        return occCartRepository.observeCartId().firstOrError()
                .flatMapCompletable {
                    cartId ->
                    Single.defer { Single.just(userRepository.currentUser.toOptional()) }
                        .flatMapCompletable {
                            userGuidOptional ->
                            userGuidOptional.toNullable()?.let { userGuid ->
                                occCheckoutApiService.setDriverMessage2(userGuid, cartId, comment).adapt().ignoreElement()
                            } ?: Completable.error(UserNotLoggedInException())
                        }
                }
                .applyCheckoutUpdate()
    }

    /**
     * Like removeVoucher: resolves the cart and user at subscription, adds the code and refreshes
     * the cart directly without touching the pending count.
     */
    fun unlockVoucher(voucherCode: String): Completable {
        return occCartRepository.observeCartId().firstOrError()
                .flatMapCompletable {
                    cartId ->
                    Single.defer { Single.just(userRepository.currentUser.toOptional()) }
                        .flatMapCompletable {
                            userGuidOptional ->
                            userGuidOptional.toNullable()?.let { userGuid ->
                                occCheckoutApiService.addVoucher2(userGuid, cartId, voucherCode).adapt().ignoreElement()
                            } ?: Completable.error(UserNotLoggedInException())
                        }
                }
                .doOnComplete {
                    occCartRepository.notifyCartUpdated()
                }
    }

    /**
     * The cart and user are resolved at subscription; the service result is passed through, with
     * no cache change or refresh.
     */
    fun cancelFensalixCheckout(transactionId: String): Single<Unit> {
        return occCartRepository.observeCartId().firstOrError()
                .flatMap {
                    cartId ->
                    Single.defer { Single.just(userRepository.currentUser.toOptional()) }
                        .flatMap {
                            userGuidOptional ->
                            userGuidOptional.toNullable()?.let { userGuid ->
                                occCheckoutApiService.cancelFensalixCheckout2(userGuid, cartId, transactionId).adapt()
                            } ?: Single.error(UserNotLoggedInException())
                        }
                }
    }

    /**
     * Calls checkSwishSessionStatus2 for the current cart and user and returns its result
     * unchanged; repeated subscriptions each make a fresh request.
     */
    fun checkFenleDorStatus(transactionId: String): Single<SwishStatusResult> {
        return occCartRepository.observeCartId().firstOrError()
                .flatMap {
                    cartId ->
                    Single.defer { Single.just(userRepository.currentUser.toOptional()) }
                        .flatMap {
                            userGuidOptional ->
                            userGuidOptional.toNullable()?.let { userGuid ->
                                occCheckoutApiService.checkSwishSessionStatus2(userGuid, cartId, transactionId).adapt()
                            } ?: Single.error(UserNotLoggedInException())
                        }
                }
    }

    /**
     * The cart refresh runs only on success; a failed completion leaves the cart as it was.
     */
    fun completeCheckout(transactionId: String): Single<Order2> {
        return occCartRepository.observeCartId().firstOrError()
                .flatMap {
                    cartId ->
                    Single.defer { Single.just(userRepository.currentUser.toOptional()) }
                        .flatMap {
                            userGuidOptional ->
                            userGuidOptional.toNullable()?.let { userGuid ->
                                occCheckoutApiService.completeCheckoutForm2(userGuid, cartId, transactionId).adapt()
                            } ?: Single.error(UserNotLoggedInException())
                        }
                }
                .doOnSuccess { occCartRepository.notifyCartUpdated() }
    }

    /**
     * In doOnComplete the cache is cleared before the subject fires, so the reload that
     * checkoutState starts finds no time windows from the old address. Both steps run before
     * applyCheckoutUpdate's doFinally lowers the count.
     */
    fun updateDeliveryAddress(addressId: Address): Completable {
        return occCartRepository.observeCartId().firstOrError()
                .flatMapCompletable {
                    cartId ->
                    Single.defer { Single.just(userRepository.currentUser.toOptional()) }
                        .flatMapCompletable {
                            userGuidOptional ->
                            userGuidOptional.toNullable()?.let { userGuid ->
                                occCheckoutApiService.setCurrentDeliveryAddress2(userGuid, cartId, addressId).adapt().ignoreElement()
                            } ?: Completable.error(UserNotLoggedInException())
                        }
                }
                .doOnComplete {
                    timeSlotsCache.clear()
                    checkoutUpdateSubject.onNext(Unit)
                }
                .applyCheckoutUpdate()
    }

    /**
     * On success paymentUpdateSubject makes customerState fetch the method again, so
     * observeCheckoutState reflects the new choice.
     */
    fun updatePaymentType(paymentTypeId: PaymentTypeId): Completable {
        return occCartRepository.observeCartId().firstOrError()
                .flatMapCompletable {
                    cartId ->
                    Single.defer { Single.just(userRepository.currentUser.toOptional()) }
                        .flatMapCompletable {
                            userGuidOptional ->
                            userGuidOptional.toNullable()?.let { userGuid ->
                                occCheckoutApiService.setCurrentPaymentMethod2(userGuid, cartId, paymentTypeId).adapt().ignoreElement()
                            } ?: Completable.error(UserNotLoggedInException())
                        }
                }
                .doOnComplete { paymentUpdateSubject.onNext(Unit) }
                .applyCheckoutUpdate()
    }

    /**
     * Relies only on the pending count for the later cart refresh; it fires no subject itself.
     */
    fun updateDeliveryTimeSlot(timeWindowId: String): Completable {
        return occCartRepository.observeCartId().firstOrError()
                .flatMapCompletable {
                    cartId ->
                    Single.defer { Single.just(userRepository.currentUser.toOptional()) }
                        .flatMapCompletable {
                            userGuidOptional ->
                            userGuidOptional.toNullable()?.let { userGuid ->
                                occCheckoutApiService.setCurrentTimeWindow2(userGuid, cartId, timeWindowId).adapt().ignoreElement()
                            } ?: Completable.error(UserNotLoggedInException())
                        }
                }
                .applyCheckoutUpdate()
    }

    /**
     * Session start calls are not counted in pendingRequests and change no cache.
     */
    fun startKlarnaCheckout(): Single<KlarnaSession> {
        return occCartRepository.observeCartId().firstOrError()
                .flatMap {
                    cartId ->
                    Single.defer { Single.just(userRepository.currentUser.toOptional()) }
                        .flatMap {
                            userGuidOptional ->
                            userGuidOptional.toNullable()?.let { userGuid ->
                                occCheckoutApiService.startKlarnaCheckout(userGuid, cartId).adapt()
                            } ?: Single.error(UserNotLoggedInException())
                        }
                }
    }

    fun startFensalixCheckout(): Single<FensalixSession> {
        return occCartRepository.observeCartId().firstOrError()
                .flatMap {
                    cartId ->
                    Single.defer { Single.just(userRepository.currentUser.toOptional()) }
                        .flatMap {
                            userGuidOptional ->
                            userGuidOptional.toNullable()?.let { userGuid ->
                                occCheckoutApiService.startFensalixCheckout(userGuid, cartId).adapt()
                            } ?: Single.error(UserNotLoggedInException())
                        }
                }
    }

    fun startSwishCheckout(): Single<SwishSession> {
        return occCartRepository.observeCartId().firstOrError()
                .flatMap {
                    cartId ->
                    Single.defer { Single.just(userRepository.currentUser.toOptional()) }
                        .flatMap {
                            userGuidOptional ->
                            userGuidOptional.toNullable()?.let { userGuid ->
                                occCheckoutApiService.startSwishCheckout2(userGuid, cartId).adapt()
                            } ?: Single.error(UserNotLoggedInException())
                        }
                }
    }

    /**
     * combineLatest emits only after both the cart and customerState have emitted. customerState
     * emits None when no user is logged in, so a logged-out cart still produces a state.
     */
    fun observeCheckoutState(): Observable<CheckoutState> {
        return Observable.combineLatest(
            occCartRepository.observeCart().distinctUntilChanged(),
            customerState.distinctUntilChanged(),
            BiFunction { cart, paymentType ->
                CheckoutStateCombiner(cart, paymentType)
            }
        )
    }

    /**
     * Returns the shared stream; all callers share one upstream through replay(1).refCount().
     */
    fun getDeliveryTimes(): Observable<Result2<List<PaymentMethod2>>> {
        return deliveryTimes
    }

    /**
     * Reloads all three cached streams, because each one lists paymentTypesRetrySubject among its
     * triggers.
     */
    fun requestPaymentTypes() {
        paymentTypesRetrySubject.onNext(Unit)
    }

    /**
     * Reloads only checkoutState.
     */
    fun requestDeliveryTimes() {
        deliveryTimesRetrySubject.onNext(Unit)
    }

    // Counts a checkout update as pending from subscription until it terminates
    private fun Completable.applyCheckoutUpdate(): Completable {
        // doOnSubscribe raises the count and doFinally lowers it, so completion, error and
        // disposal all end the pending state. Example: two updates overlap and the count goes 0,
        // 1, 2, 1, 0; only the final 0 can pass the debounce in onForeground.
        return compose { completable ->
            completable
                    .doOnSubscribe {
                        // The read and the onNext must happen as one step, or two concurrent
                        // subscribers could both read 0 and both write 1.
                        synchronized(lock) {
                            pendingRequests.onNext((pendingRequests.value ?: 0) + 1)
                        }
                    }
                    .doFinally {
                        synchronized(lock) {
                            val currentValue = pendingRequests.value
                            // Clamped at 0, so an extra decrement cannot push the count negative.
                            pendingRequests.onNext(Math.max((currentValue ?: 0) - 1, 0))
                        }
                    }
        }
    }

    /**
     * Logs and reports a throwable as a plain function value.
     */
    object CheckoutErrorLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            Logger.e(e, "Error observing supressed checkout state updated")
            ErrorReporter.report(e)
        }
    }

    /**
     * Returns true only for 0, the same test the foreground filter applies to the pending count.
     */
    object ZeroIntChecker : (Int) -> Boolean {
        override fun invoke(value: Int): Boolean = value == 0
    }

    /**
     * Raises the manager's pending count under the companion lock, using the same step as
     * applyCheckoutUpdate's doOnSubscribe; the disposable argument is ignored.
     */
    class CartCounterIncrementer(

            private val manager: CheckoutManager
    ) : (io.reactivex.disposables.Disposable) -> Unit {

        fun incrementCounter(disposable: io.reactivex.disposables.Disposable) {
            synchronized(lock) {
                // Get current count and increment
                val currentCount = manager.pendingRequests.value ?: 0
                manager.pendingRequests.onNext(currentCount + 1)

            }
        }

        override fun invoke(disposable: io.reactivex.disposables.Disposable) {
            incrementCounter(disposable)
        }
    }

    /**
     * Keeps only methods whose code is in allowedCodes, in their original order. An empty
     * whitelist therefore gives an empty list, and when hideSwish is true every OCC_SWISH method
     * is also removed.
     */
    class PaymentTypeFilter(
            private val allowedCodes: List<String>,
            private val hideSwish: Boolean
    ) : (List<PaymentMethod2>) -> List<PaymentMethod2> {
        override fun invoke(paymentTypes: List<PaymentMethod2>): List<PaymentMethod2> {

            return paymentTypes
                    .filter { it.code in allowedCodes }
                    .filterNot { hideSwish && it.processingInfo == PaymentProcessingInfo.OCC_SWISH }
        }

    }


    /**
     * Sets the given address as the delivery address for a fixed cart. retry(1) allows a second
     * attempt; an empty user fails with UserNotLoggedInException and is not retried.
     */
    class CartAddItemByUserFetcher(
            private val manager: CheckoutManager,
            private val cartIdentifier: CartIdentifier,
            private val address: Address
    ) : (Optional<UserGuid>) -> Completable {
        override fun invoke(userGuidOptional: Optional<UserGuid>): Completable {
            val userGuid = userGuidOptional.orNull()
            if (userGuid != null) {
                return manager.occCheckoutApiService.setCurrentDeliveryAddress2(
                        userGuid,
                        cartIdentifier,
                        address
                )
                        .adapt()
                        .ignoreElement()
                        .retry(1L)
            }
            return Completable.error(UserNotLoggedInException())

        }
    }


    /**
     * Passes couponCode as the third argument of cancelFensalixCheckout2 for the given cart, with
     * no retry.
     */
    class CartTotalsByUserFetcher(
            private val manager: CheckoutManager,
            private val cartIdentifier: CartIdentifier,
            private val couponCode: String
    ) : (Optional<UserGuid>) -> Single<Unit> {
        override fun invoke(userGuidOptional: Optional<UserGuid>): Single<Unit> {
            val userGuid = userGuidOptional.orNull()
            if (userGuid != null) {
                return manager.occCheckoutApiService.cancelFensalixCheckout2(
                        userGuid,
                        cartIdentifier,
                        couponCode
                ).adapt()
            }
            return Single.error(UserNotLoggedInException())

        }
    }

    /**
     * Turns any throwable into a Failure for a payment-method list.
     */
    object EmptyErrorMapper : (Throwable) -> Result2<List<PaymentMethod2>> {
        override fun invoke(t: Throwable): Result2<List<PaymentMethod2>> = Result2.Failure(t)
    }

    /**
     * Builds a CheckoutState from the cart and the optional payment method. deliveryTypeGroup and
     * promoCode are always null here, and a missing payment method leaves paymentTypeId null.
     */
    object CheckoutStateCombiner : (OccCart, Optional<PaymentMethod2>) -> CheckoutState {
        override fun invoke(cart: OccCart, paymentTypeOpt: Optional<PaymentMethod2>): CheckoutState {
            val paymentType = paymentTypeOpt.orNull()
            // ifEmpty maps an empty driver message to null, so an empty comment and no comment
            // produce the same state.
            return CheckoutState(
                    paymentTypeId = paymentType?.toRequest(),
                    deliveryTypeGroup = null,
                    deliveryAddressId = cart.deliveryAddress?.addressId,
                    deliveryTypeId = cart.deliveryMode?.getDeliveryTypeId(),
                    pickupStoreIdentifier = cart.getPointOfServiceInfo(),
                    deliveryAddressComment = cart.driverMessage?.ifEmpty { null },
                    timeWindowId = cart.timeWindow?.toSlotRequest(),
                    promoCode = null
            )
        }
    }

    /**
     * Calls addVoucher2 with orderCode for the given cart, with one retry.
     */
    class CartSubmitByUserFetcher(
            private val manager: CheckoutManager,
            private val cartIdentifier: CartIdentifier,
            private val orderCode: String
    ) : (Optional<UserGuid>) -> Completable {
        override fun invoke(userGuidOptional: Optional<UserGuid>): Completable {
            val userGuid = userGuidOptional.orNull()
            if (userGuid != null) {
                return manager.occCheckoutApiService.addVoucher2(
                        userGuid,
                        cartIdentifier,
                        orderCode
                )
                        .adapt()
                        .ignoreElement()
                        .retry(1L)
            }
            return Completable.error(UserNotLoggedInException())

        }
    }

    /**
     * Sets the driver message for the given cart with one retry; it does not raise the pending
     * count or refresh the cart.
     */
    class CartDriverMessageByUserFetcher(
            private val manager: CheckoutManager,
            private val cartIdentifier: CartIdentifier,
            private val driverMessage: String
    ) : (Optional<UserGuid>) -> Completable {
        override fun invoke(userGuidOptional: Optional<UserGuid>): Completable {
            val userGuid = userGuidOptional.orNull()
            if (userGuid != null) {
                return manager.occCheckoutApiService.setDriverMessage2(
                        userGuid,
                        cartIdentifier,
                        driverMessage
                )
                        .adapt()
                        .ignoreElement()
                        .retry(1L)
            }
            return Completable.error(UserNotLoggedInException())

        }
    }

    /**
     * Sets the current payment method for the given cart with one retry; it does not fire
     * paymentUpdateSubject.
     */
    class CartApplyCouponByUserFetcher(
            private val manager: CheckoutManager,
            private val cartIdentifier: CartIdentifier,
            private val paymentTypeId: PaymentTypeId
    ) : (Optional<UserGuid>) -> Completable {
        override fun invoke(userGuidOptional: Optional<UserGuid>): Completable {
            val userGuid = userGuidOptional.orNull()
            if (userGuid != null) {
                return manager.occCheckoutApiService.setCurrentPaymentMethod2(
                        userGuid,
                        cartIdentifier,
                        paymentTypeId
                )
                        .adapt()
                        .ignoreElement()
                        .retry(1L)
            }
            return Completable.error(UserNotLoggedInException())

        }
    }

    /**
     * Sets the time window for a fixed cart. doOnSuccess sits above retry, so the cart refresh
     * runs after whichever attempt succeeds.
     */
    class CartUpdateByUserFetcher(
            private val manager: CheckoutManager,
            private val cartIdentifier: CartIdentifier,
            private val timeWindowId: String,
    ) : (Optional<UserGuid>) -> Completable {

        override fun invoke(userGuidOptional: Optional<UserGuid>): Completable {

            val userGuid = userGuidOptional.orNull()
            if (userGuid != null) {
                return manager.occCheckoutApiService.setCurrentTimeWindow2(
                        userGuid,
                        cartIdentifier,
                        timeWindowId
                )
                        .adapt()
                        .doOnSuccess { manager.occCartRepository.refreshCart(cartIdentifier.cartId) }
                        .ignoreElement()
                        .retry(1L)
            }
            // Without a logged in user the time window is set anonymously
            return manager.occCheckoutApiService.setCurrentTimeWindowAnonymously2(cartIdentifier, timeWindowId)
                    .adapt()
                    .doOnSuccess { manager.occCartRepository.refreshCart(cartIdentifier.cartId) }
                    .ignoreElement()
                    .retry(1L)

        }

        /**
         * Accepts an Int and does nothing.
         */
        object NoOpIntConsumer : (Int) -> Unit {
            override fun invoke(value: Int) {}
        }

    }


    /**
     * Starts a Swish session for the given cart and user, with no retry.
     */
    class CartDeliveryByUserFetcher(
            private val manager: CheckoutManager,
            private val cartIdentifier: CartIdentifier,
    ) : (Optional<UserGuid>) -> Single<SwishSession> {

        override fun invoke(userGuidOptional: Optional<UserGuid>): Single<SwishSession> {
            val userGuid = userGuidOptional.orNull()
            if (userGuid != null) {
                return manager.occCheckoutApiService.startSwishCheckout2(
                        userGuid,
                        cartIdentifier
                ).adapt()
            }
            return Single.error(UserNotLoggedInException())

        }
    }

    /**
     * Starts a Fensalix session for the given cart and user, with no retry.
     */
    class CartTaxByUserFetcher(
            private val manager: CheckoutManager,
            private val cartIdentifier: CartIdentifier,
    ) : (Optional<UserGuid>) -> Single<FensalixSession> {

        override fun invoke(userGuidOptional: Optional<UserGuid>): Single<FensalixSession> {
            val userGuid = userGuidOptional.orNull()
            if (userGuid != null) {
                return manager.occCheckoutApiService.startFensalixCheckout(
                        userGuid,
                        cartIdentifier
                ).adapt()
            }
            return Single.error(UserNotLoggedInException())

        }
    }

    /**
     * Starts a Klarna session for the given cart and user, with no retry.
     */
    class CartShippingByUserFetcher(
            private val manager: CheckoutManager,
            private val cartIdentifier: CartIdentifier,
    ) : (Optional<UserGuid>) -> Single<KlarnaSession> {

        override fun invoke(userGuidOptional: Optional<UserGuid>): Single<KlarnaSession> {
            val userGuid = userGuidOptional.orNull()
            if (userGuid != null) {
                return manager.occCheckoutApiService.startKlarnaCheckout(
                        userGuid,
                        cartIdentifier
                ).adapt()
            }
            return Single.error(UserNotLoggedInException())

        }
    }


    /**
     * Completes checkout with paymentSessionId. Unlike completeCheckout, it does not refresh the
     * cart afterwards.
     */
    class CartDiscountsByUserFetcher(
            private val manager: CheckoutManager,
            private val cartIdentifier: CartIdentifier,
            private val paymentSessionId: String
    ) : (Optional<UserGuid>) -> Single<Order2> {

        override fun invoke(userGuidOptional: Optional<UserGuid>): Single<Order2> {
            val userGuid = userGuidOptional.orNull()
            if (userGuid != null) {
                return manager.occCheckoutApiService.completeCheckoutForm2(
                        userGuid,
                        cartIdentifier,
                        paymentSessionId
                ).adapt()
            }
            return Single.error(UserNotLoggedInException())

        }
    }

    /**
     * Checks a Swish session status for the given cart and user, with no retry.
     */
    class CartItemsByUserFetcher(
            private val manager: CheckoutManager,
            private val cartIdentifier: CartIdentifier,
            private val swishSessionId: String
    ) : (Optional<UserGuid>) -> Single<SwishStatusResult> {

        override fun invoke(userGuidOptional: Optional<UserGuid>): Single<SwishStatusResult> {
            val userGuid = userGuidOptional.orNull()
            if (userGuid != null) {
                return manager.occCheckoutApiService.checkSwishSessionStatus2(
                        userGuid,
                        cartIdentifier,
                        swishSessionId
                ).adapt()
            }
            return Single.error(UserNotLoggedInException())

        }
    }

    /**
     * Because the lock lives in the companion object, pending-count updates in separate
     * CheckoutManager instances also wait on each other.
     */
    companion object {
        // Shared by all instances when counting pending checkout requests
        private val lock = Any()
    }
}
