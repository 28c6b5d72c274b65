/*
 * Produces the checkout response for a single emitter. After refreshing the repository, it reads
 * the stored receipt and emits that receipt's saved checkout receipt if one exists. Otherwise it
 * asks the remote connection to check out with the receipt id, and routes the result to
 * CheckoutSuccessHandler or CheckoutErrorHandler.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.kotlin.subscribeBy

import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.remote.extenda.service.responses.CheckoutReceiptResponse
import se.meldenia.scanandpay.store.mcp.data.mapper.MCPDBCheckoutReceiptToCheckoutReceiptResponseMapper

internal class CheckoutReceiptEmission(
    private val repository: ExtendaRepository,
    private val emitter: SingleEmitter<CheckoutReceiptResponse>
) {
    suspend operator fun invoke() {
        repository.refresh()

        val store = repository.storeRepository.synGetSelectedStore()
        // With no stored receipt there is nothing to check out, so the emitter fails with
        // PaymentCheckoutException.
        repository.MCPReceiptDao.synGet()?.let { dbMCPReceipt ->

            val dbCheckoutReceipt = dbMCPReceipt.checkoutReceipt
            if (dbCheckoutReceipt != null) {
                val checkoutResponse = MCPDBCheckoutReceiptToCheckoutReceiptResponseMapper.map(dbCheckoutReceipt)
                emitter.onSuccess(checkoutResponse)
            } else {
                dbMCPReceipt.id.let { token ->
                    repository.extendaConnection.checkout(token).subscribeBy(
                        onError = CheckoutErrorHandler(emitter),
                        onSuccess = CheckoutSuccessHandler(repository, emitter, store)
                    )

                }
            }
        } ?: emitter.onError(ScanAndPayException.PaymentCheckoutException)
    }
}
