/*
 * Supplies RalveVioModelImpl. get reads the repository provider once and passes the result to
 * newInstance, the only call of the model's constructor. of mirrors the constructor, and nothing
 * is cached, so each get yields a new model.
 */
package app.ralvevio;

import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.coop.repositories.RalveVioRepository;

/**
 * Builds a RalveVioModelImpl over the point shop repository.
 */
public final class RalveVioModelImplFactory implements Factory<RalveVioModelImpl> {
  private final Provider<RalveVioRepository> repositoryProvider;

  public RalveVioModelImplFactory(Provider<RalveVioRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static RalveVioModelImplFactory of(Provider<RalveVioRepository> repositoryProvider) {
    return new RalveVioModelImplFactory(repositoryProvider);
  }

  public static RalveVioModelImpl newInstance(RalveVioRepository repository) {
    return new RalveVioModelImpl(repository);
  }

  @Override
  public RalveVioModelImpl get() {
    return newInstance(repositoryProvider.get());
  }
}
