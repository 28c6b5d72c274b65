/*
 * Five methods post to the same token endpoint and differ only in grant type, form fields and
 * response type; the sixth revokes a refresh token. Each grant type is a default argument, so
 * callers pass only the credentials and scope.
 */
package se.ixvalor.network.identityserver

import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The identity server's token endpoints (OAuth form posts). Each call returns a Result wrapper, so
 * HTTP and network errors arrive as values rather than stream errors.
 */
interface IdentityServerAuthenticationApi {

  /**
   * Exchanges an authorization code; under OAuth the redirect URI must match the one used when the
   * code was issued.
   */
  @FormUrlEncoded
  @POST("connect/token")
  fun authorizeWithCode(
    @Field("code") code: String,
    @Field("redirect_uri") redirect: String,
    @Field("scope") scopeString: String,
    @Field("grant_type") grantType: String = "authorization_code",
  ): Single<Result<IdentityServerAccessTokenResponse>>

  /**
   * Exchanges a grant code through the non-standard auth_grant_code grant type.
   */
  @FormUrlEncoded
  @POST("connect/token")
  fun authorizeWithGrantCode(
    @Field("auth_grant_code") grantCode: String,
    @Field("scope") scopeString: String,
    @Field("grant_type") grantType: String = "auth_grant_code",
  ): Single<Result<IdentityServerAccessTokenResponse>>

  /**
   * Signs in directly with username and password.
   */
  @FormUrlEncoded
  @POST("connect/token")
  fun loginWithPassword(
    @Field("username") username: String,
    @Field("password") password: String,
    @Field("scope") scopeString: String,
    @Field("grant_type") grantType: String = "password",
  ): Single<Result<IdentityServerAccessTokenResponse>>

  /**
   * Sends no user fields and returns its own anonymous response type.
   */
  @FormUrlEncoded
  @POST("connect/token")
  fun fetchAnonymousToken(
    @Field("grant_type") grantType: String = "client_credentials",
  ): Single<Result<IdentityServerAnonynousTokenResponse>>

  /**
   * Gets a new access token from a refresh token and scope.
   */
  @FormUrlEncoded
  @POST("connect/token")
  fun refreshAccessToken(
    @Field("refresh_token") refreshToken: String,
    @Field("scope") scopeString: String,
    @Field("grant_type") grantType: String = "refresh_token",
  ): Single<Result<IdentityServerAccessTokenRefreshResponse>>

  /**
   * Posts to the revocation endpoint, not the token endpoint; the hint tells the server the token
   * is a refresh token, and a success has no body.
   */
  @FormUrlEncoded
  @POST("connect/revocation")
  fun revokeRefreshToken(
    @Field("token") refreshToken: String,
    @Field("token_type_hint") tokenTypeHint: String = "refresh_token",
  ): Single<Result<Unit>>
}
