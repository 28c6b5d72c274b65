/*
 * Dagger factory for the shopping list id that ShoppingListDetailModule returns; get boxes the int
 * from provideInteger, asking the module again on each call, and a primitive needs no null check.
 */
package shoppinglist.detail.di;

import dagger.internal.Factory;

public final class IntegerProvider implements Factory<Integer> {
  private final ShoppingListDetailModule component;

  public IntegerProvider(ShoppingListDetailModule component) {
    this.component = component;
  }

  @Override
  public Integer get() {
    return provideInteger(component);
  }

  public static IntegerProvider create(ShoppingListDetailModule component) {
    return new IntegerProvider(component);
  }

  public static int provideInteger(ShoppingListDetailModule component) {
    return component.getShoppingListId();
  }
}
