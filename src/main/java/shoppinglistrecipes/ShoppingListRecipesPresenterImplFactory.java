/*
 * Builds a ShoppingListRecipesPresenterImpl from a model provider and a ShoppingListObserver
 * provider. get() reads both and passes them to newInstance, model first, so each call returns a
 * new presenter.
 */
package shoppinglistrecipes;

import app.shoppinglist.ingredientsearch.ShoppingListObserver;
import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.recipes.ShoppingListRecipesModel;
import shoppinglist.recipes.ShoppingListRecipesPresenterImpl;

/**
 * Dagger factory for the recipes presenter of one shopping list.
 */
public final class ShoppingListRecipesPresenterImplFactory implements Factory<ShoppingListRecipesPresenterImpl> {
  /**
   * The field is typed on the ShoppingListRecipesModel interface, so any binding of that interface
   * is accepted, not only ShoppingListRecipesModelImpl.
   */
  private final Provider<ShoppingListRecipesModel> modelProvider;

  private final Provider<ShoppingListObserver> shoppingListProvider;

  public ShoppingListRecipesPresenterImplFactory(Provider<ShoppingListRecipesModel> modelProvider,
      Provider<ShoppingListObserver> shoppingListProvider) {
    this.modelProvider = modelProvider;
    this.shoppingListProvider = shoppingListProvider;
  }

  public static ShoppingListRecipesPresenterImplFactory create(Provider<ShoppingListRecipesModel> modelProvider,
      Provider<ShoppingListObserver> shoppingListProvider) {
    return new ShoppingListRecipesPresenterImplFactory(modelProvider, shoppingListProvider);
  }

  public static ShoppingListRecipesPresenterImpl newInstance(ShoppingListRecipesModel model,
      ShoppingListObserver shoppingListProvider) {
    return new ShoppingListRecipesPresenterImpl(model, shoppingListProvider);
  }

  @Override
  public ShoppingListRecipesPresenterImpl get() {
    // The model provider is called before the observer provider.
    return newInstance(modelProvider.get(), shoppingListProvider.get());
  }
}
