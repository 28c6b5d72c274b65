/*
 * Holds a store concept's nullable id and name read from JSON, and toModel copies both unchanged
 * into the app model.
 */
package se.ixvalor.network.usersummary

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSummaryConceptStore(
    val id: Int?,
    val name: String?
) {
    /**
     * Convert this object to model object [app.externalstore.UserSummaryConceptStore]
     */
    fun toModel(): app.externalstore.UserSummaryConceptStore =
        app.externalstore.UserSummaryConceptStore(id, name)
}
