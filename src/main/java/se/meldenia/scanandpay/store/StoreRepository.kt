/*
 * Declares the store-session contract for the receipt and its payment. The receipt can be observed
 * as LiveData or fetched by a suspend call, and rows are added and removed by EAN. Checkout,
 * recovery, gift card redemption and payment return RxJava types.
 */
package se.meldenia.scanandpay.store

import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import se.meldenia.scanandpay.data.model.domain.PaymentMethod
import se.meldenia.scanandpay.data.model.domain.Receipt
import se.meldenia.scanandpay.data.model.domain.Row
import se.meldenia.scanandpay.remote.extenda.service.responses.CheckoutReceiptResponse
import se.meldenia.scanandpay.remote.extenda.service.responses.RecoveryReceiptResponse
import se.meldenia.scanandpay.store.common.data.model.PaymentState

interface StoreRepository {

    fun getReceipt(): LiveData<Receipt>

    /**
     * Suspending form of getReceipt that returns the Receipt itself instead of a LiveData to
     * observe.
     */
    suspend fun synGetReceipt(): Receipt

    fun addToReceipt(ean: String, quantity: Int): Single<Row>

    fun removeFromReceipt(ean: String, quantity: Int = 1)

    fun emptyReceipt()

    fun refreshReceipt()

    fun checkout(): Single<CheckoutReceiptResponse>

    fun recoverReceipt(): Single<RecoveryReceiptResponse>

    fun redeemGiftCard(
        amountToPay: BigDecimal,
        giftCardNumber: String
    ): Completable

    fun initPayment(): Completable

    /**
     * Flowable, not Single, so one payment can emit several PaymentState steps before it ends.
     */
    fun pay(
        remainingCost: BigDecimal,
        paymentType: PaymentMethod.PaymentType
    ): Flowable<PaymentState>

    fun deleteLocalReceipt() : Completable

    suspend fun changeStore(storeId: String): Boolean

    fun disconnectFromStore() : Completable

    fun pauseSeamlessPayment()

    fun abortSeamlessPayment()

    fun abortPayment()

}
