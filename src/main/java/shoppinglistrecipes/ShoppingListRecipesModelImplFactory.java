/*
 * Builds a ShoppingListRecipesModelImpl from four providers: the list id, the
 * ShoppingListObserver, the shopping list repository and the recipe repository. get() reads each
 * provider once per call and passes the values to newInstance, which calls the constructor in that
 * same order. Every get() returns a new model.
 */
package shoppinglistrecipes;

import app.cart4.ShoppingListRepository;
import app.shoppinglist.ingredientsearch.ShoppingListObserver;
import dagger.internal.Factory;
import javax.inject.Provider;
import repositories.RecipeRepository;
import shoppinglist.recipes.ShoppingListRecipesModelImpl;

/**
 * Dagger factory for ShoppingListRecipesModelImpl of one shopping list.
 */
public final class ShoppingListRecipesModelImplFactory implements Factory<ShoppingListRecipesModelImpl> {
  /**
   * This provider's value is unboxed into newInstance's int parameter, so a null from it throws
   * NullPointerException.
   */
  private final Provider<Integer> shoppingListIdProvider;

  /**
   * This field provides a ShoppingListObserver, and the observer it yields is what reaches the
   * model.
   */
  private final Provider<ShoppingListObserver> shoppingListProvider;

  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private final Provider<RecipeRepository> recipeRepositoryProvider;

  public ShoppingListRecipesModelImplFactory(Provider<Integer> shoppingListIdProvider,
      Provider<ShoppingListObserver> shoppingListProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<RecipeRepository> recipeRepositoryProvider) {
    this.shoppingListIdProvider = shoppingListIdProvider;
    this.shoppingListProvider = shoppingListProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.recipeRepositoryProvider = recipeRepositoryProvider;
  }

  public static ShoppingListRecipesModelImplFactory create(Provider<Integer> shoppingListIdProvider,
      Provider<ShoppingListObserver> shoppingListProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<RecipeRepository> recipeRepositoryProvider) {
    return new ShoppingListRecipesModelImplFactory(shoppingListIdProvider, shoppingListProvider, shoppingListRepositoryProvider, recipeRepositoryProvider);
  }

  public static ShoppingListRecipesModelImpl newInstance(int shoppingListId,
      ShoppingListObserver shoppingListProvider, ShoppingListRepository shoppingListRepository,
      RecipeRepository recipeRepository) {
    return new ShoppingListRecipesModelImpl(shoppingListId, shoppingListProvider, shoppingListRepository, recipeRepository);
  }

  @Override
  public ShoppingListRecipesModelImpl get() {
    // Nothing is cached between calls, so each call builds a new model from fresh provider values.
    return newInstance(shoppingListIdProvider.get(), shoppingListProvider.get(), shoppingListRepositoryProvider.get(), recipeRepositoryProvider.get());
  }
}
