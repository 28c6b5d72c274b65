/*
 * Wraps ExtendaService so callers work on receipts and transactions by id without building
 * requests. Receipt calls take the Int receipt id that newReceipt's receipt carries, and payment
 * calls take a String transaction id. Most calls return RxJava Single or Completable and pass the
 * service result through. refreshOptionalDiscounts and changeStore are suspend functions instead,
 * so callers must run them from a coroutine.
 */
package se.meldenia.scanandpay.remote.extenda.connection

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import se.meldenia.scanandpay.remote.extenda.model.ChangeStoreResult
import se.meldenia.scanandpay.remote.extenda.model.ExtendaOptionalDiscount
import se.meldenia.scanandpay.remote.extenda.model.ExtendaReceipt
import se.meldenia.scanandpay.remote.extenda.service.ExtendaKeyType
import se.meldenia.scanandpay.remote.extenda.service.ExtendaService
import se.meldenia.scanandpay.remote.extenda.service.requests.AddProductToReceiptRequest
import se.meldenia.scanandpay.remote.extenda.service.requests.InitPaymentRequest
import se.meldenia.scanandpay.remote.extenda.service.requests.RemoveFromReceiptRequest
import se.meldenia.scanandpay.remote.extenda.service.responses.CheckoutReceiptResponse
import se.meldenia.scanandpay.remote.extenda.service.responses.ExtendaControlStatusResponse
import se.meldenia.scanandpay.remote.extenda.service.responses.ExtendaPaymentStatusResponse
import se.meldenia.scanandpay.remote.extenda.service.responses.InitPaymentResponse
import se.meldenia.scanandpay.remote.extenda.service.responses.RecoveryReceiptResponse

class ExtendaConnection(private val extendaService: ExtendaService) {

    /**
     * Starts a receipt for the given store; the receipt returned gives the id the later receipt
     * calls expect.
     */
    fun newReceipt(
        storeId: String
    ): Single<ExtendaReceipt> {
        return extendaService.newReceipt(storeId)
    }

    fun getReceipt(
        receiptId: Int
    ): Single<ExtendaReceipt> {
        return extendaService.getReceipt(receiptId)
    }

    /**
     * Empties the cart by deleting the whole receipt on the server, so the old receipt id should
     * not be reused afterwards.
     */
    fun emptyCart(
        receiptId: Int
    ): Completable {
        return extendaService.deleteReceipt(receiptId)
    }

    /**
     * Products are always keyed by GTIN, with the EAN passed as the key, and one item is added
     * unless a count is given.
     */
    fun addProductToReceipt(
        receiptId: Int,
        ean: String,
        noOfItems: Int = 1
    ): Single<ExtendaReceipt> {
        return extendaService.addToReceipt(
            receiptId,
            AddProductToReceiptRequest(
                extendaKeyType = ExtendaKeyType.GTIN,
                noOfItems = noOfItems,
                key = ean
            )
        )
    }

    fun removeProductFromReceipt(
        receiptId: Int,
        ean: String,
        noOfItems: Int
    ): Single<ExtendaReceipt> {
        return extendaService.removeFromReceipt(
            receiptId,
            RemoveFromReceiptRequest(
                extendaKeyType = ExtendaKeyType.GTIN,
                noOfItems = if (noOfItems > 0) -noOfItems else noOfItems,
                key = ean
            )
        )
    }

    /**
     * The service result, if any, is dropped; callers fetch the refreshed list with
     * getOptionalDiscounts.
     */
    suspend fun refreshOptionalDiscounts(
        receiptId: Int
    ) {
        extendaService.refreshOptionalDiscounts(receiptId)
    }

    fun getOptionalDiscounts(
        receiptId: Int
    ): Single<List<ExtendaOptionalDiscount>> {
        return extendaService.getOptionalDiscounts(receiptId)
    }

    /**
     * Activating or deactivating a discount returns the receipt's updated discount list.
     */
    fun activateOptionalDiscount(
        receiptId: Int,
        discountId: String
    ): Single<List<ExtendaOptionalDiscount>> {
        return extendaService.activateOptionalDiscount(receiptId, discountId)
    }

    fun deactivateOptionalDiscount(
        receiptId: Int,
        discountId: String
    ): Single<List<ExtendaOptionalDiscount>> {
        return extendaService.deactivateOptionalDiscount(receiptId, discountId)
    }

    suspend fun changeStore(
        receiptId: Int,
        newStoreId: String
    ): ChangeStoreResult {
        return extendaService.changeStore(receiptId, newStoreId)
    }

    /**
     * Checkout yields the response that leads to the transaction-id calls below.
     */
    fun checkout(
        receiptId: Int
    ): Single<CheckoutReceiptResponse> {
        return extendaService.checkoutReceipt(receiptId)
    }

    fun getControlStatus(
        transactionId: String
    ): Single<List<ExtendaControlStatusResponse>> {
        return extendaService.getControlStatus(
            transactionId = transactionId
        )
    }

    fun initPayment(
        transactionId: String
    ): Single<InitPaymentResponse> {
        // Every payment is started with the same fixed provider; only the transaction id varies.
        return extendaService.initPayment(
            transactionId = transactionId,
            InitPaymentRequest(
                paymentProvider = "KOBE"
            )
        )
    }

    fun getRecoveryReceipt(): Single<RecoveryReceiptResponse> {
        return extendaService.getRecoveryReceipt()
    }

    /**
     * The Retrofit Response wrapper keeps the HTTP status and error body visible to the caller
     * instead of failing the Single on a non-success code.
     */
    fun getPaymentStatus(
        transactionId: String
    ): Single<Response<ExtendaPaymentStatusResponse>> {
        return extendaService.getPaymentStatus(transactionId)
    }

    /**
     * The body type is Any, so callers act on the HTTP status rather than on a parsed body.
     */
    fun cancelTransaction(
        transactionId: String
    ): Single<Response<Any>> {
        return extendaService.cancelTransaction(transactionId)
    }

}
