/*
 * Dagger factory that supplies a ShoppingListItemBuilder by calling provideShoppingListItemBuilder
 * on the ShoppingListModule it was created with.
 */
package shoppinglistitemsdi;

import app.shoppinglist.ui.ShoppingListItemBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShoppingListItemBuilderFactory implements Factory<ShoppingListItemBuilder> {
  private final ShoppingListModule module;

  public ShoppingListItemBuilderFactory(ShoppingListModule module) {
    this.module = module;
  }

  @Override
  public ShoppingListItemBuilder get() {
    return provideShoppingListItemBuilder(module);
  }

  public static ShoppingListItemBuilderFactory create(ShoppingListModule module) {
    return new ShoppingListItemBuilderFactory(module);
  }

  public static ShoppingListItemBuilder provideShoppingListItemBuilder(ShoppingListModule instance) {
    // checkNotNullFromProvides throws if the module method returns null, so get() never yields
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideShoppingListItemBuilder());
  }
}
