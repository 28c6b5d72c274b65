package domain;

import app.cart4.AccountRepository2;
import app.cart4.CheckoutManager;
import app.cart4.LocationManager2;
import app.cart4.LoginManager;
import app.cart4.OccCartRepository;
import app.cart4.RemoteConfigRepository2;
import app.cart4.StoreRepository2;
import app.cart4.StoreRepository3;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.network.occ.checkout.OccCheckoutService;

public final class CheckoutManagerFactory implements Factory<CheckoutManager> {
  private final Provider<OccCheckoutService> occCheckoutServiceProvider;
  private final Provider<OccCartRepository> occCartRepositoryProvider;
  private final Provider<StoreRepository2> storeDetailsRepositoryProvider;
  private final Provider<StoreRepository3> storeRepositoryProvider;
  private final Provider<LoginManager> loginManagerProvider;
  private final Provider<LocationManager2> locationManagerProvider;
  private final Provider<AccountRepository2> authRepositoryProvider;
  private final Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;

  public CheckoutManagerFactory(Provider<OccCheckoutService> occCheckoutServiceProvider, Provider<OccCartRepository> occCartRepositoryProvider, Provider<StoreRepository2> storeDetailsRepositoryProvider, Provider<StoreRepository3> storeRepositoryProvider, Provider<LoginManager> loginManagerProvider, Provider<LocationManager2> locationManagerProvider, Provider<AccountRepository2> authRepositoryProvider, Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider) {
    this.occCheckoutServiceProvider = occCheckoutServiceProvider;
    this.occCartRepositoryProvider = occCartRepositoryProvider;
    this.storeDetailsRepositoryProvider = storeDetailsRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public CheckoutManager get() {
    return newInstance(occCheckoutServiceProvider.get(), occCartRepositoryProvider.get(), storeDetailsRepositoryProvider.get(), storeRepositoryProvider.get(), loginManagerProvider.get(), locationManagerProvider.get(), authRepositoryProvider.get(), remoteConfigRepositoryProvider.get());
  }

  public static CheckoutManagerFactory create(Provider<OccCheckoutService> occCheckoutServiceProvider, Provider<OccCartRepository> occCartRepositoryProvider, Provider<StoreRepository2> storeDetailsRepositoryProvider, Provider<StoreRepository3> storeRepositoryProvider, Provider<LoginManager> loginManagerProvider, Provider<LocationManager2> locationManagerProvider, Provider<AccountRepository2> authRepositoryProvider, Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider) {
    return new CheckoutManagerFactory(occCheckoutServiceProvider, occCartRepositoryProvider, storeDetailsRepositoryProvider, storeRepositoryProvider, loginManagerProvider, locationManagerProvider, authRepositoryProvider, remoteConfigRepositoryProvider);
  }

  public static CheckoutManager newInstance(OccCheckoutService occCheckoutService, OccCartRepository occCartRepository, StoreRepository2 storeDetailsRepository, StoreRepository3 storeRepository, LoginManager loginManager, LocationManager2 locationManager, AccountRepository2 authRepository, RemoteConfigRepository2 remoteConfigRepository) {
    return new CheckoutManager(occCheckoutService, occCartRepository, storeDetailsRepository, storeRepository, loginManager, locationManager, authRepository, remoteConfigRepository);
  }
}
