/*
 * Dagger factory that builds a ReclamationRepository from a ReclamationApiService. get() resolves
 * the service from its provider on each call and delegates to newInstance, the same constructor
 * path callers use when they already hold a service.
 */
package app.cart4;

import dagger.internal.Factory;
import javax.inject.Provider;
import reclamation.ReclamationApiService;

public final class ReclamationRepositoryFactory implements Factory<ReclamationRepository> {
  private final Provider<ReclamationApiService> provider;

  public ReclamationRepositoryFactory(Provider<ReclamationApiService> provider) {
    this.provider = provider;
  }

  public static ReclamationRepositoryFactory create(Provider<ReclamationApiService> provider) {
    return new ReclamationRepositoryFactory(provider);
  }

  public static ReclamationRepository newInstance(ReclamationApiService provider) {
    return new ReclamationRepository(provider);
  }

  @Override
  public ReclamationRepository get() {
    return newInstance(provider.get());
  }
}
