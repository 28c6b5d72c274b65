/*
 * Declares the checkout operations; loadOrder, loadSwishSession and placeOrder return RxJava
 * Single or Completable results for the caller to subscribe to.
 */
package app.checkout9

import app.checkout.model.SwishStatusResult
import app.order.Order2
import io.reactivex.Completable
import io.reactivex.Single
import mvp.BaseModel

interface CheckoutView: BaseModel {
    fun setProcessing(isProcessing: Boolean)
    fun loadOrder(orderId: String): Single<Order2>
    fun clearCart()
    fun loadSwishSession(): Single<SwishStatusResult>
    fun placeOrder(order: Order2): Completable
}
