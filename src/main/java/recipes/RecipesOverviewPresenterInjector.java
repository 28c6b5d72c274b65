package recipes;

import app.recipe.view.RecipeScreen;
import se.ixvalor.coop.feature.recipesnavigation.recipesoverview.RecipesOverviewFragment;

/** Sets the recipes home's presenter (RecipesOverviewComponent calls it when injecting). */
public final class RecipesOverviewPresenterInjector {
  private RecipesOverviewPresenterInjector() {
  }

  public static void injectPresenter(RecipesOverviewFragment instance, RecipeScreen presenter) {
    instance.presenter = presenter;
  }
}
