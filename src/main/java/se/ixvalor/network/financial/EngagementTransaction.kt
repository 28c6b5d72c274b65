/*
 * Maps one JSON engagement transaction into the banking model's Transaction.
 */
package se.ixvalor.network.financial

import com.squareup.moshi.JsonClass
import app.banking.model.EngagementTransaction as Transaction
import app.network.converters.parseLocalDateTime
import java.time.format.DateTimeFormatter

@JsonClass(generateAdapter = true)
data class EngagementTransaction(
    val displayText: String?,
    val amount: Double?,
    val date: String?,
    val name: String?,
    val isOld: Boolean?,
    val isPurchase: Boolean?,
    val type: String?
) {
    /**
     * Returns null when displayText or amount is missing. A missing date gives a null time, and
     * name, isOld, isPurchase and type are not carried over.
     */
    fun toTransaction(): Transaction? {
        // The date is parsed before the required fields are checked
        val time = date?.let { it.parseLocalDateTime(DateTimeFormatter.ISO_DATE_TIME) }
        val text = displayText ?: return null
        val value = amount ?: return null
        return Transaction(text, value, time)
    }
}
