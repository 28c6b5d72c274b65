package app.cart4

import app.cache.ErrorReporter
import app.cache.Result2
import app.checkout.model.TimeWindow
import app.retry.toSingleOrNull
import app.ixradex.ApiCallAdapter
import app.ixradex.startWithMaybe
import auth.identity.UserGuid
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import logging.Logger
import occ.model.CartIdentifier
import occ.model.OccCart
import optional.Optional

class OccCartRepository private constructor() {


    /**
     * The pair's alert type is always NONE; the window's expiration and stop times are saved
     * before the pair is emitted.
     */
    class SaveAnonymousGuidResult(private val cart: OccCartRepository, private val cartGuid: String) : (TimeWindow) -> SingleSource<Pair<String, TimeSlotAlertType>> {
        override fun invoke(result: TimeWindow): SingleSource<Pair<String, TimeSlotAlertType>> {
            cart.saveCartDetails(cartGuid, result.expirationTime, result.stopDateTime.toString())
            return Single.just(cartGuid to TimeSlotAlertType.NONE)
        }
    }

    /**
     * An absent user yields one empty Optional. Otherwise any cached saved carts are emitted
     * first, followed by the refreshed carts wrapped as present.
     */
    class FetchSeldaVikForUser(private val cart: OccCartRepository) : (Optional<UserGuid>) -> ObservableSource<Optional<List<OccCart>>> {
        override fun invoke(userGuidOptional: Optional<UserGuid>): ObservableSource<Optional<List<OccCart>>> {
            return when (val userGuid = userGuidOptional.orNull()) {
                null -> Observable.just(Optional.EmptyOptional)
                else -> startWithMaybe(cart.refreshCartObservable.map { Optional.PresentOptional(it) }.toObservable()) {
                    // A cache miss becomes an empty Optional rather than an error.
                    cart.seldaVikCache.get(userGuid).let { lookup ->
                        if (null == lookup) {
                            Optional.EmptyOptional
                        } else {
                            Optional.PresentOptional(lookup)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as FetchSeldaVikForUser, but an absent user yields an empty list instead of an
     * empty Optional.
     */
    class ListSeldaVik(private val cart: OccCartRepository) : (Optional<UserGuid>) -> ObservableSource<List<OccCart>> {
        override fun invoke(userGuidOptional: Optional<UserGuid>): ObservableSource<List<OccCart>> {
            return when (val userGuid = userGuidOptional.orNull()) {
                null -> Observable.just(emptyList())
                else -> {
                    val x = cart.refreshCartObservable.toObservable()
                    return startWithMaybe(x) {
                        cart.seldaVikCache.get(userGuid)
                    }
                }
            }
        }
    }

    class CartForUserFunction(private val cart: OccCartRepository) : (UserGuid) -> SingleSource<out CartIdentifier> {

        override fun invoke(userGuid: UserGuid): SingleSource<out CartIdentifier> {

            /**
             * Returns a [Single] with the stored anonymous cart guid,
             * or an empty optional when none is stored.
             */
            fun anonymousCartGuid(): Single<Optional<CartIdentifier>> {
                return Single.defer {
                    // Deferred so the stored guid is read at subscription time, not when the
                    // Single is built.
                    val guid = cart.anonymousUserRepository.getGuid()
                    Optional.wrapInOptionalOrEmpty(guid).toSingleOrNull()
                }
            }

            // Creating the cart is retried once, so at most two calls reach the cart service
            // before the error passes on.
            fun currentCart(): Single<OccCart> {
                return ApiCallAdapter.adapt(cart.cartApiService.createNewCart(userGuid))
                        .map(CartPersister(cart))
                        .retry(1)
            }

            // Both sources are subscribed together; the zipped value is itself a Single, so
            // flatMap runs whichever path was chosen only after both arrive. If either source
            // fails, the zip fails and no migration is attempted.
            return Single
                    .zip(anonymousCartGuid(), currentCart()) { anonymousCartGuidOptional, currentCart ->
                        val currentCartId = currentCart.cartId

                        // Migrate the anonymous cart to the user if there is one
                        anonymousCartGuidOptional.orNull()?.let { anonymousCartGuid ->
                            ApiCallAdapter.adapt(cart.cartApiService.migrateAnonymousCart(
                                    userGuid,
                                    anonymousCartGuid,
                                    currentCart.cartId,
                                    currentCart.pointOfService?.storeIdentifier
                                            ?: currentCart.store?.storeIdentifier
                            ))
                                    .retry(3)
                                    .doOnSuccess(CartSaveAndClearEmitter(cart, userGuid))
                                    .doOnError { cart.anonymousUserRepository.setGuid(null) }
                                    .map { it.cartId }
                        }
                                ?: currentCartId.toSingleOrNull()
                                ?: ApiCallAdapter.adapt(cart.cartApiService.createCart2(userGuid))
                                        .doOnSuccess { cart.cartsByUserCache.put(Pair(userGuid, it.cartId), it) }
                                        .map { it.cartId }
                    }
                    .flatMap({ it })
        }

    }

    /**
     * Clearing the anonymous guid after a successful migration keeps the same anonymous cart from
     * being migrated again on the next call.
     */
    class CartSaveAndClearEmitter(private val cart: OccCartRepository, private val userGuid: UserGuid) : (OccCart) -> Unit {

        override fun invoke(occCart: OccCart) {
            // The guid is cleared before the migrated cart is cached.
            cart.anonymousUserRepository.setGuid(null)
            cart.cartsByUserCache.put(Pair(userGuid, occCart.cartId), occCart)
        }
    }

    object CartErrorLogger2 : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Logger.e(error, "Error observing occ cart")
            ErrorReporter.report(error)
        }
    }

    /**
     * CartResult has a single subtype, so this when is exhaustive without an else branch.
     */
    object CartResultToFetchResult : (CartResult) -> Result2<OccCart> {
        override fun invoke(cartResult: CartResult): Result2<OccCart> {
            return when (cartResult) {
                is CartResult.Success -> Result2.Success(cartResult.data, cartResult.isFromCache)
            }
        }
    }

    object ErrorToFetchResult : (Throwable) -> Result2<OccCart> {
        override fun invoke(it: Throwable): Result2<OccCart> {
            return Result2.Failure(it)
        }
    }

    object CartNoOpConsumer : (OccCart) -> Unit {
       override fun invoke(cart: OccCart) {
        }
    }

    /**
     * The cart is cached only while a current user guid exists; with no signed-in user the result
     * is dropped.
     */
    class PersistCartSelection(private val cart: OccCartRepository, private val cartId: CartIdentifier): (OccCart) -> Unit {
        override fun invoke(occCart: OccCart) {
            cart.userRepository.currentUserGuid()?.let { userGuid ->
                cart.cartResultCache.put(Pair(userGuid, cartId), occCart)
            }
        }
    }

    sealed class CartResult {
        data class Success(val data: OccCart, val isFromCache: Boolean) : CartResult()
    }

    class RecoverPairOnError(
            private val cart: OccCartRepository,
            private val cartGuid: String,
            private val pair: Pair<String, TimeSlotAlertType>
    ) : (Throwable) -> SingleSource<Pair<String, TimeSlotAlertType>> {
        /**
         * The error is logged at debug level and the saved details are reset to null; the stream
         * then recovers with the given pair once the current cart is refreshed, so callers never
         * see the original error.
         */
        override fun invoke(throwable: Throwable): SingleSource<Pair<String, TimeSlotAlertType>> {
            Logger.d(throwable)
            cart.saveCartDetails(cartGuid, null, null)
            return cart.refreshCurrentCart().map { pair }
        }
    }

    object WrapPairInObservable : (Pair<String, TimeSlotAlertType>) -> ObservableSource<Pair<String, TimeSlotAlertType>> {
        override fun invoke(it: Pair<String, TimeSlotAlertType>): ObservableSource<Pair<String, TimeSlotAlertType>> {
            return Observable.just(it)
        }
    }

    object PairToResult : (Pair<String, TimeSlotAlertType>) -> TimeSlotAlert {
        override fun invoke(pairResult: Pair<String, TimeSlotAlertType>): TimeSlotAlert {
            return TimeSlotAlert(
                    cartGuid = pairResult.first,
                    alertType = pairResult.second,
            )
        }
    }

    /**
     * Pairs are equal when both the cart guid and the alert type match.
     */
    object KeyedPairEquality : (Pair<String, TimeSlotAlertType>, Pair<String, TimeSlotAlertType>) -> Boolean {
        override fun invoke(first: Pair<String, TimeSlotAlertType>, second: Pair<String, TimeSlotAlertType>): Boolean {
            return first.first == second.first && first.second == second.second
        }
    }

}
