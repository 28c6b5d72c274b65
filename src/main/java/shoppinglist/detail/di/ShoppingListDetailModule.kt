/*
 * Holds the shopping list id given at construction; the component builder takes an instance of it.
 */
package shoppinglist.detail.di

import dagger.Module

@Module
class ShoppingListDetailModule(
    val shoppingListId: Int,
)
