/*
 * Retrofit call that validates one user's cart by POST, emitting once through a Single the raw
 * Response with a ValidationResponse body.
 */
package se.ixvalor.network.validation

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Path

interface ValidationApi {

    @POST("ecommerce/coop/users/{userGuid}/carts/{cartId}/validation?api-version=v1")
    fun validateCart(@Path("userGuid") userGuid: String, @Path("cartId") cartId: String): Single<Response<ValidationResponse>>

}
