/*
 * Maps a login token ApiResponse to an Rx source: a success emits its data, and a failure errors
 * with LoginError built from the response's error.
 */
package app.cart4

import auth.identity.IdentityServerAccessTokenResponse
import io.reactivex.Single
import io.reactivex.SingleSource
import app.response.ApiResponse
import se.ixvalor.coop.repositories.LoginError

internal object LoginResultMapper : (ApiResponse<IdentityServerAccessTokenResponse>) -> SingleSource<out IdentityServerAccessTokenResponse> {
    override fun invoke(result: ApiResponse<IdentityServerAccessTokenResponse>): SingleSource<out IdentityServerAccessTokenResponse> {
        // A Success whose data is null throws from !! here.
        return when (result) {
            is ApiResponse.Success -> Single.just(result.data!!)
            is ApiResponse.Failure -> Single.error(LoginError(result.error))
        }
    }

}
