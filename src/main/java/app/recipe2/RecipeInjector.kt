package app.recipe2

import app.checkout.injection.AddRecipeToShoppingListDialog
import app.di.AppComponent
import se.ixvalor.data.recipes.Recipe

/**
 * Injects the shopping list picker of one recipe into AddRecipeToShoppingListDialog
 * ([RecipeComponent] builds it).
 */
interface RecipeInjector {

    fun inject(fragment: AddRecipeToShoppingListDialog)

    interface Builder {
        fun withAppComponent(appComponent: AppComponent): Builder

        fun withRecipe(recipe: Recipe): Builder

        fun build(): RecipeInjector
    }
}
