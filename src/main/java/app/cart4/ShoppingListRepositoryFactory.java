/*
 * Builds this package's ShoppingListRepository for Dagger from three inputs: a FirebaseTracker,
 * the shopping.list.ShoppingListRepository of the same simple name, and a LoginManager. get()
 * obtains all three from their providers at call time and passes them in that order to
 * newInstance, which invokes the constructor directly.
 */
package app.cart4;

import app.screen.FirebaseTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShoppingListRepositoryFactory implements Factory<ShoppingListRepository> {
  private final Provider<FirebaseTracker> firebaseTrackerProvider;

  /**
   * Fully qualified to keep it apart from the ShoppingListRepository this factory produces.
   */
  private final Provider<shopping.list.ShoppingListRepository> shoppingListRepositoryProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public ShoppingListRepositoryFactory(Provider<FirebaseTracker> firebaseTrackerProvider,
      Provider<shopping.list.ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<LoginManager> loginManagerProvider) {
    this.firebaseTrackerProvider = firebaseTrackerProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  public static ShoppingListRepositoryFactory create(Provider<FirebaseTracker> firebaseTrackerProvider,
      Provider<shopping.list.ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<LoginManager> loginManagerProvider) {
    return new ShoppingListRepositoryFactory(firebaseTrackerProvider, shoppingListRepositoryProvider, loginManagerProvider);
  }

  public static ShoppingListRepository newInstance(FirebaseTracker firebaseTracker,
      shopping.list.ShoppingListRepository shoppingListRepository, LoginManager loginManager) {
    return new ShoppingListRepository(firebaseTracker, shoppingListRepository, loginManager);
  }

  @Override
  public ShoppingListRepository get() {
    // Each call returns a distinct ShoppingListRepository. No dependency is wrapped in Lazy, so
    // all three are created or looked up before construction.
    return newInstance(firebaseTrackerProvider.get(), shoppingListRepositoryProvider.get(), loginManagerProvider.get());
  }
}
