/*
 * Turns the most recent purchase and its store into display state for the checkout-completed
 * screen. Every stream derives from one repository LiveData, split into purchase and store streams
 * and then mapped into CheckoutProcess flags, price, item count, time and place text and day of
 * week. The receipt stream starts a fresh poll on each purchase emission and toggles
 * fetchingReceipt around it. The authenticated flag changes only when checkAuthStatus is called.
 */
package se.meldenia.scanandpay.ui.checkout.completed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import se.meldenia.scanandpay.data.model.domain.CheckoutProcess
import se.meldenia.scanandpay.data.model.domain.Purchase
import se.meldenia.scanandpay.data.model.domain.PurchaseAndStore
import se.meldenia.scanandpay.data.model.domain.Store
import se.meldenia.scanandpay.data.repository.DigitalReceiptRepository
import se.meldenia.scanandpay.data.repository.QrLockRepository
import se.meldenia.scanandpay.data.repository.RemoteConfigRepository
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper
import se.meldenia.scanandpay.store.common.data.repository.purchase.PurchaseRepository
import se.meldenia.scanandpay.util.components.CombinedLiveData
import se.meldenia.scanandpay.util.extensions.format

class CheckoutCompletedViewModel(
    private val authenticationHelper: AuthenticationHelper,
    private val digitalReceiptRepository: DigitalReceiptRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    purchaseRepository: PurchaseRepository,
    qrLockRepository: QrLockRepository
) : ViewModel() {

    private val TAG: String = CheckoutCompletedViewModel::class.java.simpleName

    /**
     * The purchase and store streams below both come from this one emission, so they stay
     * consistent with each other.
     */
    @Suppress("UNCHECKED_CAST")
    private val storeAndPurchase = purchaseRepository.getLatest() as LiveData<PurchaseAndStore>

    private val latestPurchase =
        storeAndPurchase.map {
            it.purchase
        }

    private val storeLiveData =
        storeAndPurchase.map { it.store }

    private val ombeaSurvey =
        storeLiveData.map { it.ombeaSurvey }

    /**
     * True exactly when the store carries an ombeaSurvey; in the other case ombeaSurveyPrompt
     * emits null.
     */
    val showOmbeaSurvey: LiveData<Boolean> =
        ombeaSurvey.map {
            it != null
        }

    val ombeaSurveyPrompt =
        ombeaSurvey.map {
            it?.prompt
        }

    val fetchingReceipt = MutableLiveData(false)

    /**
     * Each purchase emission builds a new receipt LiveData, so a new poll starts each time, and
     * switchMap drops results from the previous poll.
     */
    val digitalReceiptPdfResponse =
        latestPurchase.map {
            it.currentOrderReference
        }.switchMap { ref ->
            getDigitalReceipt(ref)
        }

    val insideStore: LiveData<Boolean> =
        qrLockRepository.isInsideStore()

    val unlockInProgress: MutableLiveData<Boolean> =
        qrLockRepository.unlockInProgress

    val checkoutProcess: LiveData<CheckoutProcess> =
        latestPurchase.map {
            it.checkoutProcess
        }

    /**
     * Reads the current value directly, so it is null until latestPurchase has been observed and
     * has emitted.
     */
    val paymentId
        get() = latestPurchase.value?.paymentId

    val exitCode: LiveData<String?> =
        latestPurchase.map {
            it.exitCode
        }

    /**
     * True only for the three exit-code checkout processes.
     */
    val showBarcode: LiveData<Boolean> =
        checkoutProcess.map {
            when (it) {
                CheckoutProcess.EXIT_CODE,
                CheckoutProcess.EXIT_CODE_NO_GATE,
                CheckoutProcess.OPTIONAL_EXIT_CODE -> true
                else -> false
            }
        }

    val showIconTop: LiveData<Boolean> =
        checkoutProcess.map {
            it == CheckoutProcess.UNMANNED_AUTOMATIC_EXIT ||
                it == CheckoutProcess.UNMANNED_QR ||
                it == CheckoutProcess.OPTIONAL_EXIT_CODE
        }

    /**
     * Only UNMANNED_QR hides the close button.
     */
    val showCloseButton: LiveData<Boolean> =
        checkoutProcess.map {
            when (it) {
                CheckoutProcess.UNMANNED_QR -> false
                else -> true
            }
        }

    val visualVerification: LiveData<Boolean> =
        checkoutProcess.map {
            it == CheckoutProcess.VISUAL_VERIFICATION
        }

    // Polls for the digital receipt and emits the result; fetchingReceipt is true while the poll runs.
    private fun getDigitalReceipt(orderReference: String?) = liveData {
        // Posted rather than set because the builder block may run off the main thread.
        fetchingReceipt.postValue(true)

        withContext(Dispatchers.IO) {
            // A null order reference throws before polling, so the result becomes Result.failure
            // and no request is made.
            val result = try {
                val response = digitalReceiptRepository.pollForDigitalReceipt(
                    receiptId = orderReference
                        ?: throw IllegalArgumentException()
                )
                // The success value is the response body, which may itself be null.
                Result.success(response.body())
            } catch (e: Exception) {
                Result.failure(e)
            } finally {
                // Runs on both success and failure, so the flag is already false when the result
                // is emitted.
                fetchingReceipt.postValue(false)
            }

            emit(result)
        }
    }

    val formattedPrice = latestPurchase.map {
        it.totalCostKr.format()
    }

    val productCount = latestPurchase.map {
        it.itemCount
    }

    val message: LiveData<String?> =
        checkoutProcess.map {
            remoteConfigRepository.getCheckoutProcessMessageText(it)
        }

    val purchaseTimeAndLocation =
        CombinedLiveData(latestPurchase, storeLiveData) { purchase: Purchase?, store: Store? ->
            val receiptTime = purchase?.created?.let {
                SimpleDateFormat("HH:mm d MMMM").format(it)
            }
            listOfNotNull(receiptTime, store?.name).joinToString(separator = " · ")
        }

    // 0 = Sunday ... 6 = Saturday
    val purchaseDayOfWeek =
        latestPurchase
            .map {
                val myCalendar: Calendar = Calendar.getInstance().apply {
                    firstDayOfWeek = Calendar.MONDAY
                    time = it.created
                }

                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday whatever firstDayOfWeek is,
                // so Wednesday (4) becomes 3. distinctUntilChanged skips a repeat when a new
                // purchase falls on the same day.
                myCalendar.get(Calendar.DAY_OF_WEEK).minus(1)
            }.distinctUntilChanged()

    val authenticated = MutableLiveData(false)

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun checkAuthStatus() {
        authenticated.value =
            authenticationHelper.coopAccessTokenIsValid()
    }

    val store
        get() = storeLiveData.value
}
