package se.meldenia.scanandpay.remote.authentication

import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The login server's token endpoint, relative to Env.coopSsoBaseUrl. Every call is a form post;
 * the grant type and fields decide whether it orders a BankID sign-in, polls it, refreshes or
 * signs in a reviewer.
 */
interface CoopAuthenticationService {

    @FormUrlEncoded
    @POST("connect/token")
    fun coopSignIn(
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String,
        @Field("username") ssn: String,
        @Field("response_type") responseType: String,
        @Field("client_id") clientId: String
    ): Single<CoopAuthenticationOrderResponse>

    @FormUrlEncoded
    @POST("connect/token")
    fun coopStatus(
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String,
        @Field("username") ssn: String,
        @Field("response_type") responseType: String,
        @Field("client_id") clientId: String,
        @Field("orderRef") orderRef: String
    ): Single<CoopAuthenticationStatusResponse>

    @FormUrlEncoded
    @POST("connect/token")
    fun coopRefresh(
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String,
        @Field("client_id") clientId: String
    ): Single<Response<CoopAuthenticationStatusResponse>>

    @FormUrlEncoded
    @POST("connect/token")
    fun reviewSignIn(
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("client_id") clientId: String
    ): Single<CoopAuthenticationStatusResponse>
}
