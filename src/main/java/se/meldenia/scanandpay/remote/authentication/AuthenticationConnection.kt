/*
 * Wraps the Google and Coop authentication services so callers pass only tokens, ssn or
 * credentials, and gets each result as an RxJava Single. Google calls add the provider and tenant
 * ids from env; Coop calls add fixed OAuth grant type, scope, response type and client id strings.
 */
package se.meldenia.scanandpay.remote.authentication

import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import se.meldenia.scanandpay.module.Env

class AuthenticationConnection(
    private val coopAuthenticationService: CoopAuthenticationService,
    private val googleAuthenticationService: GoogleAuthenticationService,
    private val env: Env,
) {

    fun googleSignIn(idToken: String): Single<Response<GoogleAuthenticationCompleteResponse>> {
        return googleAuthenticationService.googleSignIn(
            GoogleAuthenticationRequest(idToken, env.googleAuth.providerId, env.googleAuth.tenantId)
        )
    }

    fun googleRefresh(refreshToken: String): Single<Response<GoogleRefreshResponse>> {
        return googleAuthenticationService.googleRefresh(GoogleRefreshRequest(refreshToken))
    }

    fun coopSignIn(ssn: String): Single<CoopAuthenticationOrderResponse> {
        return coopAuthenticationService.coopSignIn(
            "password",
            "openid offline_access",
            ssn,
            "id_token token",
            COOP_SSO_CLIENT_ID
        )
    }

    /**
     * Uses the standard OAuth refresh_token grant with the regular client id, not the review one.
     */
    fun coopRefresh(refreshToken: String): Single<Response<CoopAuthenticationStatusResponse>> {
        return coopAuthenticationService.coopRefresh(
            "refresh_token",
            refreshToken,
            COOP_SSO_CLIENT_ID
        )
    }

    /**
     * Sends the same grant, scope, ssn, response type and client id as coopSignIn, plus orderRef,
     * so any change to coopSignIn's arguments must be mirrored here.
     */
    fun coopStatus(
        ssn: String,
        orderRef: String
    ): Single<CoopAuthenticationStatusResponse> {
        return coopAuthenticationService.coopStatus(
            "password",
            "openid offline_access",
            ssn,
            "id_token token",
            COOP_SSO_CLIENT_ID,
            orderRef
        )
    }

    /**
     * Uses the review client id and only the openid scope; without offline_access, no refresh
     * token is requested.
     */
    fun reviewSignIn(
        username: String,
        password: String
    ): Single<CoopAuthenticationStatusResponse> {
        return coopAuthenticationService.reviewSignIn(
            "password",
            "openid",
            username,
            password,
            COOP_SSO_REVIEW_CLIENT_ID
        )
    }

    companion object {
        const val COOP_SSO_CLIENT_ID = "YOUR_COOP_SSO_CLIENT_ID"
        const val COOP_SSO_REVIEW_CLIENT_ID = "YOUR_COOP_SSO_REVIEW_CLIENT_ID"
    }
}
