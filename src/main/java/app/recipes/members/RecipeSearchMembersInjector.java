package app.recipes.members;

import app.calnonor.CalnoNorPresenter;

import dagger.MembersInjector;

public final class RecipeSearchMembersInjector implements MembersInjector<CalnoNorFragment> {

  /**
   * Assigns the presenter field directly, so that field must stay visible to this package.
   */
  public static void injectDependency(
      CalnoNorFragment recipeDetailFragment,
      CalnoNorPresenter presenter
  ) {
    recipeDetailFragment.presenter = presenter;
  }
}
