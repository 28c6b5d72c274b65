/*
 * Models a store summary decoded from JSON and converts it to the app-level summary, rejecting
 * records that lack an id or name.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonClass

import app.externalstore.ExternalStoreSummary as StoreSummary
import logging.Logger

@JsonClass(generateAdapter = true)
data class ExternalStoreSummary(
    val storeId: String?,
    val name: String?,
    val conceptId: Int?,
    val conceptName: String?,
    val ledgerAccountNumber: String?
) {

    fun toDto() : StoreSummary? {
        // Returns null and logs the whole record when storeId or name is null; the other fields
        // pass through even if they are null.
        if (storeId == null || name == null) {
            Logger.log.warn("Required ExternalStoreSummary fields were null $this")
            return null
        }
        return StoreSummary(
            storeId,
            name,
            conceptId,
            conceptName,
            ledgerAccountNumber
        )
    }
}
