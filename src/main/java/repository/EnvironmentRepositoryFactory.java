/*
 * Dagger factory that builds a new EnvironmentRepository over the app's Room database: get() takes
 * the AppDatabase from its provider and passes it to newInstance, and create makes the factory.
 */
package repository;

import app.repository.EnvironmentRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.data.room.AppDatabase;

public final class EnvironmentRepositoryFactory implements Factory<EnvironmentRepository> {
  private final Provider<AppDatabase> databaseProvider;

  public EnvironmentRepositoryFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EnvironmentRepository get() {
    // A new repository on each call; any sharing comes from how the component scopes it.
    return newInstance(databaseProvider.get());
  }

  public static EnvironmentRepositoryFactory create(Provider<AppDatabase> databaseProvider) {
    return new EnvironmentRepositoryFactory(databaseProvider);
  }

  public static EnvironmentRepository newInstance(AppDatabase database) {
    return new EnvironmentRepository(database);
  }
}
