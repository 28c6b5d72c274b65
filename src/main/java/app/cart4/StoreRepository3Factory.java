/*
 * Dagger factory for StoreRepository3, which takes seven inputs: the mobile API, StoresService,
 * login, location, StoreConfigRepository, StoreRepository2 and personalization search. All seven
 * are resolved eagerly in get() and passed by position to newInstance, which calls the constructor
 * with them unchanged. CartStateProviderFactory wraps its StoreRepository3 provider in a Lazy, so
 * constructing a CartStateProvider does not itself call that provider.
 */
package app.cart4;

import dagger.internal.Factory;
import javax.inject.Provider;
import mobileapi.MobileApiService;
import se.ixvalor.network.search.PersonalizationSearch;
import stores.StoresService;

public final class StoreRepository3Factory implements Factory<StoreRepository3> {
  private final Provider<MobileApiService> mobileApiServiceProvider;

  private final Provider<StoresService> storesServiceProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<LocationManager2> locationManagerProvider;

  private final Provider<StoreConfigRepository> storeConfigRepositoryProvider;

  private final Provider<StoreRepository2> storeRepository2Provider;

  private final Provider<PersonalizationSearch> searchProvider;

  /**
   * Only stores the seven providers; no dependency is resolved until get().
   */
  public StoreRepository3Factory(Provider<MobileApiService> mobileApiServiceProvider,
      Provider<StoresService> storesServiceProvider, Provider<LoginManager> loginManagerProvider,
      Provider<LocationManager2> locationManagerProvider,
      Provider<StoreConfigRepository> storeConfigRepositoryProvider,
      Provider<StoreRepository2> storeRepository2Provider,
      Provider<PersonalizationSearch> searchProvider) {
    this.mobileApiServiceProvider = mobileApiServiceProvider;
    this.storesServiceProvider = storesServiceProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.storeConfigRepositoryProvider = storeConfigRepositoryProvider;
    this.storeRepository2Provider = storeRepository2Provider;
    this.searchProvider = searchProvider;
  }

  public static StoreRepository3Factory create(Provider<MobileApiService> mobileApiServiceProvider,
      Provider<StoresService> storesServiceProvider, Provider<LoginManager> loginManagerProvider,
      Provider<LocationManager2> locationManagerProvider,
      Provider<StoreConfigRepository> storeConfigRepositoryProvider,
      Provider<StoreRepository2> storeRepository2Provider,
      Provider<PersonalizationSearch> searchProvider) {
    return new StoreRepository3Factory(mobileApiServiceProvider, storesServiceProvider, loginManagerProvider, locationManagerProvider, storeConfigRepositoryProvider, storeRepository2Provider, searchProvider);
  }

  /**
   * Parameter order, mirrored in get(), must match the StoreRepository3 constructor. All seven
   * types differ, so a reordering mistake fails to compile.
   */
  public static StoreRepository3 newInstance(MobileApiService mobileApiService,
      StoresService storesService, LoginManager loginManager, LocationManager2 locationManager,
      StoreConfigRepository storeConfigRepository, StoreRepository2 storeRepository2,
      PersonalizationSearch searchProvider) {
    return new StoreRepository3(mobileApiService, storesService, loginManager, locationManager, storeConfigRepository, storeRepository2, searchProvider);
  }

  @Override
  public StoreRepository3 get() {
    // Resolution runs left to right, so StoreConfigRepository, fifth in the list, is requested
    // after location. A failure in any provider skips the remaining ones and builds nothing.
    return newInstance(mobileApiServiceProvider.get(), storesServiceProvider.get(), loginManagerProvider.get(), locationManagerProvider.get(), storeConfigRepositoryProvider.get(), storeRepository2Provider.get(), searchProvider.get());
  }
}
