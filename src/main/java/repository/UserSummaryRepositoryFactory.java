/*
 * Builds UserSummaryRepository instances for Dagger from an AppDatabase provider. get() reads the
 * provider on every call and forwards the database to newInstance, so repeated calls give separate
 * repositories; create only wraps the provider in a new factory.
 */
package repository;

import app.repository.UserSummaryRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.data.room.AppDatabase;

public final class UserSummaryRepositoryFactory implements Factory<UserSummaryRepository> {
  private final Provider<AppDatabase> databaseProvider;

  public UserSummaryRepositoryFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserSummaryRepository get() {
    return newInstance(databaseProvider.get());
  }

  public static UserSummaryRepositoryFactory create(Provider<AppDatabase> databaseProvider) {
    return new UserSummaryRepositoryFactory(databaseProvider);
  }

  public static UserSummaryRepository newInstance(AppDatabase database) {
    return new UserSummaryRepository(database);
  }
}
