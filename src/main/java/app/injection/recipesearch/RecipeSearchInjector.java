/*
 * Fills a RecipeSearchFragment's presenter field with a RecipeSearchActions value pulled from the
 * stored provider on each injectMembers call; injectPresenter performs the assignment and can be
 * called directly.
 */
package app.injection.recipesearch;

import dagger.MembersInjector;

import recipesearch.RecipeSearchActions;

import se.ixvalor.coop.feature.recipesnavigation.recipesearch.RecipeSearchFragment;

@SuppressWarnings({"unchecked", "RedundantCast"})
public final class RecipeSearchInjector implements MembersInjector<RecipeSearchFragment> {
  // Uses the fully qualified javax.inject.Provider type; no static create method is declared, so
  // callers use the constructor.
  private final javax.inject.Provider<RecipeSearchActions> presenterProvider;

  public RecipeSearchInjector(javax.inject.Provider<RecipeSearchActions> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RecipeSearchFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RecipeSearchFragment instance, RecipeSearchActions presenter) {
    instance.presenter = presenter;
  }
}
