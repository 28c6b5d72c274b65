/*
 * Dagger factory that builds a new RecipeViewRepository over the app's Room database: get() takes
 * the AppDatabase from its provider and passes it to newInstance, and create makes the factory.
 */
package repository;

import app.repository.RecipeViewRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.data.room.AppDatabase;

public final class RecipeViewRepositoryFactory implements Factory<RecipeViewRepository> {
  private final Provider<AppDatabase> databaseProvider;

  public RecipeViewRepositoryFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RecipeViewRepository get() {
    // A new repository on each call; any sharing comes from how the component scopes it.
    return newInstance(databaseProvider.get());
  }

  public static RecipeViewRepositoryFactory create(Provider<AppDatabase> databaseProvider) {
    return new RecipeViewRepositoryFactory(databaseProvider);
  }

  public static RecipeViewRepository newInstance(AppDatabase database) {
    return new RecipeViewRepository(database);
  }
}
