/*
 * Wraps IdentityServerAuthenticationApi calls for authorization-code, grant-code, password,
 * anonymous and refresh-token flows, and for refresh-token revocation. Each method converts the
 * response body to a domain token type and returns it inside a Single of ApiResponse. Most flows
 * send the full scope string, while loginWithLimitedScope sends the narrower one to the same
 * password endpoint. Refresh and revoke skip toApiResponse and inspect Success and Failure
 * themselves, so they can handle a missing body.
 */
package se.ixvalor.network.identityserver

import auth.identity.IdentityServerAccessTokenResponse as AccessToken
import auth.identity.IdentityServerAnonymousTokenResponse as AnonymousToken
import auth.identity.IdentityServerAccessTokenRefreshResponse as RefreshedAccessToken
import io.reactivex.Single
import app.response.ApiResponse
import se.ixvalor.network.util.mapBody
import se.ixvalor.network.util.toApiResponse
import se.ixvalor.network.util.EmptyResponseException

class IdentityServerAuthenticationService {
    /**
     * Must be assigned before any method is called, since every method reads it and an unassigned
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var identityServerAuthenticationApi: IdentityServerAuthenticationApi

    companion object {
        /**
         * Includes offline_access, the OpenID Connect scope that asks for a refresh token, so
         * tokens obtained with it can later be passed to refreshAccessToken.
         */
        private const val scopeStringForIdentityServer =
            "openid is.user api.mobile api.recipe api.usermanagement hybris_api offline_access api.shoppinglist"
        /**
         * Narrower scope list; tokens from it are mapped with toModelWithDefaultRefreshToken, not toModel.
         */
        private const val scopeStringForScoredPrivileges =
            "openid is.user api.usermanagement api.mobile"
    }

    fun authorizeWithCode(
        code: String,
        redirect: String
    ): Single<ApiResponse<AccessToken>> = identityServerAuthenticationApi.authorizeWithCode(
        code,
        redirect,
        scopeStringForIdentityServer
    ).mapBody {
        it.toModel()
    }.toApiResponse()

    fun authorizeWithGrantCode(
        grantCode: String
    ): Single<ApiResponse<AccessToken>> = identityServerAuthenticationApi.authorizeWithGrantCode(
        grantCode,
        scopeString = scopeStringForIdentityServer
    ).mapBody {
        it.toModel()
    }.toApiResponse()

    fun loginWithPassword(
        username: String,
        password: String
    ): Single<ApiResponse<AccessToken>> = identityServerAuthenticationApi.loginWithPassword(
        username,
        password,
        scopeString = scopeStringForIdentityServer
    ).mapBody {
        it.toModel()
    }.toApiResponse()

    /**
     * Hits the same endpoint as loginWithPassword and differs only in scope and body mapping; its
     * scope omits offline_access.
     */
    fun loginWithLimitedScope(
        username: String,
        password: String
    ): Single<ApiResponse<AccessToken>> = identityServerAuthenticationApi.loginWithPassword(
        username,
        password,
        scopeString = scopeStringForScoredPrivileges
    ).mapBody {
        it.toModelWithDefaultRefreshToken()
    }.toApiResponse()

    fun fetchAnonymousToken(): Single<ApiResponse<AnonymousToken>> = identityServerAuthenticationApi.fetchAnonymousToken()
        .mapBody { it.toToken() }
        .toApiResponse()

    fun refreshAccessToken(
        refreshToken: String
    ): Single<ApiResponse<RefreshedAccessToken>> = identityServerAuthenticationApi.refreshAccessToken(
        refreshToken,
        scopeString = scopeStringForIdentityServer
    )
        .mapBody {
            it.toTokenModel()
        }.map {
            // A successful response without a body is treated as an error
            when (it) {
                is ApiResponse.Success -> {
                    // Because the throw happens inside Rx map, an empty body reaches subscribers
                    // as an onError signal rather than as an ApiResponse.Failure.
                    it.copy(data = it.data ?: throw EmptyResponseException(it.code))
                }
                is ApiResponse.Failure -> it
            }
        }

    /**
     * The empty mapBody lambda discards whatever body arrives, so only success or failure of the
     * revocation matters.
     */
    fun revokeRefreshToken(refreshToken: String): Single<ApiResponse<Unit>> = identityServerAuthenticationApi.revokeRefreshToken(refreshToken).mapBody {
    }.map {
        // An empty successful body counts as Unit
        when (it) {
            is ApiResponse.Success -> {
                // Substituting Unit keeps data non-null, so subscribers never see a Success
                // without a value.
                it.copy(data = it.data ?: Unit)
            }
            is ApiResponse.Failure -> it
        }
    }
}
