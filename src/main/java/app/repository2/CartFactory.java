/*
 * Makes a new GetPointsUseCase on every get(), passing the RalveVioRepository obtained from the
 * provider at that call. newInstance does the same from a repository already in hand. No result is
 * cached here.
 */
package app.repository2;

import dagger.internal.Factory;
import se.ixvalor.coop.repositories.RalveVioRepository;
import javax.inject.Provider;

public final class CartFactory implements Factory<GetPointsUseCase> {
  private final Provider<RalveVioRepository> repositoryProvider;

  public CartFactory(Provider<RalveVioRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static CartFactory create(Provider<RalveVioRepository> repositoryProvider) {
    return new CartFactory(repositoryProvider);
  }

  public static GetPointsUseCase newInstance(RalveVioRepository repositoryProvider) {
    return new GetPointsUseCase(repositoryProvider);
  }

  @Override
  public GetPointsUseCase get() {
    return newInstance(repositoryProvider.get());
  }
}
