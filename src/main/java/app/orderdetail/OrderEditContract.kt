/*
 * Defines what an order-edit screen needs from its data layer: plain getters and actions, plus
 * Observable streams for the order, its pickup store, edit state, cancellation request, current
 * cart and a cancelled flag. Optional marks values that may be absent, and deleteOrder reports
 * only completion or failure.
 */
package app.orderdetail

import mvp.BaseModel
import reclamation.CancellationRequest
import app.cart4.CombinedPickupStore
import optional.Optional
import app.order.OccCancelEditOrder
import app.order.OccEditOrderItem
import app.order.Order2
import app.order.OrderHistoryItem
import io.reactivex.Completable
import io.reactivex.Observable
import occ.model.OccCart

interface OrderEditContract : BaseModel {
    fun getCustomerId(): String

    fun observeConfigValues(): Observable<List<String>>

    fun clearCart()

    fun observeSharedOrder(): Observable<Order2>

    fun observeStoreForOrder(): Observable<Optional<CombinedPickupStore>>

    fun observeOrderChanges(): Observable<OccEditOrderItem?>

    fun observeOrderOptionalById(): Observable<Optional<OrderHistoryItem>>

    fun observeOrderStatus(): Observable<Optional<CancellationRequest>>

    fun observeCurrentCart(): Observable<OccCart>

    fun observeCancelled(): Observable<Boolean>

    fun cancelChangeOrder3(): Observable<OccCancelEditOrder>

    fun isReclamationEnabled(): Boolean

    fun deleteOrder(): Completable
}
