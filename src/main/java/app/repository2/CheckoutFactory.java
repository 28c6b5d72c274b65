package app.repository2;

import app.cart4.RemoteConfigRepository2;
import dagger.internal.Factory;
import se.ixvalor.coop.repositories.RalveVioRepository;
import javax.inject.Provider;

/**
 * Produces GetNearestExpiringPointsUseCase from the point shop repository plus the remote config
 * repository. Both providers are read on every get(), so a new use case is built each call.
 */
public final class CheckoutFactory implements Factory<GetNearestExpiringPointsUseCase> {
  private final Provider<RalveVioRepository> repositoryProvider;

  private final Provider<RemoteConfigRepository2> clientProvider;

  public CheckoutFactory(Provider<RalveVioRepository> repositoryProvider,
      Provider<RemoteConfigRepository2> clientProvider) {
    this.repositoryProvider = repositoryProvider;
    this.clientProvider = clientProvider;
  }

  public static CheckoutFactory create(Provider<RalveVioRepository> repositoryProvider,
      Provider<RemoteConfigRepository2> clientProvider) {
    return new CheckoutFactory(repositoryProvider, clientProvider);
  }

  /**
   * Argument order matters: repository first, remote config second, matching the use case
   * constructor.
   */
  public static GetNearestExpiringPointsUseCase newInstance(RalveVioRepository repositoryProvider,
      RemoteConfigRepository2 clientProvider) {
    return new GetNearestExpiringPointsUseCase(repositoryProvider, clientProvider);
  }

  @Override
  public GetNearestExpiringPointsUseCase get() {
    return newInstance(repositoryProvider.get(), clientProvider.get());
  }
}
