/*
 * Holds the offer-propositions reply: a total count plus the propositions list.
 */
package se.meldenia.scanandpay.remote.offer

import se.meldenia.scanandpay.data.model.domain.OfferProposition

data class GetOfferPropositionsResponse(
	val totalCount: Int,
	val offerPropositions: List<OfferProposition>
)
