/*
 * Dagger factory for BearerAuthInterceptor, built from AppPreferences and an EnvironmentProvider.
 * create() only stores the two providers; each get() fetches both right away and returns a new
 * interceptor.
 */
package app.core;

import app.di.context.AppPreferences;
import app.di.network.EnvironmentProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncWorkerFactory implements Factory<BearerAuthInterceptor> {
  private final Provider<AppPreferences> repositoryProvider;

  private final Provider<EnvironmentProvider> schedulerProvider;

  public SyncWorkerFactory(Provider<AppPreferences> repositoryProvider,
      Provider<EnvironmentProvider> schedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static SyncWorkerFactory create(Provider<AppPreferences> repositoryProvider,
      Provider<EnvironmentProvider> schedulerProvider) {
    return new SyncWorkerFactory(repositoryProvider, schedulerProvider);
  }

  public static BearerAuthInterceptor newInstance(AppPreferences repository,
      EnvironmentProvider scheduler) {
    return new BearerAuthInterceptor(repository, scheduler);
  }

  @Override
  public BearerAuthInterceptor get() {
    // Arguments follow the constructor's order, preferences first and environment second, and
    // neither value is deferred.
    return newInstance(repositoryProvider.get(), schedulerProvider.get());
  }
}
