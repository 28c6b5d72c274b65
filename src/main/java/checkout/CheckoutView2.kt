/*
 * Declares the checkout data source as an EventSource. Reactive queries cover the cart, addresses,
 * vouchers, payment methods, delivery data and payment sessions. Commands change the checkout, and
 * synchronous properties give the current state and display text.
 */
package checkout

import app.cache.Result2
import app.cart4.CartState
import app.cart4.CombinedPickupStore
import app.cart4.PickupOption
import app.cart4.ZipcodeWithLocation
import app.cart5.CartItemWithProductData
import app.checkout.model.Address
import app.checkout.model.Country
import app.checkout.model.KlarnaSession
import app.checkout.model.FensalixSession
import app.checkout.model.PaymentMethod2
import app.checkout.model.SwishSession
import app.checkout.model.VoucherIdentifier
import app.commerce.model.ProductData
import app.events.EventSource
import occ.model.OccCart
import occ.model.PickupStoreIdentifier
import optional.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
/**
 * Actions return Completable and data arrives through Observable and Single streams, so callers subscribe rather
 * than receive values directly.
 */
interface CheckoutView2 : EventSource {

    fun refresh()

    fun observeCart(): Single<Optional<List<CartItemWithProductData>>>

    fun observeStores(): Observable<CheckoutState>

    fun observeErrors(): Observable<Result2<OccCart>>

    /**
     * Single<Unit> reports only success or failure for the given transaction id and carries no
     * payload.
     */
    fun observePayment(fensalixTransactionId: String): Single<Unit>


    /**
     * Each Completable command reports only completion or an error, never a value.
     */
    fun submitOrder(): Completable

    fun applyVoucher(voucherId: VoucherIdentifier): Completable


    fun selectDeliveryAddress(it: Address): Completable


    fun observeDeliveryOptions(): Single<SwishSession>

    fun observeDeliveryTypes(): Single<FensalixSession>

    fun observeAddresses(): Observable<Result2<List<Country>>>

    /**
     * Optional stands in for an absent value here and in similar streams, since RxJava 2 streams
     * may not emit null.
     */
    fun observeCheckoutState(): Observable<Optional<CartState>>

    val pickupStore: PickupStoreIdentifier?

    fun applyVoucherCode(voucherCode: String): Completable

    fun selectPaymentType(paymentType: PaymentMethod2): Completable

    fun observeCheckoutStatus(): Observable<Optional<PickupStoreIdentifier>>

    /**
     * Nullable, unlike the non-null checkoutState on CheckoutScreen, so callers must handle a
     * missing state.
     */
    val checkoutState: CheckoutState?

    val title: String

    val subtitle: String

    fun updateComment(comment: String): Completable

    fun observeTimeWindows(): Observable<Optional<ZipcodeWithLocation>>

    val isValid: Boolean

    val summary: String

    fun dismiss()

    fun observeCheckoutSteps(): Observable<List<ProductData>>

    fun isLoading(): Boolean

    fun observeFees(): Single<KlarnaSession>

    fun observeProfile(): Observable<Result2<Optional<PickupOption>>>

    fun observeVouchers(): Observable<Result2<List<CombinedPickupStore>>>

    fun observeAddressSelection(): Observable<Result2<List<PaymentMethod2>>>

    /**
     * Takes the whole CheckoutState at once rather than field by field.
     */
    fun render(state: CheckoutState)

}
