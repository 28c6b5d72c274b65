/*
 * Request body holding the gift card number, written by Moshi under the key giftCardNumber.
 */
package se.meldenia.scanandpay.remote.giftcard

import com.squareup.moshi.Json

data class GetGiftCardRequest(@Json(name = "giftCardNumber") val giftCardNumber: String)
