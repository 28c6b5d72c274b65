/*
 * Dagger factory for RecipesOverviewPresenter: get() takes a RecipeOverviewPresenter from its
 * provider and wraps it in a new RecipesOverviewPresenter through newInstance, so each call yields
 * a new object.
 */
package recipeview;

import app.recipe.view.RecipeOverviewPresenter;
import app.recipe.view.RecipesOverviewPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RecipesOverviewPresenterFactory implements Factory<RecipesOverviewPresenter> {
  private final Provider<RecipeOverviewPresenter> modelProvider;

  public RecipesOverviewPresenterFactory(Provider<RecipeOverviewPresenter> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public RecipesOverviewPresenter get() {
    // Whether successive presenters share one inner model depends on how modelProvider is scoped.
    return newInstance(modelProvider.get());
  }

  public static RecipesOverviewPresenterFactory create(Provider<RecipeOverviewPresenter> modelProvider) {
    return new RecipesOverviewPresenterFactory(modelProvider);
  }

  public static RecipesOverviewPresenter newInstance(RecipeOverviewPresenter model) {
    return new RecipesOverviewPresenter(model);
  }
}
