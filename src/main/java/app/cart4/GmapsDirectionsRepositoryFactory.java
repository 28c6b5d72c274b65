/*
 * Dagger factory that builds a GmapsDirectionsRepository from a GmapsService. get() obtains the
 * service from its provider on each call and passes it to newInstance, so every call returns a
 * separate repository instance.
 */
package app.cart4;

import dagger.internal.Factory;
import directions.GmapsService;
import javax.inject.Provider;

public final class GmapsDirectionsRepositoryFactory implements Factory<GmapsDirectionsRepository> {
  private final Provider<GmapsService> provider;

  public GmapsDirectionsRepositoryFactory(Provider<GmapsService> provider) {
    this.provider = provider;
  }

  public static GmapsDirectionsRepositoryFactory create(Provider<GmapsService> provider) {
    return new GmapsDirectionsRepositoryFactory(provider);
  }

  public static GmapsDirectionsRepository newInstance(GmapsService provider) {
    return new GmapsDirectionsRepository(provider);
  }

  @Override
  public GmapsDirectionsRepository get() {
    return newInstance(provider.get());
  }
}
