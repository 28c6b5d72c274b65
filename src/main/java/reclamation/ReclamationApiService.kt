/*
 * Fetches the user's reclamations through ReclamationApi, which is set after construction; each
 * call passes the response through mapSingle with an identity mapping.
 */
package reclamation

import app.response.ApiResponse
import io.reactivex.Single
import se.ixvalor.network.external.ReclamationResponse
import se.ixvalor.network.reclamation.ReclamationApi
import se.ixvalor.network.util.mapSingle

/**
 * The user's reclamations (order cancellation requests).
 */
class ReclamationApiService {
    /**
     * lateinit, so getReclamations throws UninitializedPropertyAccessException until
     * setReclamationApi has been called.
     */
    private lateinit var reclamationApi: ReclamationApi

    internal fun setReclamationApi(reclamationApi: ReclamationApi) {
        this.reclamationApi = reclamationApi
    }

    fun getReclamations(): Single<ApiResponse<ReclamationResponse>> =
        reclamationApi.getReclamations().mapSingle { it }
}
