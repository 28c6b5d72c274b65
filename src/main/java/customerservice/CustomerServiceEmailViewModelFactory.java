/*
 * Dagger factory that builds the customer-service email view model from three providers: remote
 * config, the account repository and the analytics tracker. get() resolves each provider once per
 * call and hands the values to newInstance, and create() builds the factory itself. Nothing is
 * cached, so every get() yields a new view model.
 */
package customerservice;

import app.cart4.AccountRepository2;
import app.cart4.RemoteConfigRepository2;
import app.screen.FirebaseTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.coop.feature.profilenavigation.customerserviceemail.CustomerServiceEmailViewModel;

/**
 * Dagger factory for CustomerServiceEmailViewModel; the providers come in its constructor's order.
 */
public final class CustomerServiceEmailViewModelFactory implements Factory<CustomerServiceEmailViewModel> {
  private final Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;
  private final Provider<AccountRepository2> identityServerRepositoryProvider;
  private final Provider<FirebaseTracker> firebaseAnalyticsProvider;

  public CustomerServiceEmailViewModelFactory(Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider,
      Provider<AccountRepository2> identityServerRepositoryProvider, Provider<FirebaseTracker> firebaseAnalyticsProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.identityServerRepositoryProvider = identityServerRepositoryProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  public static CustomerServiceEmailViewModelFactory create(Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider,
      Provider<AccountRepository2> identityServerRepositoryProvider, Provider<FirebaseTracker> firebaseAnalyticsProvider) {
    return new CustomerServiceEmailViewModelFactory(remoteConfigRepositoryProvider, identityServerRepositoryProvider,
        firebaseAnalyticsProvider);
  }

  /**
   * Takes values that are already resolved, so code holding the dependencies directly can build
   * the view model without providers.
   */
  public static CustomerServiceEmailViewModel newInstance(RemoteConfigRepository2 remoteConfigRepository,
      AccountRepository2 identityServerRepository, FirebaseTracker firebaseAnalytics) {
    return new CustomerServiceEmailViewModel(remoteConfigRepository, identityServerRepository, firebaseAnalytics);
  }

  @Override
  public CustomerServiceEmailViewModel get() {
    // Resolves the three providers in the constructor's order on every call; whether the
    // dependencies are shared between view models depends on each provider's binding.
    return newInstance(remoteConfigRepositoryProvider.get(), identityServerRepositoryProvider.get(),
        firebaseAnalyticsProvider.get());
  }
}
