/*
 * Runs the Retrofit gift card lookup as a suspend call and turns any failure into a logged null
 * result.
 */
package se.meldenia.scanandpay.remote.giftcard

import kotlinx.coroutines.rx3.await
import se.meldenia.scanandpay.util.ScanAndPayLog

class GiftCardConnection(private val giftCardService: GiftCardService) {
    private val TAG = GiftCardConnection::class.java.simpleName

    suspend fun getGiftCard(giftCardNumber: String): GiftCard? {
        ScanAndPayLog.debugLog(TAG, "getGiftCard")
        return try {
            // await suspends until the Single emits and rethrows its error, so request or parsing
            // failures reach the catch below.
            giftCardService.getGiftCard(GetGiftCardRequest(giftCardNumber)).await()
        } catch (e: Exception) {
            ScanAndPayLog.errorLog(TAG, "Cannot get giftCard", e)
            // Null here means the lookup failed, not a missing card.
            null
        }
    }
}
