/*
 * Implements CheckoutRepository by delegating to checkout, order, cart and remote-config managers,
 * scoped to the one order named by orderCode. The order, cart and payment streams and the checkout
 * call are subscribed on the io scheduler and delivered on the Android main thread. The
 * reservation-fee texts come straight from remote config on every read. Only completing checkout
 * changes state in other managers, by recording a pending order and resetting the cart.
 */
package ordercheckout

import app.cart4.CartInteractor
import app.cart4.CheckoutManager
import app.cart4.OrderManager
import app.cart4.RemoteConfigRepository2
import app.order.Order2
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger
import occ.model.FinishEditResponse
import occ.model.OccCart
import se.ixvalor.data.occ.OrderIdentifier

class CheckoutRepositoryImpl(
    private val orderCode: String,
    private val remoteConfigRepository: RemoteConfigRepository2,
    private val occCheckoutRepository: CheckoutManager,
    private val orderRepository: OrderManager,
    private val cartRepository: CartInteractor) : CheckoutRepository {
    override fun observeRemoteConfigList(): Observable<List<String>> {
        // distinctUntilChanged drops consecutive equal lists, so subscribers only see changes.
        return remoteConfigRepository.observeEditOrderPaymentWhitelist().distinctUntilChanged()
    }

    override fun observeOrder(): Observable<Order2> {
        return orderRepository.observeOrderByCode(orderCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun completeCheckout(transactionId: String, orderId: OrderIdentifier?): Single<Order2> {
        return occCheckoutRepository.completeCheckout(transactionId)
            .doOnError {
                // Only logs; the error still flows downstream and the success steps below do not
                // run.
                Logger.instance.log("Error checkout")
            }.doAfterSuccess {
                // Runs only on success; a null orderId skips the pending-order record, but the
                // cart is reset either way.
                orderId?.let {
                    orderRepository.addPendingOrder(orderId)
                }
                cartRepository.resetCart()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * A getter, so each read asks remote config again rather than caching.
     */
    override val reservationFeeSummaryText: String
        get() {
            return remoteConfigRepository.hybrisReservationFeeSummaryText
        }

    override fun observeCart(): Observable<OccCart> {

        return cartRepository.observeCurrentCart()
           .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override val reservationFeeDialogTitle: String
        get() {
            return remoteConfigRepository.hybrisReservationFeeDialogTitle
        }

    override val reservationFeeDialogMessage: String
        get() {
            return remoteConfigRepository.hybrisReservationFeeDialogMessage
        }

    override fun updatePaymentMethod(): Single<FinishEditResponse> {
        // The cart manager's cartEvents serve as the payment-method update result, with the same
        // io-to-main-thread switch as the other streams.
        return cartRepository.cartEvents
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


}
