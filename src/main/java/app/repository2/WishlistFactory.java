package app.repository2;

import dagger.internal.Factory;
import se.ixvalor.coop.repositories.RalveVioRepository;
import javax.inject.Provider;

/**
 * Produces RalveVioHolder, not a wishlist. No caching here: each get() builds a new holder around
 * the repository from the provider.
 */
public final class WishlistFactory implements Factory<RalveVioHolder> {
  private final Provider<RalveVioRepository> repositoryProvider;

  public WishlistFactory(Provider<RalveVioRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static WishlistFactory create(Provider<RalveVioRepository> repositoryProvider) {
    return new WishlistFactory(repositoryProvider);
  }

  public static RalveVioHolder newInstance(RalveVioRepository repositoryProvider) {
    return new RalveVioHolder(repositoryProvider);
  }

  @Override
  public RalveVioHolder get() {
    return newInstance(repositoryProvider.get());
  }
}
