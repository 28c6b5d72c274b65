/*
 * get() takes one value from each of the five providers and passes them to newInstance, which
 * constructs a new IngredientSearchPresenter on every call. create() only wraps the constructor.
 * The shopping list id arrives through a Provider<Integer> and is unboxed into newInstance's int
 * parameter, so the provider must not return null.
 */
package ingredientsearch;

import android.content.Context;
import app.cart4.LocalShoppingListStore;
import app.cart4.ShoppingListProductRepository;
import app.cart4.ShoppingListRepository;
import app.shoppinglist.ingredientsearch.IngredientSearchPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for IngredientSearchPresenter, the shared list model of one shopping list.
 */
public final class IngredientSearchPresenterFactory implements Factory<IngredientSearchPresenter> {
  /**
   * This value is unboxed in get(), so a null from this provider throws a NullPointerException
   * there.
   */
  private final Provider<Integer> shoppingListIdProvider;

  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private final Provider<LocalShoppingListStore> localShoppingListStoreProvider;

  private final Provider<ShoppingListProductRepository> shoppingListProductRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * The constructor only stores the providers and resolves none of them, so each dependency is
   * looked up when get() runs.
   */
  public IngredientSearchPresenterFactory(Provider<Integer> shoppingListIdProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<LocalShoppingListStore> localShoppingListStoreProvider,
      Provider<ShoppingListProductRepository> shoppingListProductRepositoryProvider,
      Provider<Context> contextProvider) {
    this.shoppingListIdProvider = shoppingListIdProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.localShoppingListStoreProvider = localShoppingListStoreProvider;
    this.shoppingListProductRepositoryProvider = shoppingListProductRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  public static IngredientSearchPresenterFactory create(Provider<Integer> shoppingListIdProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<LocalShoppingListStore> localShoppingListStoreProvider,
      Provider<ShoppingListProductRepository> shoppingListProductRepositoryProvider,
      Provider<Context> contextProvider) {
    return new IngredientSearchPresenterFactory(shoppingListIdProvider, shoppingListRepositoryProvider, localShoppingListStoreProvider, shoppingListProductRepositoryProvider, contextProvider);
  }

  /**
   * Builds the presenter from values the caller already holds. The arguments go to the constructor
   * in exactly this order.
   */
  public static IngredientSearchPresenter newInstance(int shoppingListId,
      ShoppingListRepository shoppingListRepository, LocalShoppingListStore localShoppingListStore,
      ShoppingListProductRepository shoppingListProductRepository, Context context) {
    return new IngredientSearchPresenter(shoppingListId, shoppingListRepository, localShoppingListStore, shoppingListProductRepository, context);
  }

  @Override
  public IngredientSearchPresenter get() {
    // Every call resolves all five providers again and yields a new presenter. The five types
    // differ, so a swapped argument would not compile.
    return newInstance(shoppingListIdProvider.get(), shoppingListRepositoryProvider.get(), localShoppingListStoreProvider.get(), shoppingListProductRepositoryProvider.get(), contextProvider.get());
  }
}
