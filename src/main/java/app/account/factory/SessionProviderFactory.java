/*
 * Creates StoreSearchPresenter instances from a StoresPresenter, a FirebaseTracker and
 * AppPreferences. The three providers are stored by create or the constructor. Each get call pulls
 * one value from each provider and passes them through newInstance to the constructor, so no
 * presenter is cached here.
 */
package app.account.factory;

import app.di.context.AppPreferences;

import app.screen.FirebaseTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionProviderFactory implements Factory<StoreSearchPresenter> {
  private final Provider<StoresPresenter> sessionProvider;

  private final Provider<FirebaseTracker> storeProvider;

  private final Provider<AppPreferences> clientProvider;

  public SessionProviderFactory(Provider<StoresPresenter> sessionProvider,
      Provider<FirebaseTracker> storeProvider, Provider<AppPreferences> clientProvider) {
    this.sessionProvider = sessionProvider;
    this.storeProvider = storeProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public StoreSearchPresenter get() {
    // Order must match the constructor: StoresPresenter, FirebaseTracker, AppPreferences.
    return newInstance(sessionProvider.get(), storeProvider.get(), clientProvider.get());
  }

  public static SessionProviderFactory create(Provider<StoresPresenter> sessionProvider,
      Provider<FirebaseTracker> storeProvider, Provider<AppPreferences> clientProvider) {
    return new SessionProviderFactory(sessionProvider, storeProvider, clientProvider);
  }

  /**
   * Static path that skips the providers when the caller already holds all three dependencies.
   */
  public static StoreSearchPresenter newInstance(StoresPresenter session, FirebaseTracker store,
      AppPreferences client) {
    return new StoreSearchPresenter(session, store, client);
  }
}
