/*
 * Assigns a ShoppingListPicker to the presenter field of an AddRecipeToShoppingListDialog,
 * overwriting any earlier value.
 */
package app.checkout.injection;

import shoppinglist4.ShoppingListPicker;

public final class CheckoutMembersInjector {
  public static void injectPresenter(AddRecipeToShoppingListDialog instance,
      ShoppingListPicker presenter) {
    instance.presenter = presenter;
  }
}
