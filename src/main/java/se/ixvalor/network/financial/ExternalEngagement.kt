/*
 * Maps one JSON external engagement into the banking model's ExternalEngagement.
 */
package se.ixvalor.network.financial

import com.squareup.moshi.JsonClass
import app.banking.model.ExternalEngagement as Engagement

@JsonClass(generateAdapter = true)
data class ExternalEngagement(
    val identifier: String?,
    val mmkId: String?,
    val product: String?,
    val cardType: String?,
    val serialNumber: String?,
    val displayName: String?,
    val isDebit: Boolean?,
    val cardIssuer: String?
) {
    /**
     * Each ?: return null leaves the function before the model is built, so a missing identifier,
     * cardType or cardIssuer yields null. The other five fields pass through even when null.
     */
    fun toEngagement(): Engagement? {
        return Engagement(
            identifier ?: return null,
            mmkId,
            product,
            cardType ?: return null,
            serialNumber,
            displayName,
            isDebit,
            cardIssuer ?: return null
        )
    }
}
