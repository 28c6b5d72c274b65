/*
 * Maps a Moshi-parsed ingredient record, whose fields may all be absent, into the app's ingredient
 * entity and rejects records without identifiers.
 */
package se.ixvalor.network.recipes

import com.squareup.moshi.JsonClass
import logging.Logger

@JsonClass(generateAdapter = true)
data class Ingredient(
    val id: Int?,
    val singularName: String?,
    val pluralName: String?,
    val konsumHasEcological: Boolean?,
    val forumHasEcological: Boolean?,
    val externalId: Int?,
    val placement: String?,
    val hasOrganicAlternative: Boolean?,
) {
    fun toEntity(): app.recipe.Ingredient? {
        // Both id and externalId must be non-null; the other six fields are copied as they are,
        // nulls included.
        return if (id != null && externalId != null) {
            app.recipe.Ingredient(
                id = id,
                externalId = externalId,
                singularName = singularName,
                pluralName = pluralName,
                konsumHasEcological = konsumHasEcological,
                forumHasEcological = forumHasEcological,
                placement = placement,
                hasOrganicAlternative = hasOrganicAlternative
            )
        } else {
            // Rejected records are logged with all their fields and yield null, so callers must
            // handle a missing entity.
            Logger.log("Missing required fields in Ingredient: $this")
            null
        }
    }
}
