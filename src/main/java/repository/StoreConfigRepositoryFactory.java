/*
 * Dagger factory that yields a StoreConfigRepository over the AppDatabase from its provider. get()
 * asks the provider on each call and hands the database to newInstance, so each call builds a new
 * repository; create wraps a provider in a factory.
 */
package repository;

import app.repository.StoreConfigRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.data.room.AppDatabase;

public final class StoreConfigRepositoryFactory implements Factory<StoreConfigRepository> {
  private final Provider<AppDatabase> databaseProvider;

  public StoreConfigRepositoryFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StoreConfigRepository get() {
    return newInstance(databaseProvider.get());
  }

  public static StoreConfigRepositoryFactory create(Provider<AppDatabase> databaseProvider) {
    return new StoreConfigRepositoryFactory(databaseProvider);
  }

  public static StoreConfigRepository newInstance(AppDatabase database) {
    return new StoreConfigRepository(database);
  }
}
