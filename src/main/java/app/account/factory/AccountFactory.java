/*
 * Builds StoresPresenterImpl objects from a LoginManager, a StoreRepository3 and a
 * LocationProvider, each supplied through a provider. create or the constructor only stores the
 * three providers. get resolves each provider once per call and hands the values to newInstance,
 * which calls the constructor, so every get call yields a new presenter.
 */
package app.account.factory;

import app.core.LocationProvider;

import dagger.internal.Factory;

import app.cart4.LoginManager;
import app.cart4.StoreRepository3;

import javax.inject.Provider;

public final class AccountFactory implements Factory<StoresPresenterImpl> {
  private final Provider<LoginManager> accountProvider;

  private final Provider<StoreRepository3> tokenProvider;

  private final Provider<LocationProvider> configProvider;

  public AccountFactory(Provider<LoginManager> accountProvider,
      Provider<StoreRepository3> tokenProvider, Provider<LocationProvider> configProvider) {
    this.accountProvider = accountProvider;
    this.tokenProvider = tokenProvider;
    this.configProvider = configProvider;
  }

  @Override
  public StoresPresenterImpl get() {
    // Arguments go in constructor order: LoginManager, StoreRepository3, then LocationProvider.
    return newInstance(accountProvider.get(), tokenProvider.get(), configProvider.get());
  }

  public static AccountFactory create(Provider<LoginManager> accountProvider,
      Provider<StoreRepository3> tokenProvider, Provider<LocationProvider> configProvider) {
    return new AccountFactory(accountProvider, tokenProvider, configProvider);
  }

  /**
   * Skips the providers, so a caller that already holds the three dependencies can construct the
   * presenter directly.
   */
  public static StoresPresenterImpl newInstance(LoginManager account, StoreRepository3 token,
      LocationProvider config) {
    return new StoresPresenterImpl(account, token, config);
  }
}
