/*
 * Dagger subcomponent for the recipes fragment. Its builder takes a ShoppingListRecipesModule,
 * build() creates the subcomponent, and inject fills the fragment's injected members.
 */
package shoppinglistrecipesdi

import dagger.Subcomponent
import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.shoppinglistdetailrecipes.ShoppingListRecipesFragment

/**
 * Child of the shopping list detail component for its recipes tab.
 */
@Subcomponent(modules = [ShoppingListRecipesModule::class])
interface ShoppingListRecipesSubcomponent {

    fun inject(fragment: ShoppingListRecipesFragment)

    @Subcomponent.Builder
    interface ShoppingListComponentBuilder {
        // The module declares no bindings, so what the fragment needs must come from the parent
        // graph.
        fun module(module: ShoppingListRecipesModule): ShoppingListComponentBuilder

        fun build(): ShoppingListRecipesSubcomponent
    }
}
