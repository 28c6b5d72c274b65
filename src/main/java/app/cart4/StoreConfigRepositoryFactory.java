/*
 * Dagger factory for this package's StoreConfigRepository, combining an Android Context, a
 * FirebaseHostingApiService, app.repository.StoreConfigRepository and a LocationManager2. The
 * first three are resolved eagerly in get(). LocationManager2 is passed as a DoubleCheck.lazy
 * wrapper, so it is obtained only when the built repository first calls get() on it, and is reused
 * afterwards.
 */
package app.cart4;

import android.content.Context;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import app.storeconfig.FirebaseHostingApiService;
import javax.inject.Provider;

public final class StoreConfigRepositoryFactory implements Factory<StoreConfigRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<FirebaseHostingApiService> firebaseHostingApiServiceProvider;

  /**
   * Fully qualified because it is a different class from the StoreConfigRepository this factory
   * creates.
   */
  private final Provider<app.repository.StoreConfigRepository> storeConfigRepositoryProvider;

  private final Provider<LocationManager2> locationManagerProvider;

  public StoreConfigRepositoryFactory(Provider<Context> contextProvider,
      Provider<FirebaseHostingApiService> firebaseHostingApiServiceProvider,
      Provider<app.repository.StoreConfigRepository> storeConfigRepositoryProvider,
      Provider<LocationManager2> locationManagerProvider) {
    this.contextProvider = contextProvider;
    this.firebaseHostingApiServiceProvider = firebaseHostingApiServiceProvider;
    this.storeConfigRepositoryProvider = storeConfigRepositoryProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  public static StoreConfigRepositoryFactory create(Provider<Context> contextProvider,
      Provider<FirebaseHostingApiService> firebaseHostingApiServiceProvider,
      Provider<app.repository.StoreConfigRepository> storeConfigRepositoryProvider,
      Provider<LocationManager2> locationManagerProvider) {
    return new StoreConfigRepositoryFactory(contextProvider, firebaseHostingApiServiceProvider, storeConfigRepositoryProvider, locationManagerProvider);
  }

  public static StoreConfigRepository newInstance(Context contextProvider,
      FirebaseHostingApiService firebaseHostingApiService,
      app.repository.StoreConfigRepository storeConfigRepository,
      Lazy<LocationManager2> locationManager) {
    return new StoreConfigRepository(contextProvider, firebaseHostingApiService, storeConfigRepository, locationManager);
  }

  @Override
  public StoreConfigRepository get() {
    // A fresh Lazy is made for each repository built, so LocationManager2 is memoized per
    // instance. The eager inputs are resolved left to right before the Lazy is created. A failure
    // there stops construction, while a failure creating LocationManager2 appears only at its
    // first Lazy.get().
    return newInstance(contextProvider.get(), firebaseHostingApiServiceProvider.get(), storeConfigRepositoryProvider.get(), DoubleCheck.lazy(locationManagerProvider));
  }
}
