package app.cooking.ingredients;

import app.provision.IngredientSelectionPresenter;

/**
 * Sets the cooking-mode ingredients fragment's presenter (WebViewComponent calls it).
 */
public final class CookingIngredientsFragmentInjector {
  private CookingIngredientsFragmentInjector() {
  }

  public static void injectPresenter(CookingIngredientsFragment instance,
      IngredientSelectionPresenter presenter) {
    instance.presenter = presenter;
  }
}
