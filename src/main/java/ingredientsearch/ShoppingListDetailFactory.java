/*
 * get() resolves the model, list observer, list id and tracker providers, and newInstance passes
 * them to the ShoppingListDetailPresenter constructor in that order. A new presenter is built on
 * every call, and create() only wraps the constructor.
 */
package ingredientsearch;

import app.screen.FirebaseTracker;
import app.shoppinglist.ingredientsearch.IngredientSearchView;
import app.shoppinglist.ingredientsearch.ShoppingListDetailPresenter;
import app.shoppinglist.ingredientsearch.ShoppingListObserver;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for the detail screen's presenter of one shopping list.
 */
public final class ShoppingListDetailFactory implements Factory<ShoppingListDetailPresenter> {
  private final Provider<IngredientSearchView> modelProvider;

  private final Provider<ShoppingListObserver> shoppingListProvider;

  /**
   * This value is unboxed to int when get() passes it to newInstance, so a null from this provider
   * throws a NullPointerException.
   */
  private final Provider<Integer> shoppingListIdProvider;

  private final Provider<FirebaseTracker> analyticsProvider;

  public ShoppingListDetailFactory(Provider<IngredientSearchView> modelProvider,
      Provider<ShoppingListObserver> shoppingListProvider, Provider<Integer> shoppingListIdProvider,
      Provider<FirebaseTracker> analyticsProvider) {
    this.modelProvider = modelProvider;
    this.shoppingListProvider = shoppingListProvider;
    this.shoppingListIdProvider = shoppingListIdProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ShoppingListDetailFactory create(Provider<IngredientSearchView> modelProvider,
      Provider<ShoppingListObserver> shoppingListProvider, Provider<Integer> shoppingListIdProvider,
      Provider<FirebaseTracker> analyticsProvider) {
    return new ShoppingListDetailFactory(modelProvider, shoppingListProvider, shoppingListIdProvider, analyticsProvider);
  }

  /**
   * Builds the presenter from values the caller already holds, with no providers involved.
   */
  public static ShoppingListDetailPresenter newInstance(IngredientSearchView model,
      ShoppingListObserver shoppingListProvider, int shoppingListId, FirebaseTracker analytics) {
    return new ShoppingListDetailPresenter(model, shoppingListProvider, shoppingListId, analytics);
  }

  @Override
  public ShoppingListDetailPresenter get() {
    // Each call asks all four providers again, so any sharing between presenters comes only from
    // how those providers are scoped.
    return newInstance(modelProvider.get(), shoppingListProvider.get(), shoppingListIdProvider.get(), analyticsProvider.get());
  }
}
