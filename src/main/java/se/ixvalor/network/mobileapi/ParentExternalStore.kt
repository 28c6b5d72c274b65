/*
 * Maps a store record from JSON into the app's store model, which is imported under the alias
 * PointShopMainFavoriteStore.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonClass
import app.externalstore.ParentExternalStore as PointShopMainFavoriteStore
import logging.Logger

@JsonClass(generateAdapter = true)
data class ParentExternalStore(
    val storeId: String?,
    val ledgerAccountNumber: String?,
    val name: String?,
    val conceptId: String?,
    val conceptName: String?,
    val isMainFavoriteStore: Boolean?,
) {
    fun toExternalStore(): PointShopMainFavoriteStore? {
        // storeId and name are required: if either is null, the whole record is logged and null is
        // returned, so callers must handle a null store.
        if (storeId == null || name == null) {
            Logger.log("Required ExternalStore fields were null $this")
            return null
        }
        // A missing conceptName becomes an empty string and a missing isMainFavoriteStore becomes
        // false; the other fields pass through as they are, possibly null.
        return PointShopMainFavoriteStore(
            storeId = storeId,
            ledgerAccountNumber = ledgerAccountNumber,
            name = name,
            conceptId = conceptId,
            conceptName = conceptName ?: "",
            isMainFavoriteStore = isMainFavoriteStore ?: false,
        )
    }
}
