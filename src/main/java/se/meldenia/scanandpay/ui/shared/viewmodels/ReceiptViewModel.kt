/*
 * Turns the receipt from the shared communication handler into display-ready LiveData: item
 * counts, formatted costs, discounts and gift-card deductions, with each amount divided by 100
 * before formatting. The combined values are recomputed when either the receipt or the gift-card
 * list changes. adjustGiftCards takes gift cards one at a time from the front of the list, posts
 * the shorter list and stores the remaining card numbers through the security helper.
 */
package se.meldenia.scanandpay.ui.shared.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import se.meldenia.scanandpay.data.model.domain.Receipt
import se.meldenia.scanandpay.store.CommunicationHandler
import se.meldenia.scanandpay.ui.payment.components.GiftCardItem
import se.meldenia.scanandpay.util.SecurityHelper
import se.meldenia.scanandpay.util.components.CombinedLiveData
import se.meldenia.scanandpay.util.extensions.format
import se.meldenia.scanandpay.util.extensions.krToOre
import se.meldenia.scanandpay.util.extensions.safeLet

class ReceiptViewModel(
    private val securityHelper: SecurityHelper,
    communicationHandler: CommunicationHandler
) :
    ViewModel() {

    private val TAG = ReceiptViewModel::class.java.simpleName

    val receipt: LiveData<Receipt?> = communicationHandler.receipt
    val numberOfProducts: LiveData<String> = receipt.map { (it?.numberOfItems ?: 0).toString() }
    val numberOfProductsAsInt: LiveData<Int> = receipt.map { it?.numberOfItems ?: 0 }

    val cost: LiveData<String> = receipt.map {
        // A null receipt or a sum of exactly zero shows the fixed "0 kr" text instead of a
        // formatted amount.
        if (it != null && it.sum != 0) {
            (it.sum.toDouble() / 100).format()
        } else {
            "0 kr"
        }
    }

    /**
     * Yields an empty string when discountSum is null, zero or negative, so the discount row can
     * be left blank.
     */
    val discount: LiveData<String> = receipt.map { it?.discountSum?.takeIf { sum -> sum > 0 }?.let { (it.toDouble() / 100).format(addSpaceAfterMinusSign = true) }.orEmpty() }

    val giftCards = MutableLiveData<ArrayList<GiftCardItem>>(arrayListOf())
    val giftCardPayment = MutableLiveData<Boolean>(false)

    val giftCardsSum: LiveData<Int> = giftCards.map{ it?.sumOf { giftCard -> giftCard.balanceAmount } ?: 0}

    /**
     * Truncates toward zero after dividing, so a discountSum of 1250 becomes 12.
     */
    val discountAsInt: LiveData<Int> = receipt.map { it?.discountSum?.takeIf { sum -> sum > 0 }?.let { (it.toDouble() / 100).toInt() } ?: 0 }

    /**
     * Shows the part covered by gift cards: with sum 5000 and cards 2000 the cards' 2000 is
     * formatted, while with cards 8000 the receipt's 5000 is formatted.
     */
    val giftCard: CombinedLiveData<Receipt?, Int, String?> = CombinedLiveData(receipt, giftCardsSum) { data1, data2 ->
        safeLet(data1?.sum, data2) { sum1, sum2 ->
            if (maxOf(0, sum1 - sum2) > 0) (sum2.toDouble() / 100).format(addSpaceAfterMinusSign = true) else (sum1.toDouble() / 100).format(addSpaceAfterMinusSign = true)
        }
    }

    /**
     * Clamped at zero, so sum 5000 with cards 8000 formats 0.0 rather than a negative amount.
     */
    val totalCost: CombinedLiveData<Receipt?, Int, String?> = CombinedLiveData(receipt, giftCardsSum) { data1, data2 ->
        safeLet(data1?.sum, data2) { sum1, sum2 ->
            maxOf(0.0, ((sum1 - sum2).toDouble() / 100)).format()
        }
    }

    val hasDiscounts: CombinedLiveData<Receipt?, Int, Boolean>  = CombinedLiveData(receipt, giftCardsSum) { data, gcSum ->
        val discountPresent = data?.discountSum?.let { it > 99 } == true
        val giftCardUsed = data != null && (gcSum ?: 0) > 0 && data.sum > 0

        discountPresent || giftCardUsed
    }

    val totalDiscount: CombinedLiveData<Receipt?, Int, String> = CombinedLiveData(receipt, giftCardsSum) { data, gcSum ->
        val discount = data?.discountSum ?: 0
        // Gift card part of the discount is capped at the receipt sum
        val totalDiscount = if (data != null) discount + (gcSum?.let { minOf(data.sum, it) } ?: 0) else 0

        // For example, discount 500, cards 8000 and sum 5000 give 500 + 5000 = 5500, formatted
        // from 55.0.
        if(totalDiscount > 0) (totalDiscount / 100.0).format(addSpaceAfterMinusSign = true) else ""
    }

    val zeroCost: LiveData<Boolean> = receipt.map { it != null && it.sum == 0 }

    fun getReceiptSum(): Int? {
        return receipt.value?.sum
    }

    /**
     * Uses remainingCost if given, otherwise the checkout amount converted with krToOre, otherwise
     * 0. It removes the first card, caps the cost at that card's balance and returns false when no
     * list exists or the capped cost is not positive. Otherwise it posts and returns whether any
     * cards remain.
     */
    fun adjustGiftCards(remainingCost: Int?): Boolean {
        val cost = remainingCost ?: receipt.value?.checkoutResponse?.amountInclVat?.krToOre() ?: 0
        val giftCardsList = giftCards.value ?: return false
        var nextCost = cost
        if(giftCardsList.isNotEmpty()) {
            nextCost = minOf(nextCost, giftCardsList.first().balanceAmount)
            giftCardsList.removeAt(0)
            giftCards.postValue(giftCardsList)
            securityHelper.storeActiveGiftCards(giftCardsList.map { it.giftCardNumber })
        }
        if (nextCost <= 0) {
            return false
        }

        // An empty list with a positive cost reaches this point and reports false.
        val hasMoreGiftCards = giftCardsList.isNotEmpty()
        giftCardPayment.postValue(hasMoreGiftCards)

        return hasMoreGiftCards
    }
}
