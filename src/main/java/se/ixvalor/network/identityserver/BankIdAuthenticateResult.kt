/*
 * Wire form of the reply to a BankID authenticate request, in which every field may be absent.
 */
package se.ixvalor.network.identityserver

import com.squareup.moshi.JsonClass

import auth.identity.BankIdAuthenticateResult as BankIdAuthentication
import logging.Logger

@JsonClass(generateAdapter = true)
data class BankIdAuthenticateResult(
    val orderRef: String?,
    val autostartToken: String?,
    val errorCode: Int?
) {
    /**
     * Returns null and logs the whole object when orderRef is missing; a null autostartToken is
     * passed on as is.
     */
    fun toAuthRequest(): BankIdAuthentication? {
        return if (orderRef == null) {
            Logger.log("Required fields in BankIdAuthenticateResult missing $this")
            null
        } else {
            BankIdAuthentication(orderRef, autostartToken)
        }
    }
}
