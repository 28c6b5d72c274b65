package shoppinglistitemsdi

import app.shoppinglist.ui.ShoppingListItemBuilder
import dagger.Module
import dagger.Provides

/**
 * Supplies the item builder of the shopping list items screen.
 */
@Module
class ShoppingListModule {

    @Provides
    fun provideShoppingListItemBuilder(): ShoppingListItemBuilder = ShoppingListItemBuilder()
}
