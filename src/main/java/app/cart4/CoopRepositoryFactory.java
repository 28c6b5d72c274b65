/*
 * Supplies a repository to Dagger from eight providers, one per field. get() resolves all eight in
 * declaration order and passes them to newInstance, which calls the RalveVioRepository constructor
 * directly. The static create method and the public constructor are equivalent ways to build the
 * factory. Code that already holds the eight instances can call newInstance and skip the providers
 * entirely.
 */
package app.cart4;

import dagger.internal.Factory;
import javax.inject.Provider;
import mobileapi.MobileApiService;
import se.ixvalor.coop.repositories.BankIdRepository;
import se.ixvalor.coop.repositories.RalveVioRepository;
import se.ixvalor.network.loyalty.LoyaltyApiService;
import se.ixvalor.network.search.PersonalizationSearch;
import usersummary.UserSummaryService;

/**
 * The class is named CoopRepositoryFactory, but it implements Factory<RalveVioRepository> and
 * every get() returns a RalveVioRepository.
 */
public final class CoopRepositoryFactory implements Factory<RalveVioRepository> {
  private final Provider<MobileApiService> mobileApiServiceProvider;

  /**
   * Some field names follow shortened parameter names (loyaltyProvider, searchProvider,
   * bankIdProvider) rather than their type names, so search by type when tracing where a
   * dependency comes from.
   */
  private final Provider<LoyaltyApiService> loyaltyProvider;

  private final Provider<PersonalizationSearch> searchProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<LocationManager2> locationManagerProvider;

  private final Provider<BankIdRepository> bankIdProvider;

  private final Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;

  private final Provider<UserSummaryService> userSummaryServiceProvider;

  /**
   * Only stores the providers without calling them, so constructing the factory never triggers
   * creation of any dependency; that happens in get().
   */
  public CoopRepositoryFactory(Provider<MobileApiService> mobileApiServiceProvider,
      Provider<LoyaltyApiService> loyaltyProvider,
      Provider<PersonalizationSearch> searchProvider, Provider<LoginManager> loginManagerProvider,
      Provider<LocationManager2> locationManagerProvider, Provider<BankIdRepository> bankIdProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider,
      Provider<UserSummaryService> userSummaryServiceProvider) {
    this.mobileApiServiceProvider = mobileApiServiceProvider;
    this.loyaltyProvider = loyaltyProvider;
    this.searchProvider = searchProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.bankIdProvider = bankIdProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.userSummaryServiceProvider = userSummaryServiceProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same eight providers in the same order.
   */
  public static CoopRepositoryFactory create(Provider<MobileApiService> mobileApiServiceProvider,
      Provider<LoyaltyApiService> loyaltyProvider,
      Provider<PersonalizationSearch> searchProvider, Provider<LoginManager> loginManagerProvider,
      Provider<LocationManager2> locationManagerProvider, Provider<BankIdRepository> bankIdProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider,
      Provider<UserSummaryService> userSummaryServiceProvider) {
    return new CoopRepositoryFactory(mobileApiServiceProvider, loyaltyProvider, searchProvider, loginManagerProvider, locationManagerProvider, bankIdProvider, remoteConfigRepositoryProvider, userSummaryServiceProvider);
  }

  /**
   * Eight arguments, passed positionally: mobile API, loyalty, search, login, location, BankID,
   * remote config, user summary. Changing this order must match the RalveVioRepository
   * constructor.
   */
  public static RalveVioRepository newInstance(MobileApiService mobileApiService,
      LoyaltyApiService loyaltyProvider, PersonalizationSearch searchProvider,
      LoginManager loginManager, LocationManager2 locationManager, BankIdRepository bankIdProvider,
      RemoteConfigRepository2 remoteConfigRepository, UserSummaryService userSummaryService) {
    return new RalveVioRepository(mobileApiService, loyaltyProvider, searchProvider, loginManager, locationManager, bankIdProvider, remoteConfigRepository, userSummaryService);
  }

  @Override
  public RalveVioRepository get() {
    // Every call resolves all eight providers anew and builds a separate RalveVioRepository. If
    // any provider throws, the ones after it in the argument list are not called and no repository
    // is created.
    return newInstance(mobileApiServiceProvider.get(), loyaltyProvider.get(), searchProvider.get(), loginManagerProvider.get(), locationManagerProvider.get(), bankIdProvider.get(), remoteConfigRepositoryProvider.get(), userSummaryServiceProvider.get());
  }
}
