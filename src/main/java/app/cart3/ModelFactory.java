/*
 * Supplies the ItemStore by calling toRecipeState() on the held RecipeProgress each time get()
 * runs. A null result throws from checkNotNullFromProvides instead of being injected.
 */
package app.cart3;

import app.injection.ItemStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelFactory implements Factory<ItemStore> {
  private final RecipeProgress cartModule;

  public ModelFactory(RecipeProgress cartModule) {
    this.cartModule = cartModule;
  }

  public static ModelFactory create(RecipeProgress cartModule) {
    return new ModelFactory(cartModule);
  }

  public static ItemStore newInstance(RecipeProgress cartModule) {
    return Preconditions.checkNotNullFromProvides(cartModule.toRecipeState());
  }

  @Override
  public ItemStore get() {
    return newInstance(cartModule);
  }
}
