/*
 * Declares an injector for ShoppingListRecipesFragment, plus a builder that takes a
 * ShoppingListRecipesModule and then builds it.
 */
package recipes

import shoppinglistrecipesdi.ShoppingListRecipesModule
import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.shoppinglistdetailrecipes.ShoppingListRecipesFragment

interface RecipesComponent {

    fun inject(fragment: ShoppingListRecipesFragment)

    interface ShoppingListComponentBuilder {
        fun fragment(module: ShoppingListRecipesModule): ShoppingListComponentBuilder
        fun build(): RecipesComponent
    }
}
