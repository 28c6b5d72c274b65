/*
 * A Dagger factory that builds a RalveVioRepository from eight dependencies. The providers are
 * stored, and get() pulls one value from each and passes them to newInstance, which calls the
 * repository constructor with them in the same order. Nothing is cached, so each get() builds a
 * new repository. create() only wraps the constructor, so callers can obtain the factory without
 * new.
 */
package domain;

import app.cart4.LocationManager2;
import app.cart4.LoginManager;
import app.cart4.RemoteConfigRepository2;
import dagger.internal.Factory;
import javax.inject.Provider;
import mobileapi.MobileApiService;
import se.ixvalor.coop.repositories.BankIdRepository;
import se.ixvalor.coop.repositories.RalveVioRepository;
import se.ixvalor.network.loyalty.LoyaltyApiService;
import se.ixvalor.network.search.PersonalizationSearch;
import usersummary.UserSummaryService;

public final class PointShopRepositoryFactory implements Factory<RalveVioRepository> {
  /**
   * The factory holds providers rather than values, so each get() asks every provider again.
   * Whether those calls return shared instances depends on how each provider is scoped.
   */
  private final Provider<MobileApiService> mobileApiServiceProvider;
  private final Provider<LoyaltyApiService> loyaltyApiServiceProvider;
  private final Provider<PersonalizationSearch> personalizationSearchProvider;
  private final Provider<LoginManager> loginManagerProvider;
  private final Provider<LocationManager2> locationManagerProvider;
  private final Provider<BankIdRepository> bankIdRepositoryProvider;
  private final Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;
  private final Provider<UserSummaryService> userSummaryServiceProvider;

  /**
   * The constructor only stores the providers and calls none of them, so no dependency is resolved
   * until get() runs.
   */
  public PointShopRepositoryFactory(Provider<MobileApiService> mobileApiServiceProvider, Provider<LoyaltyApiService> loyaltyApiServiceProvider, Provider<PersonalizationSearch> personalizationSearchProvider, Provider<LoginManager> loginManagerProvider, Provider<LocationManager2> locationManagerProvider, Provider<BankIdRepository> bankIdRepositoryProvider, Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider, Provider<UserSummaryService> userSummaryServiceProvider) {
    this.mobileApiServiceProvider = mobileApiServiceProvider;
    this.loyaltyApiServiceProvider = loyaltyApiServiceProvider;
    this.personalizationSearchProvider = personalizationSearchProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.bankIdRepositoryProvider = bankIdRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.userSummaryServiceProvider = userSummaryServiceProvider;
  }

  @Override
  public RalveVioRepository get() {
    // Each call resolves all eight providers once and builds a fresh repository. The argument
    // order must match newInstance. All eight parameter types differ, so a swapped argument would
    // fail to compile rather than wire the wrong object.
    return newInstance(mobileApiServiceProvider.get(), loyaltyApiServiceProvider.get(), personalizationSearchProvider.get(), loginManagerProvider.get(), locationManagerProvider.get(), bankIdRepositoryProvider.get(), remoteConfigRepositoryProvider.get(), userSummaryServiceProvider.get());
  }

  public static PointShopRepositoryFactory create(Provider<MobileApiService> mobileApiServiceProvider, Provider<LoyaltyApiService> loyaltyApiServiceProvider, Provider<PersonalizationSearch> personalizationSearchProvider, Provider<LoginManager> loginManagerProvider, Provider<LocationManager2> locationManagerProvider, Provider<BankIdRepository> bankIdRepositoryProvider, Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider, Provider<UserSummaryService> userSummaryServiceProvider) {
    return new PointShopRepositoryFactory(mobileApiServiceProvider, loyaltyApiServiceProvider, personalizationSearchProvider, loginManagerProvider, locationManagerProvider, bankIdRepositoryProvider, remoteConfigRepositoryProvider, userSummaryServiceProvider);
  }

  /**
   * Builds the repository from dependencies the caller already holds, with no providers involved.
   * The constructor receives them in exactly this order.
   */
  public static RalveVioRepository newInstance(MobileApiService mobileApiService, LoyaltyApiService loyaltyApiService, PersonalizationSearch personalizationSearch, LoginManager loginManager, LocationManager2 locationManager, BankIdRepository bankIdRepository, RemoteConfigRepository2 remoteConfigRepository, UserSummaryService userSummaryService) {
    return new RalveVioRepository(mobileApiService, loyaltyApiService, personalizationSearch, loginManager, locationManager, bankIdRepository, remoteConfigRepository, userSummaryService);
  }
}
