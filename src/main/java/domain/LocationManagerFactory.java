package domain;

import app.cart4.CartStateProvider;
import app.cart4.ConsentManagerRepository;
import app.cart4.LocationManager2;
import app.cart4.LoginManager;
import app.cart4.OccCartRepository;
import app.cart4.RemoteConfigRepository2;
import app.cart4.StoreRepository3;
import app.cart4.ZipcodeLocator;
import app.di.context.AppPreferences;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationManagerFactory implements Factory<LocationManager2> {
  private final Provider<AppPreferences> preferencesProvider;
  private final Provider<CartStateProvider> cartStateProviderProvider;
  private final Provider<StoreRepository3> storeRepositoryProvider;
  private final Provider<OccCartRepository> occCartRepositoryProvider;
  private final Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;
  private final Provider<ConsentManagerRepository> consentManagerRepositoryProvider;
  private final Provider<LoginManager> loginManagerProvider;
  private final Provider<ZipcodeLocator> zipcodeLocatorProvider;

  public LocationManagerFactory(Provider<AppPreferences> preferencesProvider, Provider<CartStateProvider> cartStateProviderProvider, Provider<StoreRepository3> storeRepositoryProvider, Provider<OccCartRepository> occCartRepositoryProvider, Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider, Provider<ConsentManagerRepository> consentManagerRepositoryProvider, Provider<LoginManager> loginManagerProvider, Provider<ZipcodeLocator> zipcodeLocatorProvider) {
    this.preferencesProvider = preferencesProvider;
    this.cartStateProviderProvider = cartStateProviderProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.occCartRepositoryProvider = occCartRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.consentManagerRepositoryProvider = consentManagerRepositoryProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.zipcodeLocatorProvider = zipcodeLocatorProvider;
  }

  @Override
  public LocationManager2 get() {
    return newInstance(preferencesProvider.get(), DoubleCheck.lazy(cartStateProviderProvider), DoubleCheck.lazy(storeRepositoryProvider), DoubleCheck.lazy(occCartRepositoryProvider), DoubleCheck.lazy(remoteConfigRepositoryProvider), DoubleCheck.lazy(consentManagerRepositoryProvider), DoubleCheck.lazy(loginManagerProvider), zipcodeLocatorProvider.get());
  }

  public static LocationManagerFactory create(Provider<AppPreferences> preferencesProvider, Provider<CartStateProvider> cartStateProviderProvider, Provider<StoreRepository3> storeRepositoryProvider, Provider<OccCartRepository> occCartRepositoryProvider, Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider, Provider<ConsentManagerRepository> consentManagerRepositoryProvider, Provider<LoginManager> loginManagerProvider, Provider<ZipcodeLocator> zipcodeLocatorProvider) {
    return new LocationManagerFactory(preferencesProvider, cartStateProviderProvider, storeRepositoryProvider, occCartRepositoryProvider, remoteConfigRepositoryProvider, consentManagerRepositoryProvider, loginManagerProvider, zipcodeLocatorProvider);
  }

  public static LocationManager2 newInstance(AppPreferences preferences, Lazy<CartStateProvider> cartStateProvider, Lazy<StoreRepository3> storeRepository, Lazy<OccCartRepository> occCartRepository, Lazy<RemoteConfigRepository2> remoteConfigRepository, Lazy<ConsentManagerRepository> consentManagerRepository, Lazy<LoginManager> loginManager, ZipcodeLocator zipcodeLocator) {
    return new LocationManager2(preferences, cartStateProvider, storeRepository, occCartRepository, remoteConfigRepository, consentManagerRepository, loginManager, zipcodeLocator);
  }
}
