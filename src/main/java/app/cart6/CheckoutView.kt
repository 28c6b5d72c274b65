package app.cart6

import app.cache.Result2
import app.cart4.CartState
import app.cart4.PickupOption
import app.cart5.CartItemWithProductData
import app.order.OccCancelEditOrder
import app.order.Order2
import kotlinx.coroutines.flow.Flow
import app.checkout.model.CompensationVoucher
import io.reactivex.Completable
import io.reactivex.Observable
import occ.model.OccCart
import mvp.BaseModel
import optional.Optional
import se.ixvalor.data.ApiProductIdentifier

interface CheckoutView : BaseModel {
    fun observeCheckoutAvailable(): Observable<Boolean>

    /**
     * Read synchronously and typed non-null, unlike CheckoutState.cart.
     */
    val cart: OccCart

    fun observeCart(): Observable<OccCart>

    fun observeCartResult(): Observable<Optional<CartState>>

    fun observeCartItems(): Observable<List<CartItemWithProductData>>

    fun observeProductPrice(productIdentifier: String): Observable<Order2>

    fun observeProductAvailability(): Flow<Result<List<CompensationVoucher>>>

    fun observeCartCosts(): Observable<Result2<Optional<PickupOption>>>

    /**
     * The emitted item is nullable, so subscribers have to handle events that carry no cancel-edit
     * order.
     */
    fun observeCheckoutEvents(): Observable<OccCancelEditOrder?>

    fun observeProductQuantities(): Observable<Map<ApiProductIdentifier, Int>>

    /**
     * A null list can be emitted and has to be told apart from an empty one.
     */
    fun observePaymentWhitelist(): Observable<List<String>?>

    fun observeMembership(): Observable<Boolean>

    fun submitCart(): Completable

    fun applyDiscountCode(discountCode: String): Completable

    fun clearCart(): Completable

    val isEditMode: Boolean

    val isCartEditable: Boolean

    val isCancellingEditMode: Boolean

    fun refreshCart()

    /**
     * Returns a snapshot at the time of the call, without subscribing, unlike observeCartItems.
     */
    fun getCartItemsNow(): List<CartItemWithProductData>

    fun updatePaymentWhitelist(paymentWhitelist: List<String>): Completable
}
