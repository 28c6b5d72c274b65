/*
 * Dagger factory that builds an AnnouncementRepository from a DigitalService. get() resolves the
 * provider on each call and passes the result to newInstance, which can also be called with a
 * service the caller already has.
 */
package app.cart4;

import dagger.internal.Factory;
import digital.DigitalService;
import javax.inject.Provider;

public final class AnnouncementRepositoryFactory implements Factory<AnnouncementRepository> {
  private final Provider<DigitalService> provider;

  public AnnouncementRepositoryFactory(Provider<DigitalService> provider) {
    this.provider = provider;
  }

  public static AnnouncementRepositoryFactory create(Provider<DigitalService> provider) {
    return new AnnouncementRepositoryFactory(provider);
  }

  public static AnnouncementRepository newInstance(DigitalService digitalService) {
    return new AnnouncementRepository(digitalService);
  }

  @Override
  public AnnouncementRepository get() {
    return newInstance(provider.get());
  }
}
