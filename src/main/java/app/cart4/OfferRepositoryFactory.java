/*
 * Builds this package's OfferRepository for Dagger from four inputs:
 * se.ixvalor.network.offers.OfferRepository, a DkeLedgerAccountRepository, a
 * DkeCategoryConfigurationApiService and a LoginManager. get() resolves each provider once per
 * call and forwards the instances by position to newInstance, which calls the constructor. No
 * instance is cached and no dependency is deferred.
 */
package app.cart4;

import dagger.internal.Factory;
import categoryconfiguration.DkeCategoryConfigurationApiService;
import javax.inject.Provider;
import se.ixvalor.network.dke.DkeLedgerAccountRepository;

public final class OfferRepositoryFactory implements Factory<OfferRepository> {
  /**
   * Fully qualified because OfferRepository alone names the type this factory returns; the two are
   * different classes.
   */
  private final Provider<se.ixvalor.network.offers.OfferRepository> offersProvider;

  private final Provider<DkeLedgerAccountRepository> dkeProvider;

  private final Provider<DkeCategoryConfigurationApiService> categoryConfigurationProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public OfferRepositoryFactory(Provider<se.ixvalor.network.offers.OfferRepository> offersProvider,
      Provider<DkeLedgerAccountRepository> dkeProvider,
      Provider<DkeCategoryConfigurationApiService> categoryConfigurationProvider,
      Provider<LoginManager> loginManagerProvider) {
    this.offersProvider = offersProvider;
    this.dkeProvider = dkeProvider;
    this.categoryConfigurationProvider = categoryConfigurationProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  public static OfferRepositoryFactory create(Provider<se.ixvalor.network.offers.OfferRepository> offersProvider,
      Provider<DkeLedgerAccountRepository> dkeProvider,
      Provider<DkeCategoryConfigurationApiService> categoryConfigurationProvider,
      Provider<LoginManager> loginManagerProvider) {
    return new OfferRepositoryFactory(offersProvider, dkeProvider, categoryConfigurationProvider, loginManagerProvider);
  }

  public static OfferRepository newInstance(se.ixvalor.network.offers.OfferRepository offersProvider,
      DkeLedgerAccountRepository dkeProvider,
      DkeCategoryConfigurationApiService categoryConfigurationApiService, LoginManager loginManager) {
    return new OfferRepository(offersProvider, dkeProvider, categoryConfigurationApiService, loginManager);
  }

  @Override
  public OfferRepository get() {
    // Makes four eager provider calls in argument order. If one throws, the remaining calls are
    // skipped and the exception reaches the caller of get().
    return newInstance(offersProvider.get(), dkeProvider.get(), categoryConfigurationProvider.get(), loginManagerProvider.get());
  }
}
