/*
 * Maps a JSON recipe comment, decoded by Moshi with every field nullable, onto the app's
 * RecipeComment model.
 */
package se.ixvalor.network.recipes

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.recipe.CommentId
import java.time.format.DateTimeFormatter
import logging.Logger
import app.network.converters.parseLocalDateTime

@JsonClass(generateAdapter = true)
data class RecipeComment(
    @Json(name = "id") val commentId: Int?,
    val recipeId: Int?,
    val userId: Int?,
    val name: String?,
    val date: String?,
    val comment: String?,
) {
    fun toModel(): app.recipe.RecipeComment? {
        // Only the JSON id and recipeId are required; other fields may stay null, and a present
        // date is parsed as an ISO date-time such as 2021-03-04T10:15:30.
        return if (commentId != null && recipeId != null) {
            app.recipe.RecipeComment(
                commentId = CommentId(commentId),
                recipeId = recipeId,
                userId = userId,
                name = name,
                date = date?.parseLocalDateTime(DateTimeFormatter.ISO_DATE_TIME),
                comment = comment,
            )
        } else {
            Logger.Default.log("Missing required fields in RecipeComment: $this")
            null
        }
    }
}
