/*
 * Declares the order and cart operations a checkout screen needs: clearing the cart, logging a
 * completed order, watching order changes and saving a cart under a name.
 */
package app.order2

import app.order.OccEditOrderItem
import app.order.Order2
import mvp.BaseModel
import io.reactivex.Completable
import io.reactivex.Observable
import se.ixvalor.data.occ.OrderIdentifier

interface ContextHolder : BaseModel {
    fun clearCart()
    fun logOrderCompleted(order: Order2)
    fun observeOrderChange(orderId: OrderIdentifier): Observable<OccEditOrderItem>
    fun saveCartForOrder(orderId: OrderIdentifier, savedCartName: String) : Completable
    fun observeOrder(orderId: OrderIdentifier): Observable<Order2>
}
