/*
 * Request body naming the store for the create-key call in VourityService.
 */
package se.meldenia.scanandpay.remote.vourity

data class CreateKeyRequestBody(
    val storeId: String
)
