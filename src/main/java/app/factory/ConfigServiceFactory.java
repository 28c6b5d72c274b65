/*
 * Dagger factory for GetUserProfileUseCase, whose only dependency is an AccountRepository2. get()
 * resolves the provider and delegates to newInstance(), and create() is the static entry point
 * used for wiring.
 */
package app.factory;

import app.cart4.AccountRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unscoped factory: each get() yields a fresh GetUserProfileUseCase wrapping the provided
 * AccountRepository2.
 */
public final class ConfigServiceFactory implements Factory<GetUserProfileUseCase> {
  private final Provider<AccountRepository2> configProvider;

  public ConfigServiceFactory(Provider<AccountRepository2> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public GetUserProfileUseCase get() {
    return newInstance(configProvider.get());
  }

  public static ConfigServiceFactory create(Provider<AccountRepository2> configProvider) {
    return new ConfigServiceFactory(configProvider);
  }

  /**
   * Usable without a provider when the repository is already at hand.
   */
  public static GetUserProfileUseCase newInstance(AccountRepository2 config) {
    return new GetUserProfileUseCase(config);
  }
}
