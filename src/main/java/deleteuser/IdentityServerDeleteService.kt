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

    fun deleteUser(accessToken: String): Single<ApiResponse<Unit>> =
        identityServerDeleteApi.deleteUserAccountFromUserCredentials("Bearer $accessToken")
            .mapSingle { }
}
