/*
 * Dagger factory that takes an IngredientsItemBuilder from RecipeState.toRecipeModel(), rejecting
 * a null result; each get() calls the module again, and WebViewComponent caches the first result
 * with DoubleCheck.
 */
package app.inject.webview;

import app.cooking.ingredients.IngredientsItemBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebViewConfigProvider implements Factory<IngredientsItemBuilder> {
  private final RecipeState module;

  public WebViewConfigProvider(RecipeState module) {
    this.module = module;
  }

  @Override
  public IngredientsItemBuilder get() {
    return provideConfig(module);
  }

  public static WebViewConfigProvider create(RecipeState module) {
    return new WebViewConfigProvider(module);
  }

  public static IngredientsItemBuilder provideConfig(RecipeState instance) {
    return Preconditions.checkNotNullFromProvides(instance.toRecipeModel());
  }
}
