/*
 * Builds a ShoppingListDetailPresenter from five providers. get() asks each provider once and
 * passes the results to newInstance in constructor order, and newInstance calls the constructor.
 * The static create and newInstance methods let a caller build the factory, or the presenter,
 * directly. Every get() returns a new presenter.
 */
package shoppinglistitems;

import app.screen.FirebaseTracker;
import app.shoppinglist.ingredientsearch.ShoppingListObserver;
import app.shoppinglist.ui.ShoppingListItemBuilder;
import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist2.ShoppingListDetailPresenter;
import shoppinglist2.ShoppingListPresenter;

/**
 * Dagger factory for the items presenter of one shopping list.
 */
public final class ShoppingListDetailPresenterFactory implements Factory<ShoppingListDetailPresenter> {
  private final Provider<ShoppingListPresenter> modelProvider;

  private final Provider<FirebaseTracker> firebaseTrackerProvider;

  private final Provider<ShoppingListObserver> shoppingListProvider;

  /**
   * The list id arrives boxed and is unboxed into newInstance's int parameter, so a provider that
   * returns null throws NullPointerException in get().
   */
  private final Provider<Integer> shoppingListIdProvider;

  private final Provider<ShoppingListItemBuilder> itemBuilderProvider;

  public ShoppingListDetailPresenterFactory(Provider<ShoppingListPresenter> modelProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider,
      Provider<ShoppingListObserver> shoppingListProvider, Provider<Integer> shoppingListIdProvider,
      Provider<ShoppingListItemBuilder> itemBuilderProvider) {
    this.modelProvider = modelProvider;
    this.firebaseTrackerProvider = firebaseTrackerProvider;
    this.shoppingListProvider = shoppingListProvider;
    this.shoppingListIdProvider = shoppingListIdProvider;
    this.itemBuilderProvider = itemBuilderProvider;
  }

  public static ShoppingListDetailPresenterFactory create(Provider<ShoppingListPresenter> modelProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider,
      Provider<ShoppingListObserver> shoppingListProvider, Provider<Integer> shoppingListIdProvider,
      Provider<ShoppingListItemBuilder> itemBuilderProvider) {
    return new ShoppingListDetailPresenterFactory(modelProvider, firebaseTrackerProvider, shoppingListProvider, shoppingListIdProvider, itemBuilderProvider);
  }

  /**
   * The parameter named shoppingListProvider holds the ShoppingListObserver itself, not a
   * provider.
   */
  public static ShoppingListDetailPresenter newInstance(ShoppingListPresenter model,
      FirebaseTracker firebaseTracker, ShoppingListObserver shoppingListProvider,
      int shoppingListId, ShoppingListItemBuilder itemBuilder) {
    return new ShoppingListDetailPresenter(model, firebaseTracker, shoppingListProvider, shoppingListId, itemBuilder);
  }

  @Override
  public ShoppingListDetailPresenter get() {
    // Every provider is called again on each get(), so any sharing of dependencies comes only from
    // how those providers behave.
    return newInstance(modelProvider.get(), firebaseTrackerProvider.get(), shoppingListProvider.get(), shoppingListIdProvider.get(), itemBuilderProvider.get());
  }
}
