/*
 * Declares the offer-propositions GET endpoint, with the API version fixed in the path and the
 * store given as a query.
 */
package se.meldenia.scanandpay.remote.offer

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface OfferService {

	companion object {
		const val API_VERSION = "v1"
	}

	@GET("offer-propositions?api-version=$API_VERSION")
	fun getOfferPropositions(
		@Query("storeList") storeList: String
	): Single<GetOfferPropositionsResponse>
}
