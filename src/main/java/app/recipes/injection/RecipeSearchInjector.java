package app.recipes.injection;

import se.ixvalor.coop.feature.recipesnavigation.recipesearch.RecipeSearchFragment;

/**
 * The recipe search screen's component as its fragment sees it: injects the fragment.
 */
public interface RecipeSearchInjector {
  void inject(RecipeSearchFragment fragment);
}
