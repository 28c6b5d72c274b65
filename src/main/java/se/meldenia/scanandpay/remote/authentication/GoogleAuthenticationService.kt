/*
 * Retrofit endpoints for the Identity Toolkit API: one signs in with an identity-provider
 * credential, the other trades a refresh token for a new ID token.
 */
package se.meldenia.scanandpay.remote.authentication

import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface GoogleAuthenticationService {

    @POST("v1/accounts:signInWithIdp")
    fun googleSignIn(@Body googleAuthenticationRequest: GoogleAuthenticationRequest): Single<Response<GoogleAuthenticationCompleteResponse>>

    @POST("v1/token")
    fun googleRefresh(@Body googleRefreshRequest: GoogleRefreshRequest): Single<Response<GoogleRefreshResponse>>

    companion object {
        // The trailing slash lets the relative v1 paths resolve beneath this host.
        const val BASE_URL: String = "https://identitytoolkit.googleapis.com/"
        const val API_VERSION: String = "v1"
    }
}
