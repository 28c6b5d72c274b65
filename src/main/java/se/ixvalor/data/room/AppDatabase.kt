package se.ixvalor.data.room

import androidx.room.RoomDatabase
import dao.ApiUserRepository
import app.database.dao.EnvironmentDao
import dao.HistoricalPriceData
import app.database.dao.RecipeHistoryDao
import app.database.dao.SearchHistoryDao
import app.database.dao.ShoppingListProductDao

/**
 * Room database; each abstract accessor is implemented by Room's generated code, which supplies
 * the DAO instance for that table group.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun environmentDao(): EnvironmentDao
    abstract fun searchHistoryDao(): SearchHistoryDao
    abstract fun recipeHistoryDao(): RecipeHistoryDao
    abstract fun shoppingListProductDao(): ShoppingListProductDao
    abstract fun historicalPriceData(): HistoricalPriceData
    abstract fun apiUserRepository(): ApiUserRepository
}
