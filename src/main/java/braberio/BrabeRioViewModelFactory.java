/*
 * Builds BrabeRioViewModel objects for Dagger from a RalveVioRepository provider and a
 * RemoteConfigRepository2 provider. get() resolves both and passes them to newInstance, which
 * calls the view model constructor, so each call creates a new view model.
 */
package braberio;

import app.cart4.RemoteConfigRepository2;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.coop.repositories.RalveVioRepository;

/**
 * Dagger factory for BrabeRioViewModel, combining the point shop repository with remote
 * config.
 */
public final class BrabeRioViewModelFactory implements Factory<BrabeRioViewModel> {
  private final Provider<RalveVioRepository> repositoryProvider;

  private final Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;

  public BrabeRioViewModelFactory(Provider<RalveVioRepository> repositoryProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  public static BrabeRioViewModelFactory create(
      Provider<RalveVioRepository> repositoryProvider, Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider) {
    return new BrabeRioViewModelFactory(repositoryProvider, remoteConfigRepositoryProvider);
  }

  /**
   * Direct construction path. The argument order follows the BrabeRioViewModel constructor.
   */
  public static BrabeRioViewModel newInstance(RalveVioRepository repository, RemoteConfigRepository2 remoteConfigRepository) {
    return new BrabeRioViewModel(repository, remoteConfigRepository);
  }

  @Override
  public BrabeRioViewModel get() {
    // Both providers are asked again on every call; whether view models share a repository depends
    // on the providers given to create.
    return newInstance(repositoryProvider.get(), remoteConfigRepositoryProvider.get());
  }
}
