/*
 * Dagger factory for the customer-service view model, which takes five dependencies: preferences,
 * the login manager, the order manager, remote config and the analytics tracker. The constructor
 * stores one provider per dependency. get() resolves all five on each call and passes them to
 * newInstance in that same order, so every call builds a new view model. newInstance can be used
 * on its own when the values are already at hand, and create() is a static shortcut for the
 * constructor.
 */
package customerservice;

import app.cart4.LoginManager;
import app.cart4.OrderManager;
import app.cart4.RemoteConfigRepository2;
import app.di.context.AppPreferences;
import app.screen.FirebaseTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.coop.feature.profilenavigation.customerservice.CustomerServiceViewModel;

/**
 * Dagger factory for CustomerServiceViewModel; the providers come in its constructor's order.
 */
public final class CustomerServiceViewModelFactory implements Factory<CustomerServiceViewModel> {
  private final Provider<AppPreferences> coopPreferencesProvider;
  private final Provider<LoginManager> userRepositoryProvider;
  private final Provider<OrderManager> orderRepositoryProvider;
  private final Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;
  private final Provider<FirebaseTracker> firebaseAnalyticsProvider;

  public CustomerServiceViewModelFactory(Provider<AppPreferences> coopPreferencesProvider,
      Provider<LoginManager> userRepositoryProvider, Provider<OrderManager> orderRepositoryProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider,
      Provider<FirebaseTracker> firebaseAnalyticsProvider) {
    this.coopPreferencesProvider = coopPreferencesProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  public static CustomerServiceViewModelFactory create(Provider<AppPreferences> coopPreferencesProvider,
      Provider<LoginManager> userRepositoryProvider, Provider<OrderManager> orderRepositoryProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider,
      Provider<FirebaseTracker> firebaseAnalyticsProvider) {
    return new CustomerServiceViewModelFactory(coopPreferencesProvider, userRepositoryProvider,
        orderRepositoryProvider, remoteConfigRepositoryProvider, firebaseAnalyticsProvider);
  }

  /**
   * Builds the view model straight from resolved values, with the arguments in the order its
   * constructor takes them; get() delegates here.
   */
  public static CustomerServiceViewModel newInstance(AppPreferences coopPreferences, LoginManager userRepository,
      OrderManager orderRepository, RemoteConfigRepository2 remoteConfigRepository,
      FirebaseTracker firebaseAnalytics) {
    return new CustomerServiceViewModel(coopPreferences, userRepository, orderRepository,
        remoteConfigRepository, firebaseAnalytics);
  }

  @Override
  public CustomerServiceViewModel get() {
    // Each provider is asked once per get(); whether it returns a shared or a new object depends
    // on how it is bound.
    return newInstance(coopPreferencesProvider.get(), userRepositoryProvider.get(), orderRepositoryProvider.get(),
        remoteConfigRepositoryProvider.get(), firebaseAnalyticsProvider.get());
  }
}
