package se.ixvalor.network.dke

import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface; each call returns a Single of Result, so HTTP and network failures arrive as
 * Result errors rather than as Single errors.
 */
interface DkeApi {

    /**
     * Fetches categorized DKE offers for a specific store.
     * @param storeIdentifier The formatted ledger account number of the store
     * @param apiVersion The API version
     * @return Result containing the categorized offers DTO or error information
     */
    @GET("offers/categorized/{formattedLedgerAccountNumber}")
    fun getCategorizedDkeOffers(
        @Path(value = "formattedLedgerAccountNumber") storeIdentifier: String,
        @Query(value = "api-version") apiVersion: String = "v1"
    ): Single<Result<DkeCategorizedOffersDto>>
}
