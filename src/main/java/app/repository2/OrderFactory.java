/*
 * Creates a GetPointsCountUseCase on each get() from whatever RalveVioRepository the provider
 * returns then. The static newInstance skips the provider and wraps a given repository. Any
 * sharing of instances depends on the caller caching them.
 */
package app.repository2;

import dagger.internal.Factory;
import se.ixvalor.coop.repositories.RalveVioRepository;
import javax.inject.Provider;

public final class OrderFactory implements Factory<GetPointsCountUseCase> {
  private final Provider<RalveVioRepository> repositoryProvider;

  public OrderFactory(Provider<RalveVioRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static OrderFactory create(Provider<RalveVioRepository> repositoryProvider) {
    return new OrderFactory(repositoryProvider);
  }

  public static GetPointsCountUseCase newInstance(RalveVioRepository repositoryProvider) {
    return new GetPointsCountUseCase(repositoryProvider);
  }

  @Override
  public GetPointsCountUseCase get() {
    return newInstance(repositoryProvider.get());
  }
}
