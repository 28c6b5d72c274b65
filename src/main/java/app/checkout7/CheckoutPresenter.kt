/*
 * Declares the checkout operations a screen can trigger: toggling cart freezing, completing a
 * transaction, resetting the session and placing an order.
 */
package app.checkout7

import app.order.Order2
import io.reactivex.Completable
import io.reactivex.Single
import mvp.BaseModel

// Checkout presenter interface
interface CheckoutPresenter : BaseModel {
    fun setPaymentEnabled(paymentEnabled: Boolean)
    fun completeCheckout(transactionId: String): Single<Order2>
    fun clearSession()
    fun placeOrder(order: Order2): Completable
}
