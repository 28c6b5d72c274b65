/*
 * Backs the screen that waits for checkout and payment. It derives LiveData from the
 * CommunicationHandler receipt and control-state streams, and runs checkout with a recovery
 * fallback. It also starts, polls, aborts and cancels payments and handles partial gift card
 * payments. paymentMethod and remainingCost are loaded once from SecurityHelper and are changed by
 * checkout and gift card payment. startPayment reads both, so setPaymentMethod must come before
 * checkout and any gift card payment must come before startPayment.
 */
package se.meldenia.scanandpay.ui.checkout.waiting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.data.model.domain.PaymentMethod
import se.meldenia.scanandpay.data.repository.QrLockRepository
import se.meldenia.scanandpay.remote.extenda.service.responses.CheckoutReceiptResponse
import se.meldenia.scanandpay.remote.extenda.service.responses.ControlType
import se.meldenia.scanandpay.remote.extenda.service.responses.ExtendaControlStatus
import se.meldenia.scanandpay.remote.extenda.service.responses.ExtendaControlStatusResponse
import se.meldenia.scanandpay.remote.extenda.service.responses.VerificationIds
import se.meldenia.scanandpay.store.CommunicationHandler
import se.meldenia.scanandpay.store.common.data.model.PaymentState
import se.meldenia.scanandpay.ui.payment.components.GiftCardItem
import se.meldenia.scanandpay.ui.payment.components.PaymentMethodItem
import se.meldenia.scanandpay.util.ScanAndPayLog
import se.meldenia.scanandpay.util.SecurityHelper
import se.meldenia.scanandpay.util.extensions.oreToKr
import kotlin.math.min

class CheckoutWaitingForPaymentViewModel(
    private val communicationHandler: CommunicationHandler,
    private val securityHelper: SecurityHelper,
    private val qrLockRepository: QrLockRepository
) : ViewModel() {

    companion object {
        private val TAG = CheckoutWaitingForPaymentViewModel::class.java.simpleName
        /**
         * Milliseconds that startDelayedAbortPayment waits before it shows the abort option.
         */
        const val ABORT_PAYMENT_DELAY = 5_000L
    }

    /**
     * Set only by setPaymentMethod and read only by saveSelectedPaymentType; if nothing was
     * selected, a PaymentInfo with a null type is saved.
     */
    private val selectedPaymentMethod = MutableLiveData<PaymentMethodItem?>()
    val setWhiteBackground: MutableLiveData<Boolean> = MutableLiveData(false)
    val checkoutInProgress: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Null whenever the receipt or its checkout response is null.
     */
    val checkoutStatus = communicationHandler.receipt.map { it?.checkoutResponse }
    val checkoutControlStatus = MutableLiveData<ExtendaControlStatus>()
    private val controlTypeUi = communicationHandler.checkoutControlState.map {
        isControlTypeRescan(it)
    }
    private val recoveryControlTypeUi = communicationHandler.checkoutRecoveryControlState.map {
        isControlTypeRescan(it)
    }

    /**
     * Combines the regular and recovery control states. The recovery source is dropped once it
     * gives a non-null result, so later updates come only from controlTypeUi. Once dropped, the
     * recovery value is no longer refreshed, but getBoolValue still reads its last value as a
     * fallback.
     */
    val isRescanControlType = MediatorLiveData<Boolean?>().apply {
        addSource(recoveryControlTypeUi) {
            value = getBoolValue(recoveryControlTypeUi, controlTypeUi)
            if (recoveryControlTypeUi.value != null) {
                removeSource(recoveryControlTypeUi)
            }
        }
        addSource(controlTypeUi) { value = getBoolValue(controlTypeUi, recoveryControlTypeUi) }
    }

    private fun getBoolValue(
        sourceOne: LiveData<Boolean?>,
        sourceTwo: LiveData<Boolean?>
    ): Boolean? {
        // Precedence is the first source, then the second, then the first control type of the
        // checkout response; null if all three are missing.
        return when {
            sourceOne.value != null -> sourceOne.value
            sourceTwo.value != null -> sourceTwo.value
            else -> checkoutStatus.value?.controlTypes?.firstOrNull()
                ?.let { isRescanType(it) }
        }
    }

    /**
     * If every entry is PENDING (count equals size), the last entry's type decides. Otherwise the
     * list must hold exactly one entry. For example, [PENDING, APPROVED] gives count 1, size 2,
     * and singleOrNull returns null, so the result is null. A null list matches the first branch
     * (null == null) and gives null; an empty list gives 0 == 0 and lastOrNull gives null.
     */
    private fun isControlTypeRescan(it: List<ExtendaControlStatusResponse>?): Boolean? {
        return when(it?.count { response ->
            response.controlStatus == ExtendaControlStatus.PENDING
        }) {
            it?.size -> it?.lastOrNull()?.controlType?.let { ct -> isRescanType(ct) }
            else -> it?.singleOrNull()?.controlType?.let { ct -> isRescanType(ct) }
        }
    }

    private fun isRescanType(controlType: ControlType) = when (controlType) {
        ControlType.RESCAN -> true
        else -> false
    }

    /**
     * Missing values become empty strings; controlId is turned into text through the string
     * template.
     */
    val verificationIds = checkoutStatus.map {
        VerificationIds(
            "${it?.controlId ?: ""}",
            it?.receiptTransactionId ?: ""
        )
    }

    val startPaymentComplete = MutableLiveData(false)
    val initPaymentComplete = MutableLiveData<Boolean>()
    val paymentResult = MutableLiveData<String>()
    val paymentComplete = MutableLiveData<Boolean>()
    val paymentError = MutableLiveData<Throwable>()
    val paymentState = MutableLiveData<PaymentState>()
    val paymentSwedbankPayRedirectUrl = communicationHandler.swedbankPayRedirectUrl
    val cancelTransactionResult = MutableLiveData<Boolean>()
    val cancelTransactionRunning = MutableLiveData(false)
    /**
     * Read once when the ViewModel is built; later changes go through saveSelectedPaymentType.
     */
    var paymentMethod: SecurityHelper.PaymentInfo? = securityHelper.getLastUsedPaymentMethod()
    /**
     * Null means no gift card payment has stored a remaining amount; startPayment then passes a
     * null amount.
     */
    var remainingCost: Int? = securityHelper.getRemainingCost()
    val showAbortPayment = MutableLiveData(false)

    private fun clearPaymentType() {
        securityHelper.clearLastUsedPaymentMethod()
    }

    /**
     * The stored payment type is cleared before the handler is asked to abort.
     */
    fun abortPayment() {
        clearPaymentType()
        communicationHandler.abortPayment()
    }

    fun acceptUpdatedReceipt() {
        viewModelScope.launch(Dispatchers.IO) { communicationHandler.acceptUpdatedReceipt() }
    }

    /**
     * Hides the abort option first. Emits false when there is no transaction id or the call
     * throws. The stored payment type is cleared after any value returned by cancelTransaction,
     * true or false.
     */
    fun cancelTransaction(): LiveData<Boolean> {
        return liveData {
            showAbortPayment.postValue(false)
            emit(
                try {
                    checkoutStatus.value?.receiptTransactionId?.let { transactionId ->
                        communicationHandler
                            .cancelTransaction(transactionId)
                            .also {
                                clearPaymentType()
                            }
                    } ?: false
                } catch (e: Exception) {
                    false
                }
            )
        }
    }

    /**
     * The subscription is not kept, so it runs until the Single ends.
     */
    fun checkControlStatus() {
        communicationHandler.checkControlStatus().subscribeBy(
            onError = { t ->
                ScanAndPayLog.errorLog(TAG, "Error during control status", t)
                paymentError.postValue(t)
            },
            onSuccess = {
                checkoutControlStatus.postValue(it)
            }
        )
    }

    /**
     * Sets the value directly, so this must be called on the main thread. If checkout fails,
     * recovery is tried; a completed recovery counts as success and also refreshes the receipt.
     * Only a failed recovery reports an error.
     */
    fun checkout() {
        checkoutInProgress.value = true

        // Both the success path and the recovery path save the selected payment type before
        // clearing the progress flag.
        communicationHandler.checkout().subscribeBy(onError = {
            tryRecovery().subscribeBy(onError = { t ->
                ScanAndPayLog.errorLog(TAG, "Could not checkout", t)
                paymentError.postValue(t)
                checkoutInProgress.postValue(false)
            }, onComplete = {
                saveSelectedPaymentType()
                checkoutInProgress.postValue(false)
                refreshRecoveryReceipt()
            })
        }, onSuccess = {
            saveSelectedPaymentType()
            checkoutInProgress.postValue(false)
        })
    }

    fun initPayment() {
        // Posted before initialisation starts; the result callbacks run on the main thread.
        setWhiteBackground.postValue(true)
        communicationHandler.initPayment().observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = { t ->
                paymentError.postValue(t)
                ScanAndPayLog.errorLog(TAG, "Could not init payment", t)
            },
            onComplete = {
                initPaymentComplete.postValue(true)
                ScanAndPayLog.infoLog(TAG, "Init payment complete")
            }
        )
    }

    fun pauseControlStatus() {
        communicationHandler.pauseControlStatus()
    }

    fun pausePollPaymentStatus() {
        communicationHandler.pausePollPaymentStatus()
    }

    /**
     * On success, two things start at the same time: opening the lock, if a key exists, and
     * storing the purchase. paymentResult is posted only after the purchase is saved and the local
     * receipt is deleted. andThen deletes the receipt only if saving succeeded.
     */
    fun pollPaymentStatus() {
        communicationHandler.pollPaymentStatus().subscribeBy(
            onError = { t ->
                paymentError.postValue(t)
            }, onSuccess = { purchase ->

                GlobalScope.launch {
                    if (qrLockRepository.haveKey()) {
                        qrLockRepository.tryToOpenLock()
                    }
                }

                communicationHandler.savePurchase(purchase)
                    .andThen(communicationHandler.deleteLocalReceipt()).subscribeBy(onError = { t ->
                        ScanAndPayLog.errorLog(TAG, "Could not store purchase", t)
                    }, onComplete = {
                        paymentResult.postValue(purchase.exitCode)
                        ScanAndPayLog.infoLog(TAG, "Stored purchase")
                    })
            })
    }

    fun refreshReceiptAndUpdateCheckout(): LiveData<Boolean> {
        return liveData(Dispatchers.IO) {
            emit(
                try {
                    // Passes true, unlike refreshRecoveryReceipt; any exception becomes a false
                    // emission.
                    communicationHandler.refreshReceipt(true)
                    true
                } catch (exception: Exception) {
                    false
                }
            )
        }
    }

    /**
     * Returns the Job so the caller can wait for or cancel the refresh.
     */
    fun refreshRecoveryReceipt(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            communicationHandler.refreshReceipt()
        }
    }

    /**
     * Updates both the in-memory paymentMethod and the stored copy that startPayment and
     * paymentTypeUsedToCheckout read.
     */
    fun saveSelectedPaymentType() {
        val info = SecurityHelper.PaymentInfo(selectedPaymentMethod.value?.paymentMethod?.type)
        paymentMethod = info
        securityHelper.saveLastUsedPaymentMethod(info)
    }

    fun setPaymentMethod(paymentMethodItem: PaymentMethodItem) {
        selectedPaymentMethod.value = paymentMethodItem
    }

    fun startDelayedAbortPayment() {
        viewModelScope.launch(Dispatchers.Main) {
            // The state is checked once, when this is called. If it is already Initiated, the
            // option appears 5000 ms later whatever the state is by then.
            if (paymentState.value is PaymentState.Initiated) {
                delay(ABORT_PAYMENT_DELAY)
                showAbortPayment.postValue(true)
            }
        }
    }

    /**
     * Pays as much of the amount due as the card balance covers. For example, with no stored
     * remaining cost, an amount of 25000 and a balance of 10000, 10000 is paid and 15000 is
     * stored; the next call starts from 15000. With a balance of 30000, 25000 is paid and 0 is
     * stored, so startPayment skips.
     */
    fun startGiftCardPayment(amountInclVat: Int?, giftCard: GiftCardItem) {
        paymentComplete.postValue(false)

        val originalRemoteTotal = remainingCost

        // A stored remaining cost takes precedence over the given amount.
        val baseAmount = if (originalRemoteTotal == null) {
            // With no stored remaining cost and no amount given, an error is posted and nothing is
            // paid.
            amountInclVat ?: return paymentError.postValue(ScanAndPayException.GiftCardPaymentMissingAmountForPaymentException)
        } else {
            ScanAndPayLog.infoLog(TAG, "Using stored remainingCost")
            originalRemoteTotal
        }

        val paymentAmount = min(baseAmount, giftCard.balanceAmount)

        communicationHandler
            .performGiftCardPayment(paymentAmount.oreToKr(), giftCard.giftCardNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { t ->
                    ScanAndPayLog.errorLog(TAG, "Could not pay", t)
                    paymentError.postValue(t)
                },
                onComplete = {
                    remainingCost = (baseAmount - paymentAmount).coerceAtLeast(0)
                        .also { newTotal -> securityHelper.storeRemainingCost(newTotal) }

                    startPaymentComplete.postValue(true)
                    paymentComplete.postValue(true)
                    ScanAndPayLog.infoLog(TAG, "Gift card payment complete")
                }
            )
    }

    fun startPayment() {
        // Zero means the gift cards covered the whole amount. Null does not skip: the payment is
        // made with a null amount.
        if (remainingCost == 0) {
            ScanAndPayLog.debugLog(TAG, "Fully paid by gift card. Skipping payment.")
            return
        }

        // Falls back to SWP_MENU when no payment type was saved.
        val lastUsedPayment = paymentMethod?.type ?: PaymentMethod.PaymentType.SWP_MENU

        paymentComplete.postValue(false)
        communicationHandler.performPayment(remainingCost?.oreToKr(), lastUsedPayment).subscribeBy(
            onError = { t ->
                ScanAndPayLog.errorLog(TAG, "Could not pay", t)
                paymentError.postValue(t)
            },
            onComplete = {
                startPaymentComplete.postValue(true)
                ScanAndPayLog.infoLog(TAG, "Purchase completed")
            },
            onNext = {
                paymentState.postValue(it)
            }
        )
    }

    /**
     * Works like cancelTransaction but reports through fields and exposes a running flag. The
     * finally block posts false for the running flag even when the call throws, and it does so
     * before the result is posted.
     */
    fun tryCancelTransaction() {
        viewModelScope.launch {
            cancelTransactionRunning.postValue(true)
            cancelTransactionResult.postValue(withContext(Dispatchers.IO) {
                try {
                    checkoutStatus.value?.receiptTransactionId?.let { transactionId ->
                        communicationHandler
                            .cancelTransaction(transactionId)
                            .also {
                                clearPaymentType()
                            }
                    } ?: false
                } catch (e: Exception) {
                    false
                } finally {
                    cancelTransactionRunning.postValue(false)
                }
            })
        }
    }

    /**
     * checkout uses this Completable when its own call fails.
     */
    fun tryRecovery() = communicationHandler.retryRecovery()

    // Payment type that was stored when checking out
    val paymentTypeUsedToCheckout: PaymentMethod.PaymentType?
        get() = paymentMethod?.type
}
