package app.database.dao

import app.models.RecipeHistoryItem
import io.reactivex.Single

/**
 * Room DAO over the recipe_history table.
 */
interface RecipeHistoryDao {
    fun insertAll(items: List<RecipeHistoryItem>)
    fun getByUserId(userId: Int?): Single<List<RecipeHistoryItem>>
    fun insert(recipeHistoryItem: RecipeHistoryItem)
    fun getAll(): List<RecipeHistoryItem>
}
