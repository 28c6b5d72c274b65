/*
 * Dagger factory for PickupStoreInteractor holding six providers. The constructor and create only
 * store them; get resolves five at once and wraps the OccCartRepository provider as a lazy handle,
 * then newInstance hands all six to the interactor constructor in a fixed order.
 */
package app.injection.viewmodels;

import app.cart4.LocationManager2;
import app.cart4.OccCartRepository;
import app.cart4.StoreConfigRepository;
import app.cart4.StoreRepository3;
import app.screen.FirebaseTracker;
import occ.model.OccStoreMarker;

public final class RepositoryFactory implements dagger.internal.Factory<PickupStoreInteractor> {
  /**
   * Supplies the OccStoreMarker, the first interactor argument.
   */
  private final javax.inject.Provider<OccStoreMarker> clientProvider;

  /**
   * Supplies the LocationManager2, the second argument.
   */
  private final javax.inject.Provider<LocationManager2> settingsProvider;

  /**
   * Supplies the StoreRepository3, the third argument.
   */
  private final javax.inject.Provider<StoreRepository3> storeProvider;

  /**
   * Wrapped by DoubleCheck.lazy on each get, which calls this provider at most once per wrapper
   * and caches the result, so one interactor keeps a single OccCartRepository.
   */
  private final javax.inject.Provider<OccCartRepository> sessionProvider;

  /**
   * Supplies the StoreConfigRepository, the fifth argument.
   */
  private final javax.inject.Provider<StoreConfigRepository> configProvider;

  /**
   * Supplies the tracker, the sixth and last argument.
   */
  private final javax.inject.Provider<FirebaseTracker> dispatcherProvider;

  public RepositoryFactory(javax.inject.Provider<OccStoreMarker> clientProvider,
      javax.inject.Provider<LocationManager2> settingsProvider, javax.inject.Provider<StoreRepository3> storeProvider,
      javax.inject.Provider<OccCartRepository> sessionProvider, javax.inject.Provider<StoreConfigRepository> configProvider,
      javax.inject.Provider<FirebaseTracker> dispatcherProvider) {
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Static counterpart of the constructor with the same parameter order.
   */
  public static RepositoryFactory create(javax.inject.Provider<OccStoreMarker> clientProvider,
      javax.inject.Provider<LocationManager2> settingsProvider, javax.inject.Provider<StoreRepository3> storeProvider,
      javax.inject.Provider<OccCartRepository> sessionProvider, javax.inject.Provider<StoreConfigRepository> configProvider,
      javax.inject.Provider<FirebaseTracker> dispatcherProvider) {
    return new RepositoryFactory(clientProvider, settingsProvider, storeProvider, sessionProvider, configProvider, dispatcherProvider);
  }

  /**
   * The session arrives as a dagger.Lazy wrapper rather than a repository, so the interactor can fetch
   * it when needed.
   */
  public static PickupStoreInteractor newInstance(OccStoreMarker client,
      LocationManager2 settings, StoreRepository3 store, dagger.Lazy<OccCartRepository> session,
      StoreConfigRepository config, FirebaseTracker dispatcher) {
    return new PickupStoreInteractor(client, settings, store, session, config, dispatcher);
  }

  @Override
  public PickupStoreInteractor get() {
    // dagger.internal.DoubleCheck.lazy wraps the session provider instead of calling get(), deferring creation of the
    // OccCartRepository.
    return newInstance(clientProvider.get(), settingsProvider.get(), storeProvider.get(), dagger.internal.DoubleCheck.lazy(sessionProvider), configProvider.get(), dispatcherProvider.get());
  }
}
