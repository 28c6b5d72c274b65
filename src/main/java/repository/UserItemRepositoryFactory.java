/*
 * Dagger factory for UserItemRepository. Each get() pulls the AppDatabase from the stored provider
 * and passes it to newInstance, which constructs a fresh repository every time; the static create
 * builds the factory around a provider.
 */
package repository;

import app.repository.UserItemRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.data.room.AppDatabase;

public final class UserItemRepositoryFactory implements Factory<UserItemRepository> {
  private final Provider<AppDatabase> databaseProvider;

  public UserItemRepositoryFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserItemRepository get() {
    return newInstance(databaseProvider.get());
  }

  public static UserItemRepositoryFactory create(Provider<AppDatabase> databaseProvider) {
    return new UserItemRepositoryFactory(databaseProvider);
  }

  public static UserItemRepository newInstance(AppDatabase database) {
    return new UserItemRepository(database);
  }
}
