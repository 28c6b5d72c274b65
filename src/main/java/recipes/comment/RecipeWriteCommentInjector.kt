/*
 * Injects the recipe write-comment activity; its Builder takes the app component, search facets
 * and recipe, each setter returning the builder for chaining, and build then creates the injector.
 */
package recipes.comment

import app.di.AppComponent
import se.ixvalor.coop.feature.recipesnavigation.recipewritecomment.RecipeWriteCommentActivity
import se.ixvalor.data.recipes.Recipe
import se.ixvalor.data.recipes.RecipeSearchFacet

interface RecipeWriteCommentInjector {

    fun inject(activity: RecipeWriteCommentActivity)

    interface Builder {

        fun withCoopComponent(coopComponent: AppComponent): Builder

        fun withSearchFacets(searchFacets: List<RecipeSearchFacet>): Builder

        fun withRecipe(recipe: Recipe): Builder

        fun build(): RecipeWriteCommentInjector
    }
}
