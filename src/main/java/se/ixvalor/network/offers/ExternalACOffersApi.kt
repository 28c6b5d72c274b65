/*
 * Declares the Retrofit calls for listing offer propositions and for activating one. Each returns
 * an RxJava Single of a Retrofit Result, so HTTP and network failures arrive as values rather than
 * as stream errors. Every call requires the api-version query value.
 */
package se.ixvalor.network.offers

import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ExternalACOffersApi {

    /**
     * Every filter is optional, because Retrofit leaves out a query parameter whose argument is
     * null. A list repeats its key once per element, so status = listOf(1, 2) sends
     * status=1&status=2.
     */
    @GET("external/ac/offers/offer-propositions")
    fun getOfferPropositions(

        @Query("api-version")
        apiVersion: String,
        @Query("status")
        status: List<Int>? = null,
        @Query("campaign")
        campaign: List<Int>? = null,
        @Query("excludeCampaign")
        excludeCampaign: List<Int>? = null,
        @Query("offerType")
        offerType: List<String>? = null,
        @Query("excludeOfferType")
        excludeOfferType: List<String>? = null,
        @Query("includeRedeemed")
        includeRedeemed: Boolean? = null,
        @Query("storeList")
        storeList: List<String>? = null,
        @Query("channels")
        channels: List<String>? = null,
        @Query("sortName")
        sortName: String? = null,
        @Query("sortValidityStartDate")
        sortValidityStartDate: String? = null,
        @Query("sortValidityEndDate")
        sortValidityEndDate: String? = null,
        @Query("sortOfferType")
        sortOfferType: String? = null,
        @Query("indexFrom")
        indexFrom: Int? = null,
        @Query("indexTo")
        indexTo: Int? = null

    ): Single<Result<OfferPropositionsResponse>>

    /**
     * Retrofit substitutes the id into the path segment and URL-encodes it.
     */
    @POST("external/ac/offers/offer-propositions/{offerPropositionId}/activate")
    fun activateOfferProposition(

        @Path("offerPropositionId")
        offerPropositionId: String,
        @Query("api-version")
        apiVersion: String

    ): Single<Result<ActivateOfferPropositionResponse>>

}
