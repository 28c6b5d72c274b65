/*
 * Fetches offer propositions for one store by awaiting the service's Single in a coroutine, and
 * logs any failure and returns null instead of throwing.
 */
package se.meldenia.scanandpay.remote.offer

import kotlinx.coroutines.rx3.await

import se.meldenia.scanandpay.data.model.domain.OfferProposition
import se.meldenia.scanandpay.util.ScanAndPayLog

class OfferConnection(private val offerService: OfferService) {

	private val TAG = OfferConnection::class.java.simpleName

	suspend fun getOfferPropositions(storeId: String): List<OfferProposition>? {
		ScanAndPayLog.debugLog(TAG, "getOfferPropositions")
		return try {
			offerService.getOfferPropositions(
				storeList = storeId
			).await().offerPropositions
		} catch (e: Exception) {
			ScanAndPayLog.errorLog(TAG, "Cannot get offerPropositions", e)
			// Null means the request failed, while an empty list is a real reply.
			null
		}
	}
}
