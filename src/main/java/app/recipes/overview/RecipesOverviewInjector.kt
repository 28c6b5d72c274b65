/*
 * Declares an injector that injects a RecipesOverviewFragment through its one inject method.
 */
package app.recipes.overview

import se.ixvalor.coop.feature.recipesnavigation.recipesoverview.RecipesOverviewFragment

interface RecipesOverviewInjector {

    fun inject(fragment: RecipesOverviewFragment)

}
