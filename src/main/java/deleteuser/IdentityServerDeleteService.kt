package deleteuser

import app.response.ApiResponse
import io.reactivex.Single
import se.ixvalor.network.identityserver.deleteuser.IdentityServerDeleteApi
import se.ixvalor.network.util.mapSingle

/**
 * Deletes the signed-in user's account on the identity server.
 */
class IdentityServerDeleteService {
    private lateinit var identityServerDeleteApi: IdentityServerDeleteApi

    fun setIdentityServerDeleteApi(identityServerDeleteApi: IdentityServerDeleteApi) {
        this.identityServerDeleteApi = identityServerDeleteApi
    }

    /** [authorization] is the whole Authorization header value ("Bearer <token>"), as callers build it. */
    fun deleteUser(authorization: String): Single<ApiResponse<Unit>> =
        identityServerDeleteApi.deleteUserAccountFromUserCredentials(authorization)
            .mapSingle { }
}
