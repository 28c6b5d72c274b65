/*
 * Injector contract that supplies dependencies to the recipe filter activity.
 */
package app.recipes.filter

import se.ixvalor.coop.feature.recipefilter.RecipeFilterActivity

interface RecipeFilterInjector {

  fun inject(recipeFilterActivity: RecipeFilterActivity)
}
