package app.account.injection;

import dagger.internal.Factory;
import app.cart4.LocationManager2;
import app.cart4.RemoteConfigRepository2;
import app.cart4.StoreConfigRepository;
import javax.inject.Provider;

/**
 * Factory for RetirementModelImpl; it takes three repositories, all resolved on each get().
 */
public final class AccountComponentFactory implements Factory<RetirementModelImpl> {
  private final Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;

  private final Provider<StoreConfigRepository> storeConfigRepositoryProvider;

  private final Provider<LocationManager2> locationManagerProvider;

  /**
   * All three providers are stored as given and are only read later, in get().
   */
  public AccountComponentFactory(
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider,
      Provider<StoreConfigRepository> storeConfigRepositoryProvider,
      Provider<LocationManager2> locationManagerProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.storeConfigRepositoryProvider = storeConfigRepositoryProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  public static AccountComponentFactory create(
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider,
      Provider<StoreConfigRepository> storeConfigRepositoryProvider,
      Provider<LocationManager2> locationManagerProvider) {
    return new AccountComponentFactory(remoteConfigRepositoryProvider, storeConfigRepositoryProvider, locationManagerProvider);
  }

  /**
   * Parameter order must match the RetirementModelImpl constructor: remote config, then store config,
   * then location.
   */
  public static RetirementModelImpl provide(RemoteConfigRepository2 remoteConfig, StoreConfigRepository storeConfig, LocationManager2 location) {
    return new RetirementModelImpl(remoteConfig, storeConfig, location);
  }

  @Override
  public RetirementModelImpl get() {
    // Providers are queried in this order: remote config, store config, location. A new
    // RetirementModelImpl is created on every call.
    return provide(remoteConfigRepositoryProvider.get(), storeConfigRepositoryProvider.get(), locationManagerProvider.get());
  }
}
