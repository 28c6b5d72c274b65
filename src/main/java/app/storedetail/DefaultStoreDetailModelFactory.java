/*
 * Holds four providers: the shown store, the store repository, the location provider and a
 * LoginManager. get() reads each of them once per call and passes the values to newInstance, which
 * calls the model's constructor; create wraps the providers. The store comes through a provider
 * like the other dependencies, so which store a model shows is decided where that provider is
 * bound.
 */
package app.storedetail;

import app.cart4.LoginManager;
import app.cart4.StoreRepository3;
import app.core.LocationProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.data.mobileapi.ExternalStore;

/**
 * Creates a new DefaultStoreDetailModel on every get(), from the store, store repository, location
 * provider and login manager.
 */
public final class DefaultStoreDetailModelFactory implements Factory<DefaultStoreDetailModel> {
  private final Provider<ExternalStore> storeProvider;

  private final Provider<StoreRepository3> storeRepositoryProvider;

  private final Provider<LocationProvider> locationProvider;

  /**
   * Supplies the LoginManager given as the model's fourth argument.
   */
  private final Provider<LoginManager> userRepositoryProvider;

  public DefaultStoreDetailModelFactory(Provider<ExternalStore> storeProvider,
      Provider<StoreRepository3> storeRepositoryProvider, Provider<LocationProvider> locationProvider,
      Provider<LoginManager> userRepositoryProvider) {
    this.storeProvider = storeProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.locationProvider = locationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public DefaultStoreDetailModel get() {
    // Argument order follows the constructor; the four types differ, so a swap fails to compile.
    return newInstance(storeProvider.get(), storeRepositoryProvider.get(), locationProvider.get(), userRepositoryProvider.get());
  }

  public static DefaultStoreDetailModelFactory create(Provider<ExternalStore> storeProvider,
      Provider<StoreRepository3> storeRepositoryProvider, Provider<LocationProvider> locationProvider,
      Provider<LoginManager> userRepositoryProvider) {
    return new DefaultStoreDetailModelFactory(storeProvider, storeRepositoryProvider, locationProvider, userRepositoryProvider);
  }

  public static DefaultStoreDetailModel newInstance(ExternalStore store, StoreRepository3 storeRepository,
      LocationProvider locationProvider, LoginManager userRepository) {
    return new DefaultStoreDetailModel(store, storeRepository, locationProvider, userRepository);
  }
}
