package shoppinglistitemsdi

import app.shoppinglist.ui.ShoppingListItemsFragment
import dagger.Subcomponent

/**
 * Child of the shopping list detail component for its items tab.
 */
@Subcomponent(modules = [ShoppingListModule::class])
interface ShoppingListComponent {

    fun inject(fragment: ShoppingListItemsFragment)

    @Subcomponent.Builder
    interface CoopComponentBuilder {
        fun module(module: ShoppingListModule): CoopComponentBuilder

        fun build(): ShoppingListComponent
    }
}
