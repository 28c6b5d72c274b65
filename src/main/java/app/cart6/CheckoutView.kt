/*
 * Defines the data source the checkout logic reads from and writes to. Most reads are RxJava
 * Observables, while compensation vouchers come as a coroutine Flow, and writes such as clearing,
 * saving or refreshing the cart return Completable. Properties and getCartItemsNow give
 * synchronous snapshots next to the streams.
 */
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
    fun observeIsMember(): Observable<Boolean>

    val cart: OccCart

    fun observeCart(): Observable<OccCart>

    fun observeDeliveryMode(): Observable<Optional<CartState>>

    fun observeCartItems(): Observable<List<CartItemWithProductData>>

    fun observeOrder(orderCode: String): Observable<Order2>

    /**
     * This is a Flow of Kotlin Result, so it must be collected in a coroutine instead of
     * subscribed to.
     */
    fun observeCompensationVouchers(): Flow<Result<List<CompensationVoucher>>>

    fun observeSelectedStore(): Observable<Result2<Optional<PickupOption>>>

    /**
     * The emitted value may be null.
     */
    fun cancelEditOrder(): Observable<OccCancelEditOrder?>

    fun observeProductQuantities(): Observable<Map<ApiProductIdentifier, Int>>

    /**
     * A null list is a distinct value from an empty list.
     */
    fun observePaymentWhitelist(): Observable<List<String>?>

    fun observeShoppingDisabled(): Observable<Boolean>

    fun clearCart(): Completable

    fun saveCurrentCart(name: String): Completable

    fun refreshCart(): Completable

    val hasPickupStore: Boolean

    val isLoggedIn: Boolean

    val hasZipcode: Boolean

    fun clearLocalQuantities()

    fun getCartItemsNow(): List<CartItemWithProductData>

    fun postProductChoose(categoryIds: List<String>): Completable
}
