/*
 * Presenter contract that receives the payment flow's completion callback with a transaction id
 * and status.
 */
package app.di.factory

import mvp.BaseView

interface FensalixPaymentContract : BaseView<FensalixPaymentView> {
    fun onFensalixCompleted(transactionId: String, status: String)
}
