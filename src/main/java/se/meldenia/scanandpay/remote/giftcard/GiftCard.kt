/*
 * Shape the gift card service response is decoded into; sender, recipient, message, recipe and
 * product may be missing.
 */
package se.meldenia.scanandpay.remote.giftcard

import java.math.BigDecimal
import java.util.Date

data class GiftCard(
    val barCode: String,
    val giftCardNumber: String,
    val purchaseId: String,
    val status: GiftCardStatus,
    val senderName: String? = null,
    val recipientName: String? = null,
    val message: String? = null,
    val expiryDate: Date,
    val recipeId: String? = null,
    val productId: String? = null,
    val amount: BigDecimal,
    val balanceAmount: BigDecimal,
    val imageUrl: String?
)
