/*
 * Fetches categorized offers for a formatted ledger account number through dkeApi, converts the
 * body to the domain type with mapResponse, then checks it with NonEmptyResponseMapper. dkeApi is
 * lateinit and must be set before fetchOffers runs.
 */
package se.ixvalor.network.dke

import app.offer.CategorizedOffers
import app.response.ApiResponse
import se.ixvalor.network.util.mapResponse
import io.reactivex.Single
import io.reactivex.functions.Function
import se.ixvalor.network.util.EmptyResponseException

class DkeLedgerAccountRepository {
  lateinit var dkeApi: DkeApi

  fun fetchOffers(
      formattedLedgerAccountNumber: String
  ): Single<ApiResponse<CategorizedOffers>> =
      mapResponse(dkeApi.getCategorizedDkeOffers(formattedLedgerAccountNumber)) {
        it.toDomain()
      }.map(NonEmptyResponseMapper<CategorizedOffers, CategorizedOffers>())

  class NonEmptyResponseMapper<T : Any, R : Any> :
      Function<ApiResponse<T>, ApiResponse<R>> {
    @Throws(EmptyResponseException::class)
    override fun apply(response: ApiResponse<T>): ApiResponse<R> {
      val mappedResponse = when (response) {
        is ApiResponse.Success -> {
          // A Success with null data throws EmptyResponseException carrying the response code,
          // which RxJava delivers as the Single's error; a Failure passes through unchanged.
          val data = response.data ?: throw EmptyResponseException(response.code)
          response.copy(data = data)
        }
        is ApiResponse.Failure -> {
          response
        }
      }
      @Suppress("UNCHECKED_CAST")
      return mappedResponse as ApiResponse<R>
    }
  }
}
