/*
 * Checkout operations a presenter calls: toggle loading, fetch the order for a transaction id, and
 * submit that order.
 */
package app.di.factory

import mvp.BaseModel
import app.order.Order2
import io.reactivex.Completable
import io.reactivex.Single

interface CheckoutModel : BaseModel {

    fun setLoading(loading: Boolean)

    fun fetchOrder(transactionId: String): Single<Order2>

    fun submitOrder(order: Order2): Completable
}
