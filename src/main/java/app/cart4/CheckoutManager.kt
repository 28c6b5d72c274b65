package app.cart4

import app.cache.ErrorReporter
import app.cache.Result2
import app.checkout.model.Address
import app.checkout.model.KlarnaSession
import app.checkout.model.FensalixSession
import app.checkout.model.PaymentMethod2
import app.checkout.model.PaymentTypeId
import app.checkout.model.SwishSession
import app.checkout.model.SwishStatusResult
import app.checkout.state.AddToCartTrackingData
import app.checkout.state.PaymentProcessingInfo
import app.logging.Logger
import app.order.Order2
import app.ixradex.asSingleCall
import app.util.Optional
import app.util.toNonEmpty
import auth.identity.UserGuid
import io.reactivex.Completable
import io.reactivex.Single
import occ.model.CartIdentifier
import occ.model.OccCart
import se.ixvalor.coop.repositories.UserNotLoggedInException
import se.ixvalor.network.occ.checkout.OccCheckoutService

class CheckoutManager(
        private val cartRepository: CartRepository,
        private val occCheckoutService: OccCheckoutService,
        private val pendingRequests: io.reactivex.subjects.BehaviorSubject<Int>
) {

    companion object {
        // Shared by all instances when counting pending checkout requests
        private val lock = Any()
    }

    /**
     * Logs the error and reports it without rethrowing it, so the stream that uses it as an error
     * handler can go on.
     */
    object CheckoutErrorLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            Logger.e(e, "Error observing supressed checkout state updated")
            ErrorReporter.report(e)
        }
    }

    /**
     * Checks whether the pending-request count has dropped to zero, meaning no checkout request is
     * in flight.
     */
    object ZeroIntChecker : (Int) -> Boolean {
        override fun invoke(value: Int): Boolean = value == 0
    }

    class CartCounterIncrementer(

            private val manager: CheckoutManager
    ) : (io.reactivex.disposables.Disposable) -> Unit {

        fun incrementCounter(disposable: io.reactivex.disposables.Disposable) {
            // Holding the shared lock makes the read and the increment one step, so two
            // subscriptions can't both read the same count and lose an increment. The lock is in
            // the companion object, so every CheckoutManager instance shares it.
            synchronized(lock) {
                // Get current count and increment
                val currentCount = manager.pendingRequests.g() ?: 0
                manager.pendingRequests.onNext(currentCount + 1)

            }
        }

        override fun invoke(disposable: io.reactivex.disposables.Disposable) {
            incrementCounter(disposable)
        }
    }

    class PaymentTypeFilter(
            private val allowedCodes: List<String>,
            private val hideSwish: Boolean
    ) : (List<PaymentMethod2>) -> List<PaymentMethod2> {
        override fun invoke(paymentTypes: List<PaymentMethod2>): List<PaymentMethod2> {

            // The original order of the methods is kept, and duplicates in the input stay in the
            // output.
            return paymentTypes
                    .filter { it.code in allowedCodes }
                    .filterNot { hideSwish && it.processingInfo == PaymentProcessingInfo.OCC_SWISH }
        }

    }


    class CartAddItemByUserFetcher(
            private val manager: CheckoutManager,
            private val cartIdentifier: CartIdentifier,
            private val address: Address
    ) : (Optional<UserGuid>) -> Completable {
        /**
         * An absent user gives UserNotLoggedInException before any network call is made. The same
         * rule holds for each fetcher below that takes an Optional<UserGuid>, except
         * CartUpdateByUserFetcher.
         */
        override fun invoke(userGuidOptional: Optional<UserGuid>): Completable {
            val userGuid = userGuidOptional.orNull()
            if (userGuid != null) {
                return manager.occCheckoutService.setCurrentDeliveryAddress2(
                        userGuid,
                        cartIdentifier,
                        address
                )
                        .asSingleCall()
                        .ignoreElement()
                        .retry(1L)
            }
            return Completable.error(UserNotLoggedInException())

        }
    }


    class CartTotalsByUserFetcher(
            private val manager: CheckoutManager,
            private val cartIdentifier: CartIdentifier,
            private val couponCode: String
    ) : (Optional<UserGuid>) -> Single<Unit> {
        override fun invoke(userGuidOptional: Optional<UserGuid>): Single<Unit> {
            val userGuid = userGuidOptional.orNull()
            if (userGuid != null) {
                // This call is not retried, unlike the Completable fetchers, and its single Unit
                // result is passed on.
                return manager.occCheckoutService.cancelFensalixCheckout2(
                        userGuid,
                        cartIdentifier,
                        couponCode
                ).asSingleCall()
            }
            return Single.error(UserNotLoggedInException())

        }
    }

    /**
     * Wraps any error as a failure result, so loading payment methods yields a value instead of
     * ending the stream with an error.
     */
    object EmptyErrorMapper : (Throwable) -> Result2<List<PaymentMethod2>> {
        override fun invoke(t: Throwable): Result2<List<PaymentMethod2>> = Result2.Failure(t)
    }

    /**
     * Builds tracking data from the cart and the optional selected payment method. If no payment
     * method is selected, selectedPaymentType is null.
     */
    object CheckoutStateCombiner : (OccCart, Optional<PaymentMethod2>) -> AddToCartTrackingData {
        override fun invoke(cart: OccCart, paymentTypeOpt: Optional<PaymentMethod2>): AddToCartTrackingData {
            val paymentType = paymentTypeOpt.orNull()
            return AddToCartTrackingData(
                    selectedPaymentType = paymentType?.toRequest(),
                    deliveryAddress = cart.deliveryAddress?.address,
                    deliveryType = cart.deliveryMode?.deliveryTypeId,
                    pickupStore = cart.pointOfServiceInfo,
                    cartText = cart.cartText.toNonEmpty(),
                    timeWindow = cart.timeWindow
            )
        }
    }

    class CartSubmitByUserFetcher(
            private val manager: CheckoutManager,
            private val cartIdentifier: CartIdentifier,
            private val orderCode: String
    ) : (Optional<UserGuid>) -> Completable {
        override fun invoke(userGuidOptional: Optional<UserGuid>): Completable {
            val userGuid = userGuidOptional.orNull()
            if (userGuid != null) {
                return manager.occCheckoutService.addVoucher2(
                        userGuid,
                        cartIdentifier,
                        orderCode
                )
                        .asSingleCall()
                        .ignoreElement()
                        .retry(1L)
            }
            return Completable.error(UserNotLoggedInException())

        }
    }

    class CartDriverMessageByUserFetcher(
            private val manager: CheckoutManager,
            private val cartIdentifier: CartIdentifier,
            private val driverMessage: String
    ) : (Optional<UserGuid>) -> Completable {
        override fun invoke(userGuidOptional: Optional<UserGuid>): Completable {
            val userGuid = userGuidOptional.orNull()
            if (userGuid != null) {
                return manager.occCheckoutService.setDriverMessage2(
                        userGuid,
                        cartIdentifier,
                        driverMessage
                )
                        .asSingleCall()
                        .ignoreElement()
                        .retry(1L)
            }
            return Completable.error(UserNotLoggedInException())

        }
    }

    class CartApplyCouponByUserFetcher(
            private val manager: CheckoutManager,
            private val cartIdentifier: CartIdentifier,
            private val paymentTypeId: PaymentTypeId
    ) : (Optional<UserGuid>) -> Completable {
        override fun invoke(userGuidOptional: Optional<UserGuid>): Completable {
            val userGuid = userGuidOptional.orNull()
            if (userGuid != null) {
                return manager.occCheckoutService.setCurrentPaymentMethod2(
                        userGuid,
                        cartIdentifier,
                        paymentTypeId
                )
                        .asSingleCall()
                        .ignoreElement()
                        .retry(1L)
            }
            return Completable.error(UserNotLoggedInException())

        }
    }

    class CartUpdateByUserFetcher(
            private val manager: CheckoutManager,
            private val cartIdentifier: CartIdentifier,
            private val timeWindowId: String?,
    ) : (Optional<UserGuid>) -> Completable {

        override fun invoke(userGuidOptional: Optional<UserGuid>): Completable {

            val userGuid = userGuidOptional.orNull()
            if (userGuid != null) {
                return manager.occCheckoutService.setCurrentTimeWindow2(
                        userGuid,
                        cartIdentifier,
                        timeWindowId
                )
                        .asSingleCall()
                        .doOnSuccess { manager.cartRepository.refreshCart(cartIdentifier.cartId) }
                        .ignoreElement()
                        .retry(1L)
            }
            // Without a logged in user the time window is set anonymously
            return manager.occCheckoutService.setCurrentTimeWindowAnonymously2(cartIdentifier, timeWindowId)
                    .asSingleCall()
                    .doOnSuccess { manager.cartRepository.refreshCart(cartIdentifier.cartId) }
                    .ignoreElement()
                    .retry(1L)

        }

        /**
         * Used where a count value must be consumed and nothing needs to happen with it.
         */
        object NoOpIntConsumer : (Int) -> Unit {
            override fun invoke(value: Int) {}
        }

    }


    class CartDeliveryByUserFetcher(
            private val manager: CheckoutManager,
            private val cartIdentifier: CartIdentifier,
    ) : (Optional<UserGuid>) -> Single<SwishSession> {

        override fun invoke(userGuidOptional: Optional<UserGuid>): Single<SwishSession> {
            val userGuid = userGuidOptional.orNull()
            if (userGuid != null) {
                // Starting a payment session is not retried, so a failure reaches the caller after
                // a single attempt.
                return manager.occCheckoutService.startSwishCheckout2(
                        userGuid,
                        cartIdentifier
                ).asSingleCall()
            }
            return Single.error(UserNotLoggedInException())

        }
    }

    class CartTaxByUserFetcher(
            private val manager: CheckoutManager,
            private val cartIdentifier: CartIdentifier,
    ) : (Optional<UserGuid>) -> Single<FensalixSession> {

        override fun invoke(userGuidOptional: Optional<UserGuid>): Single<FensalixSession> {
            val userGuid = userGuidOptional.orNull()
            if (userGuid != null) {
                return manager.occCheckoutService.startFensalixCheckout(
                        userGuid,
                        cartIdentifier
                ).asSingleCall()
            }
            return Single.error(UserNotLoggedInException())

        }
    }

    class CartShippingByUserFetcher(
            private val manager: CheckoutManager,
            private val cartIdentifier: CartIdentifier,
    ) : (Optional<UserGuid>) -> Single<KlarnaSession> {

        override fun invoke(userGuidOptional: Optional<UserGuid>): Single<KlarnaSession> {
            val userGuid = userGuidOptional.orNull()
            if (userGuid != null) {
                return manager.occCheckoutService.startKlarnaCheckout(
                        userGuid,
                        cartIdentifier
                ).asSingleCall()
            }
            return Single.error(UserNotLoggedInException())

        }
    }


    class CartDiscountsByUserFetcher(
            private val manager: CheckoutManager,
            private val cartIdentifier: CartIdentifier,
            private val paymentSessionId: String
    ) : (Optional<UserGuid>) -> Single<Order2> {

        override fun invoke(userGuidOptional: Optional<UserGuid>): Single<Order2> {
            val userGuid = userGuidOptional.orNull()
            if (userGuid != null) {
                // Completing the checkout is not retried. A repeat of this request would submit
                // the checkout again.
                return manager.occCheckoutService.completeCheckoutForm2(
                        userGuid,
                        cartIdentifier,
                        paymentSessionId
                ).asSingleCall()
            }
            return Single.error(UserNotLoggedInException())

        }
    }

    class CartItemsByUserFetcher(
            private val manager: CheckoutManager,
            private val cartIdentifier: CartIdentifier,
            private val swishSessionId: String
    ) : (Optional<UserGuid>) -> Single<SwishStatusResult> {

        override fun invoke(userGuidOptional: Optional<UserGuid>): Single<SwishStatusResult> {
            val userGuid = userGuidOptional.orNull()
            if (userGuid != null) {
                // The status is checked once per subscription. Polling, if any, has to come from
                // resubscribing.
                return manager.occCheckoutService.checkSwishSessionStatus2(
                        userGuid,
                        cartIdentifier,
                        swishSessionId
                ).asSingleCall()
            }
            return Single.error(UserNotLoggedInException())

        }
    }


}
