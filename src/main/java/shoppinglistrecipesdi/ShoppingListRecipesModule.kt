package shoppinglistrecipesdi

import dagger.Module

/**
 * Module of the shopping list recipes tab; it provides nothing of its own.
 */
@Module
class ShoppingListRecipesModule
