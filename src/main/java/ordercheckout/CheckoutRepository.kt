/*
 * Data contract for checkout: order and cart streams, a remote-config list, checkout completion, a
 * payment-method update and reservation-fee texts.
 */
package ordercheckout

import app.order.Order2
import io.reactivex.Observable
import io.reactivex.Single
import mvp.BaseModel
import occ.model.FinishEditResponse
import occ.model.OccCart
import se.ixvalor.data.occ.OrderIdentifier

interface CheckoutRepository : BaseModel {
    fun observeRemoteConfigList():Observable<List<String>>
    fun observeOrder(): Observable<Order2>
    /**
     * Completion is reported once through a Single; the order identifier may be null.
     */
    fun completeCheckout(transactionId: String, orderId: OrderIdentifier?): Single<Order2>
    val reservationFeeSummaryText: String
    fun observeCart(): Observable<OccCart>
    val reservationFeeDialogTitle: String
    val reservationFeeDialogMessage: String
    fun updatePaymentMethod(): Single <FinishEditResponse>
}
