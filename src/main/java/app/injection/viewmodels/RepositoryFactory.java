package app.injection.viewmodels;

import app.cart4.LocationManager2;
import app.cart4.OccCartRepository;
import app.cart4.StoreConfigRepository;
import app.cart4.StoreRepository3;
import app.screen.FirebaseTracker;
import occ.model.OccStoreMarker;

/**
 * Builds a PickupStoreInteractor; the session dependency is passed lazily, not resolved at
 * construction.
 */
public final class RepositoryFactory implements cj.e_2<PickupStoreInteractor> {
  private final tl.a_2<OccStoreMarker> clientProvider;

  private final tl.a_2<LocationManager2> settingsProvider;

  private final tl.a_2<StoreRepository3> storeProvider;

  private final tl.a_2<OccCartRepository> sessionProvider;

  private final tl.a_2<StoreConfigRepository> configProvider;

  private final tl.a_2<FirebaseTracker> dispatcherProvider;

  public RepositoryFactory(tl.a_2<OccStoreMarker> clientProvider,
      tl.a_2<LocationManager2> settingsProvider, tl.a_2<StoreRepository3> storeProvider,
      tl.a_2<OccCartRepository> sessionProvider, tl.a_2<StoreConfigRepository> configProvider,
      tl.a_2<FirebaseTracker> dispatcherProvider) {
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static RepositoryFactory create(tl.a_2<OccStoreMarker> clientProvider,
      tl.a_2<LocationManager2> settingsProvider, tl.a_2<StoreRepository3> storeProvider,
      tl.a_2<OccCartRepository> sessionProvider, tl.a_2<StoreConfigRepository> configProvider,
      tl.a_2<FirebaseTracker> dispatcherProvider) {
    return new RepositoryFactory(clientProvider, settingsProvider, storeProvider, sessionProvider, configProvider, dispatcherProvider);
  }

  /**
   * The session arrives as a bj.a_2 wrapper rather than a repository, so the interactor can fetch
   * it when needed.
   */
  public static PickupStoreInteractor newInstance(OccStoreMarker client,
      LocationManager2 settings, StoreRepository3 store, bj.a_2<OccCartRepository> session,
      StoreConfigRepository config, FirebaseTracker dispatcher) {
    return new PickupStoreInteractor(client, settings, store, session, config, dispatcher);
  }

  @Override
  public PickupStoreInteractor get() {
    // cj.d_2.a wraps the session provider instead of calling get(), deferring creation of the
    // OccCartRepository.
    return newInstance(clientProvider.get(), settingsProvider.get(), storeProvider.get(), cj.d_2.a(sessionProvider), configProvider.get(), dispatcherProvider.get());
  }
}
