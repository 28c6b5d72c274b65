package se.ixvalor.network.reclamation

import io.reactivex.z_2
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import se.ixvalor.network.external.ReclamationResponse

/**
 * Retrofit interface; the rx type z_2 is used as it stands.
 */
internal interface ReclamationApi {

    /**
     * The API version travels as a query parameter inside the path, so changing it means editing
     * this string.
     */
    @GET("Ecommerce/customerservice/reclamations?api-version=v1")
    fun getReclamations(): z_2<Result<ReclamationResponse>>

}
