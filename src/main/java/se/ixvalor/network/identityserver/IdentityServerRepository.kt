/*
 * Calls IdentityServerApi for BankID authentication and status polling, user creation, profile
 * fetch and password reset, mapping each response body to a domain type inside a Single of
 * ApiResponse. Creation and password reset authorize with an anonymous access token supplied by
 * the caller, so one has to be obtained first. No other call here sends a header. The BankID calls
 * turn a Success without a body into an error on the Single instead of returning null data.
 */
package se.ixvalor.network.identityserver

import auth.identity.BankIdAuthenticateResult as BankIdAuthentication
import auth.identity.BankIdStatusResult as BankIdStatus
import auth.identity.CreateUserResult as CreatedUser
import auth.identity.UserProfile as User
import io.reactivex.Single
import app.response.ApiResponse
import se.ixvalor.network.util.mapBody
import se.ixvalor.network.util.toApiResponse
import se.ixvalor.network.mobileapi.BankIdAuthenticateException
import se.ixvalor.network.util.EmptyResponseException

class IdentityServerRepository {
    /**
     * Must be set before any call, or the first access throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var identityServerApi: IdentityServerApi

    fun authenticateBankId(): Single<ApiResponse<BankIdAuthentication>> = identityServerApi.authenticateBankId().mapBody { response ->
        response.toAuthRequest()
    }.map {
        // A successful response without a body is treated as an error
        when (it) {
            is ApiResponse.Success -> {
                it.copy(data = it.data ?: throw EmptyResponseException(it.code))
            }
            is ApiResponse.Failure -> it
        }
    }

    fun createUser2(
        username: String,
        password: String,
        isCompany: Boolean,
        acceptNewsletter: Boolean,
        anonymousAccessToken: String
    ): Single<ApiResponse<CreatedUser>> {
        // The username is sent as the email field of the request body.
        val body = CreateUserBody(
            email = username,
            password = password,
            isCompany = isCompany,
            acceptNewsLetter = acceptNewsletter
        )
        // Uses the OAuth 2.0 Bearer scheme, so the result is the word Bearer, a space, then the
        // raw anonymous token.
        val header = "Bearer $anonymousAccessToken"
        return identityServerApi.createUser(body, header).mapBody { response ->
            response.toDomainModel()
        }.toApiResponse()
    }

    fun fetchUser2(): Single<ApiResponse<User>> = identityServerApi.fetchUser().mapBody { response ->
        response.toDomain()
    }.toApiResponse()

    fun requestForgottenPassword(
        username: String,
        anonymousAccessToken: String
    ): Single<ApiResponse<Unit>> = identityServerApi.forgottenPassword(
        ForgottenPasswordRequest(username),
        "Bearer $anonymousAccessToken"
    ).mapBody { }.toApiResponse()


    /**
     * A null or zero errorCode lets the body be validated. An errorCode of 5, for example, throws
     * BankIdAuthenticateException(5) before toValidated runs.
     */
    fun fetchBankIdStatus(orderRef: String): Single<ApiResponse<BankIdStatus>> {
        return identityServerApi.getBankIdStatus(orderRef).mapBody {
            // Any non-zero error code fails the status request
            it.errorCode?.takeIf { it != 0 }?.let {
                throw BankIdAuthenticateException(it)
            }
            it.toValidated()
        }.map {
            // A successful response without a body is treated as an error
            when (it) {
                is ApiResponse.Success -> {
                    // Thrown inside Rx map, so a missing status body ends the Single with an
                    // error, as in authenticateBankId.
                    it.copy(data = it.data ?: throw EmptyResponseException(it.code))
                }
                is ApiResponse.Failure -> it
            }
        }
    }

    companion object {
    }
}
