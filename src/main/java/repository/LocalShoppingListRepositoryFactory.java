/*
 * Dagger factory that builds a new ShoppingListRepository over the app's Room database: get()
 * takes the AppDatabase from its provider and passes it to newInstance, and create makes the
 * factory.
 */
package repository;

import app.repository.ShoppingListRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.data.room.AppDatabase;

public final class LocalShoppingListRepositoryFactory implements Factory<ShoppingListRepository> {
  private final Provider<AppDatabase> databaseProvider;

  public LocalShoppingListRepositoryFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ShoppingListRepository get() {
    // A new repository on each call; any sharing comes from how the component scopes it.
    return newInstance(databaseProvider.get());
  }

  public static LocalShoppingListRepositoryFactory create(Provider<AppDatabase> databaseProvider) {
    return new LocalShoppingListRepositoryFactory(databaseProvider);
  }

  public static ShoppingListRepository newInstance(AppDatabase database) {
    return new ShoppingListRepository(database);
  }
}
