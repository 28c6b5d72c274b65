package domain;

import app.cart4.LocationManager2;
import app.cart4.LoginManager;
import app.cart4.StoreConfigRepository;
import app.cart4.StoreRepository2;
import app.cart4.StoreRepository3;
import dagger.internal.Factory;
import javax.inject.Provider;
import mobileapi.MobileApiService;
import se.ixvalor.network.search.PersonalizationSearch;
import stores.StoresService;

public final class StoreRepositoryFactory implements Factory<StoreRepository3> {
  private final Provider<MobileApiService> mobileApiServiceProvider;
  private final Provider<StoresService> storesServiceProvider;
  private final Provider<LoginManager> loginManagerProvider;
  private final Provider<LocationManager2> locationManagerProvider;
  private final Provider<StoreConfigRepository> storeConfigRepositoryProvider;
  private final Provider<StoreRepository2> storeDetailsRepositoryProvider;
  private final Provider<PersonalizationSearch> personalizationSearchProvider;

  public StoreRepositoryFactory(Provider<MobileApiService> mobileApiServiceProvider, Provider<StoresService> storesServiceProvider, Provider<LoginManager> loginManagerProvider, Provider<LocationManager2> locationManagerProvider, Provider<StoreConfigRepository> storeConfigRepositoryProvider, Provider<StoreRepository2> storeDetailsRepositoryProvider, Provider<PersonalizationSearch> personalizationSearchProvider) {
    this.mobileApiServiceProvider = mobileApiServiceProvider;
    this.storesServiceProvider = storesServiceProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.storeConfigRepositoryProvider = storeConfigRepositoryProvider;
    this.storeDetailsRepositoryProvider = storeDetailsRepositoryProvider;
    this.personalizationSearchProvider = personalizationSearchProvider;
  }

  @Override
  public StoreRepository3 get() {
    return newInstance(mobileApiServiceProvider.get(), storesServiceProvider.get(), loginManagerProvider.get(), locationManagerProvider.get(), storeConfigRepositoryProvider.get(), storeDetailsRepositoryProvider.get(), personalizationSearchProvider.get());
  }

  public static StoreRepositoryFactory create(Provider<MobileApiService> mobileApiServiceProvider, Provider<StoresService> storesServiceProvider, Provider<LoginManager> loginManagerProvider, Provider<LocationManager2> locationManagerProvider, Provider<StoreConfigRepository> storeConfigRepositoryProvider, Provider<StoreRepository2> storeDetailsRepositoryProvider, Provider<PersonalizationSearch> personalizationSearchProvider) {
    return new StoreRepositoryFactory(mobileApiServiceProvider, storesServiceProvider, loginManagerProvider, locationManagerProvider, storeConfigRepositoryProvider, storeDetailsRepositoryProvider, personalizationSearchProvider);
  }

  public static StoreRepository3 newInstance(MobileApiService mobileApiService, StoresService storesService, LoginManager loginManager, LocationManager2 locationManager, StoreConfigRepository storeConfigRepository, StoreRepository2 storeDetailsRepository, PersonalizationSearch personalizationSearch) {
    return new StoreRepository3(mobileApiService, storesService, loginManager, locationManager, storeConfigRepository, storeDetailsRepository, personalizationSearch);
  }
}
