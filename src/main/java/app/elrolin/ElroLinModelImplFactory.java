/*
 * Dagger factory for ElroLinModelImpl: the six dependency providers are stored at construction,
 * and every get() asks each one once and passes the results to newInstance, which calls the
 * ElroLinModelImpl constructor. Nothing is cached or null-checked here, so each get() returns a
 * new model and a null from a provider reaches the constructor as is.
 */
package app.elrolin;

import app.cart4.FeatureFlagRepository;
import app.cart4.LocationManager2;
import app.cart4.LoginManager;
import app.cart4.OccCartRepository;
import app.di.context.AppPreferences;
import app.di.network.EnvironmentProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ElroLinModelImplFactory implements Factory<ElroLinModelImpl> {
  private final Provider<LoginManager> loginManagerProvider;
  private final Provider<LocationManager2> locationManagerProvider;
  private final Provider<EnvironmentProvider> environmentProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;
  private final Provider<OccCartRepository> occCartRepositoryProvider;

  /**
   * Parameters arrive with FeatureFlagRepository before OccCartRepository, the same order create()
   * uses.
   */
  public ElroLinModelImplFactory(Provider<LoginManager> loginManagerProvider, Provider<LocationManager2> locationManagerProvider, Provider<EnvironmentProvider> environmentProvider, Provider<AppPreferences> appPreferencesProvider, Provider<FeatureFlagRepository> featureFlagRepositoryProvider, Provider<OccCartRepository> occCartRepositoryProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.environmentProvider = environmentProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.occCartRepositoryProvider = occCartRepositoryProvider;
  }

  @Override
  public ElroLinModelImpl get() {
    // The argument order switches here to the cart repository before the feature flag repository,
    // matching newInstance and the ElroLinModelImpl constructor; because the two types differ,
    // swapping them fails to compile rather than misrouting a dependency.
    return newInstance(loginManagerProvider.get(), locationManagerProvider.get(), environmentProvider.get(), appPreferencesProvider.get(), occCartRepositoryProvider.get(), featureFlagRepositoryProvider.get());
  }

  public static ElroLinModelImplFactory create(Provider<LoginManager> loginManagerProvider, Provider<LocationManager2> locationManagerProvider, Provider<EnvironmentProvider> environmentProvider, Provider<AppPreferences> appPreferencesProvider, Provider<FeatureFlagRepository> featureFlagRepositoryProvider, Provider<OccCartRepository> occCartRepositoryProvider) {
    return new ElroLinModelImplFactory(loginManagerProvider, locationManagerProvider, environmentProvider, appPreferencesProvider, featureFlagRepositoryProvider, occCartRepositoryProvider);
  }

  /**
   * Static, so code that already holds the six objects can build the model without a factory
   * instance.
   */
  public static ElroLinModelImpl newInstance(LoginManager loginManager, LocationManager2 locationManager, EnvironmentProvider environmentProvider, AppPreferences appPreferences, OccCartRepository occCartRepository, FeatureFlagRepository featureFlagRepository) {
    return new ElroLinModelImpl(loginManager, locationManager, environmentProvider, appPreferences, occCartRepository, featureFlagRepository);
  }
}
