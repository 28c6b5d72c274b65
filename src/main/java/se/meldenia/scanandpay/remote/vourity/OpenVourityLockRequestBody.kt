/*
 * Request body carrying the identifier for the open-lock call in VourityService.
 */
package se.meldenia.scanandpay.remote.vourity

data class OpenVourityLockRequestBody(
    val identifier: String
)
