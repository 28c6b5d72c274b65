/*
 * Builds a ShoppingListPresenterImpl for one list id from seven providers: the list id, four
 * repositories, a local list store and an Android Context. get() reads each provider once and
 * hands the values to newInstance, which passes them to the constructor in the same order. create
 * wraps the providers into a factory. Every get() returns a new presenter.
 */
package shoppinglistitems;

import android.content.Context;
import app.cart4.LocalShoppingListStore;
import app.cart4.ShoppingListProductRepository;
import app.cart4.ShoppingListRepository;
import app.cart4.StoreRepository3;
import dagger.internal.Factory;
import javax.inject.Provider;
import repositories.RecipeRepository;
import shoppinglist2.ShoppingListPresenterImpl;

/**
 * Dagger factory for ShoppingListPresenterImpl, the items model of one shopping list.
 */
public final class ShoppingListPresenterImplFactory implements Factory<ShoppingListPresenterImpl> {
  /**
   * This provider's value is unboxed into newInstance's int parameter, so a null from it throws
   * NullPointerException.
   */
  private final Provider<Integer> shoppingListIdProvider;

  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private final Provider<LocalShoppingListStore> localShoppingListStoreProvider;

  private final Provider<ShoppingListProductRepository> shoppingListProductRepositoryProvider;

  private final Provider<RecipeRepository> recipeRepositoryProvider;

  private final Provider<StoreRepository3> storeRepositoryProvider;

  /**
   * The Context is passed through unchanged as the last constructor argument.
   */
  private final Provider<Context> contextProvider;

  public ShoppingListPresenterImplFactory(Provider<Integer> shoppingListIdProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<LocalShoppingListStore> localShoppingListStoreProvider,
      Provider<ShoppingListProductRepository> shoppingListProductRepositoryProvider,
      Provider<RecipeRepository> recipeRepositoryProvider,
      Provider<StoreRepository3> storeRepositoryProvider, Provider<Context> contextProvider) {
    this.shoppingListIdProvider = shoppingListIdProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.localShoppingListStoreProvider = localShoppingListStoreProvider;
    this.shoppingListProductRepositoryProvider = shoppingListProductRepositoryProvider;
    this.recipeRepositoryProvider = recipeRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  public static ShoppingListPresenterImplFactory create(Provider<Integer> shoppingListIdProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<LocalShoppingListStore> localShoppingListStoreProvider,
      Provider<ShoppingListProductRepository> shoppingListProductRepositoryProvider,
      Provider<RecipeRepository> recipeRepositoryProvider,
      Provider<StoreRepository3> storeRepositoryProvider, Provider<Context> contextProvider) {
    return new ShoppingListPresenterImplFactory(shoppingListIdProvider, shoppingListRepositoryProvider, localShoppingListStoreProvider, shoppingListProductRepositoryProvider, recipeRepositoryProvider, storeRepositoryProvider, contextProvider);
  }

  /**
   * The argument order must follow the ShoppingListPresenterImpl constructor, with the list id
   * first and the Context last.
   */
  public static ShoppingListPresenterImpl newInstance(int shoppingListId,
      ShoppingListRepository shoppingListRepository, LocalShoppingListStore localShoppingListStore,
      ShoppingListProductRepository shoppingListProductRepository,
      RecipeRepository recipeRepository, StoreRepository3 storeRepository, Context context) {
    return new ShoppingListPresenterImpl(shoppingListId, shoppingListRepository, localShoppingListStore, shoppingListProductRepository, recipeRepository, storeRepository, context);
  }

  @Override
  public ShoppingListPresenterImpl get() {
    // The providers are called in field order on each get(), so any work a provider does happens
    // in that order as well.
    return newInstance(shoppingListIdProvider.get(), shoppingListRepositoryProvider.get(), localShoppingListStoreProvider.get(), shoppingListProductRepositoryProvider.get(), recipeRepositoryProvider.get(), storeRepositoryProvider.get(), contextProvider.get());
  }
}
