/*
 * Assigns the given presenter to the fragment's presenter field, replacing any earlier value.
 */
package app.recipes.members;

import app.calnonor.CalnoNorPresenter;

public final class RecipeSearchMembersInjector {

  public static void injectDependency(
      CalnoNorFragment recipeDetailFragment,
      CalnoNorPresenter presenter
  ) {
    recipeDetailFragment.presenter = presenter;
  }
}
