package checkout

import tracking.AddToCartTrackingData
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
import payment.Unit
import io.reactivex.b_2
import io.reactivex.q_2
import io.reactivex.z_2

/**
 * Actions return b_2 and data arrives through q_2 and z_2 streams, so callers subscribe rather
 * than receive values directly.
 */
interface CheckoutView2 : EventSource {

    fun refresh()

    fun observeCart(): z_2<Optional<List<CartItemWithProductData>>>

    fun observeStores(): q_2<AddToCartTrackingData>

    fun observeErrors(): q_2<Result2<OccCart>>

    /**
     * fensalixTransactionId may be null; the parameter type allows calls without a transaction id.
     */
    fun observePayment(fensalixTransactionId: String?): z_2<Unit>


    fun submitOrder(): b_2

    fun applyVoucher(voucherId: VoucherIdentifier): b_2


    fun selectDeliveryAddress(it: Address): b_2


    fun observeDeliveryOptions(): z_2<SwishSession>

    fun observeDeliveryTypes(): z_2<FensalixSession>

    fun observeAddresses(): q_2<Result2<List<Country>>>

    fun observeCheckoutState(): q_2<Optional<CartState>>

    val pickupStore: PickupStoreIdentifier

    fun applyVoucherCode(voucherCode: String): b_2

    fun selectPaymentType(paymentType: PaymentMethod2): b_2

    fun observeCheckoutStatus(): q_2<Optional<PickupStoreIdentifier>>

    /**
     * Current selections as a parcelable snapshot that render can take back.
     */
    val checkoutState: CheckoutState

    val title: String

    val subtitle: String

    fun updateComment(comment: String): b_2

    fun observeTimeWindows(): q_2<Optional<ZipcodeWithLocation>>

    /**
     * Read as a property, so callers get the current value each time instead of a stream of
     * changes.
     */
    val isValid: Boolean

    val summary: String

    fun dismiss()

    fun observeCheckoutSteps(): q_2<List<ProductData>>

    fun isLoading(): Boolean

    fun observeFees(): z_2<KlarnaSession>

    fun observeProfile(): q_2<Result2<Optional<PickupOption>>>

    fun observeVouchers(): q_2<Result2<List<CombinedPickupStore>>>

    fun observeAddressSelection(): q_2<Result2<List<PaymentMethod2>>>

    /**
     * Receives a full CheckoutState rather than single fields, so every selection is applied from
     * one snapshot.
     */
    fun render(state: CheckoutState)

}
