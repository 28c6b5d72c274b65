/*
 * Builds a Purchase from the stored receipt, the selected store and the payment status fetched for
 * the receipt's transaction id, and delivers it through a Single emitter. After success it records
 * a purchase analytics event and clears the stored payment and gift card info.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.kotlin.subscribeBy

import java.util.Date

import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.data.model.domain.Purchase
import se.meldenia.scanandpay.data.model.domain.Receipt
import se.meldenia.scanandpay.data.model.domain.Store
import se.meldenia.scanandpay.util.extensions.krToOre

internal class PaymentStatusPoller(
    private val repository: ExtendaRepository,
    private val emitter: SingleEmitter<Purchase>
) {
    /**
     * Receipt, its checkout response and the selected store must all be present. If any is null,
     * the emitter gets PaymentGetPaymentStatusException without a status request.
     */
    suspend fun poll() {
        val receipt = repository.synGetReceipt()
        val store = repository.storeRepository.synGetSelectedStore()
        val checkoutResponse = receipt?.checkoutResponse
        if (receipt != null && checkoutResponse != null && store != null) {
            // The status lookup is keyed by receiptTransactionId, which also becomes the
            // Purchase's paymentId.
            repository.getPaymentStatus(checkoutResponse.receiptTransactionId)?.subscribeBy(
                    onError = {
                        emitter.onError(it)
                    },
                    onSuccess = {
                        emitter.onSuccess(
                                Purchase(
                                        paymentId = checkoutResponse.receiptTransactionId,
                                        exitCode = it.exitCode ?: "",
                                        totalCost = if (checkoutResponse.paymentAmount != null) checkoutResponse.paymentAmount.krToOre() else checkoutResponse.amountInclVat.krToOre(),
                                        storeId = store.documentId,
                                        receipt = it.receiptText,
                                        currentOrderReference = repository.securityHelper.getActiveOrderReference(),
                                        created = Date(),
                                        itemCount = receipt.numberOfItems,
                                        checkinProcess = store.activeCheckinProcess,
                                        checkoutProcess = store.activeCheckoutProcess
                                )
                        )
                        val paymentAmount = checkoutResponse.paymentAmount ?: checkoutResponse.amountInclVat
                        repository.analytics.purchaseEvent(repository.securityHelper.getActiveOrderReference()
                                ?: "",
                                paymentAmount.toDouble(),
                                store.name, store.id)
                        repository.securityHelper.clearActivePaymentInfo()
                        repository.securityHelper.clearActiveGiftCardInfo()
                    }
            )
        } else {
            emitter.onError(ScanAndPayException.PaymentGetPaymentStatusException)
        }
    }
}
