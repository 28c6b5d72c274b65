/*
 * Declares a Retrofit DELETE on usermanagement/user that sends the given Authorization header and
 * delivers the outcome wrapped in a Result.
 */
package se.ixvalor.network.identityserver.deleteuser

import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.DELETE
import retrofit2.http.Header

/**
 * Delete user account on identityServer.
 */
interface IdentityServerDeleteApi {

    @DELETE("usermanagement/user")
    fun deleteUserAccountFromUserCredentials(
        @Header("Authorization") authorization: String
    ): Single<Result<Unit>>
}
