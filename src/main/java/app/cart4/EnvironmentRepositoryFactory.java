/*
 * Builds this package's EnvironmentRepository for Dagger by combining six collaborators. One of
 * them is app.repository.EnvironmentRepository, a different class with the same simple name. get()
 * takes one instance from each provider and hands all six to newInstance in a fixed order, and the
 * constructor receives them exactly as passed. The factory holds only providers, so it is cheap to
 * create and defers every dependency until get() is called.
 */
package app.cart4;

import app.di.context.AppPreferences;
import app.di.network.EnvironmentProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EnvironmentRepositoryFactory implements Factory<EnvironmentRepository> {
  /**
   * Fully qualified because the simple name EnvironmentRepository already refers to the type this
   * factory produces.
   */
  private final Provider<app.repository.EnvironmentRepository> environmentRepositoryProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<LocationManager2> locationManagerProvider;

  private final Provider<RepositoryBundle> repositoryBundleProvider;

  /**
   * Named environmentProviderProvider because it is a Provider that yields the EnvironmentProvider
   * type.
   */
  private final Provider<EnvironmentProvider> environmentProviderProvider;

  public EnvironmentRepositoryFactory(
      Provider<app.repository.EnvironmentRepository> environmentRepositoryProvider,
      Provider<LoginManager> loginManagerProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<LocationManager2> locationManagerProvider,
      Provider<RepositoryBundle> repositoryBundleProvider,
      Provider<EnvironmentProvider> environmentProviderProvider) {
    this.environmentRepositoryProvider = environmentRepositoryProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.repositoryBundleProvider = repositoryBundleProvider;
    this.environmentProviderProvider = environmentProviderProvider;
  }

  public static EnvironmentRepositoryFactory create(
      Provider<app.repository.EnvironmentRepository> environmentRepositoryProvider,
      Provider<LoginManager> loginManagerProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<LocationManager2> locationManagerProvider,
      Provider<RepositoryBundle> repositoryBundleProvider,
      Provider<EnvironmentProvider> environmentProviderProvider) {
    return new EnvironmentRepositoryFactory(environmentRepositoryProvider, loginManagerProvider, appPreferencesProvider, locationManagerProvider, repositoryBundleProvider, environmentProviderProvider);
  }

  public static EnvironmentRepository newInstance(
      app.repository.EnvironmentRepository environmentRepository, LoginManager loginManager,
      AppPreferences appPreferences, LocationManager2 locationManager,
      RepositoryBundle repositoryBundle, EnvironmentProvider environmentProvider) {
    return new EnvironmentRepository(environmentRepository, loginManager, appPreferences, locationManager, repositoryBundle, environmentProvider);
  }

  @Override
  public EnvironmentRepository get() {
    // Each call makes six eager resolutions in the order of the newInstance parameters: the inner
    // repository, login, preferences, location, repository bundle, then environment provider. An
    // exception from any one stops the rest, and no instance is produced.
    return newInstance(environmentRepositoryProvider.get(), loginManagerProvider.get(), appPreferencesProvider.get(), locationManagerProvider.get(), repositoryBundleProvider.get(), environmentProviderProvider.get());
  }
}
