/*
 * Dagger factory that builds a new GetCompensationVouchersUseCase from an OccCartRepository and a
 * LoginManager. get() resolves both providers on every call and keeps nothing, create() wraps the
 * providers, and newInstance() is the direct constructor path that get() also uses.
 */
package app.factory;

import app.cart4.LoginManager;
import app.cart4.OccCartRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthServiceFactory implements Factory<GetCompensationVouchersUseCase> {
  private final Provider<OccCartRepository> serviceProvider;

  private final Provider<LoginManager> configProvider;

  public AuthServiceFactory(Provider<OccCartRepository> serviceProvider,
      Provider<LoginManager> configProvider) {
    this.serviceProvider = serviceProvider;
    this.configProvider = configProvider;
  }

  @Override
  public GetCompensationVouchersUseCase get() {
    // The repository is resolved before the manager, matching the constructor's argument order.
    return newInstance(serviceProvider.get(), configProvider.get());
  }

  public static AuthServiceFactory create(Provider<OccCartRepository> serviceProvider,
      Provider<LoginManager> configProvider) {
    return new AuthServiceFactory(serviceProvider, configProvider);
  }

  public static GetCompensationVouchersUseCase newInstance(OccCartRepository service, LoginManager config) {
    return new GetCompensationVouchersUseCase(service, config);
  }
}
