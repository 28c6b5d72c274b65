/*
 * Abstract RoomDatabase subclass that exposes six data access objects, for API environments,
 * search history, recipe history, shopping list products, store configuration and users. Callers
 * get each one through its accessor, and the implementations are supplied outside this class.
 */
package se.ixvalor.data.room

import androidx.room.RoomDatabase
import app.database.dao.EnvironmentDao
import app.database.dao.RecipeHistoryDao
import app.database.dao.SearchHistoryDao
import app.database.dao.ShoppingListProductDao
import dao.StoreConfigurationDataAccess
import dao.UserDataAccess

abstract class AppDatabase : RoomDatabase() {
    abstract fun apiEnvironmentDao(): EnvironmentDao
    abstract fun searchHistoryDao(): SearchHistoryDao
    abstract fun recipeHistoryDao(): RecipeHistoryDao
    abstract fun shoppingListDao(): ShoppingListProductDao
    abstract fun storeConfigurationDao(): StoreConfigurationDataAccess
    abstract fun userDao(): UserDataAccess
}
