package se.ixvalor.network.reclamation

import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import se.ixvalor.network.external.ReclamationResponse

/**
 * Retrofit interface; the rx type Single is used as it stands.
 */
internal interface ReclamationApi {

    /**
     * The API version travels as a query parameter inside the path, so changing it means editing
     * this string.
     */
    @GET("Ecommerce/customerservice/reclamations?api-version=v1")
    fun getReclamations(): Single<Result<ReclamationResponse>>

}
