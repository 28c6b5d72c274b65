/*
 * Room entity recording when a recipe was last viewed, optionally tied to a user.
 */
package app.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * recipeId is the key, so there is only one row per recipe, whatever the userId.
 */
@Entity(tableName = "recipe_history_table")
data class RecipeHistoryItem(
    @PrimaryKey val recipeId: Int,
    val userId: Int?,
    val lastViewed: Long
)
