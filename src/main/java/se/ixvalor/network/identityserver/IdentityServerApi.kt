/*
 * Retrofit description of the identity server's user and BankID endpoints. Each call returns a
 * Single of Result, so HTTP and network failures arrive as values and not as stream errors.
 */
package se.ixvalor.network.identityserver

import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

internal interface IdentityServerApi {
  // User

  @GET("usermanagement/profiles")
  fun fetchUser(): Single<Result<UserProfile>>

  /**
   * The caller passes the Authorization header value ready to use, whereas fetchUser takes no
   * header argument.
   */
  @POST("external/user")
  fun createUser(
    @Body createUserBody: CreateUserBody,
    @Header("Authorization") anonymousAuthorization: String,
  ): Single<Result<CreateUserResult>>

  @POST("external/user/password/forgotten")
  fun forgottenPassword(
    @Body forgottenPasswordRequest: ForgottenPasswordRequest,
    @Header("Authorization") anonymousAuthorization: String,
  ): Single<Result<Unit>>

  // BankID

  @POST("mobilebankid/v1/auth")
  fun authenticateBankId(@Body emptyRequestBody: Any = Any()): Single<Result<BankIdAuthenticateResult>>

  /**
   * Retrofit puts orderRef into the path, URL-encoding it.
   */
  @GET("mobilebankid/v1/collect/{orderRef}")
  fun getBankIdStatus(@Path(value = "orderRef") orderRef: String): Single<Result<BankIdStatusResult>>
}
