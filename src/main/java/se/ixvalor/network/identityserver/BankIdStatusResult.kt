/*
 * Wire form of a BankID status reply, with every field nullable. toValidated turns it into the
 * auth-layer type only when progress is present.
 */
package se.ixvalor.network.identityserver

import com.squareup.moshi.JsonClass

import auth.identity.BankIdStatusResult as BankIdStatus
import logging.Logger

@JsonClass(generateAdapter = true)
data class BankIdStatusResult(
    val progress: Int?,
    val progressDescription: String?,
    val givenName: String?,
    val surName: String?,
    val name: String?,
    val ipAddress: String?,
    val checksum: String?,
    val errorCode: Int?,
    val authGrantCode: String?
) {
    /**
     * Only progress is checked; every other field, including errorCode and authGrantCode, passes
     * through even when null. A missing progress is logged with the whole object and yields null.
     */
    fun toValidated(): BankIdStatus? {
        return if (progress == null) {
            Logger.log("Required fields in BankIdStatusResult missing $this")
            null
        } else {
            BankIdStatus(
                progress,
                progressDescription,
                givenName,
                surName,
                name,
                ipAddress,
                checksum,
                errorCode,
                authGrantCode
            )
        }
    }
}
