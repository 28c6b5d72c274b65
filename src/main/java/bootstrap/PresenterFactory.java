/*
 * Dagger factory that builds a BootstrapUseCase from seven providers: consent manager repository,
 * Firebase tracker, app preferences, product repository, remote config repository, login manager
 * and Dynamic Yield events. get takes one value from each provider in that order and passes them
 * to newInstance, which calls the constructor directly. Nothing is cached here, so each get call
 * makes a new use case unless the caller wraps this factory in a scoping provider.
 */
package bootstrap;

import dagger.internal.Factory;

import app.screen.FirebaseTracker;

import app.di.context.AppPreferences;

import app.cart4.DynamicYieldEvents;
import app.cart4.ConsentManagerRepository;
import app.cart4.LoginManager;
import app.cart4.ProductRepository;
import app.cart4.RemoteConfigRepository2;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<BootstrapUseCase> {
  /**
   * Supplies the ConsentManagerRepository that is passed first to the BootstrapUseCase
   * constructor.
   */
  private final Provider<ConsentManagerRepository> ordersProvider;

  private final Provider<FirebaseTracker> analyticsProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<DynamicYieldEvents> dynamicYieldEventsProvider;

  public PresenterFactory(Provider<ConsentManagerRepository> ordersProvider,
      Provider<FirebaseTracker> analyticsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<DynamicYieldEvents> dynamicYieldEventsProvider) {
    this.ordersProvider = ordersProvider;
    this.analyticsProvider = analyticsProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.dynamicYieldEventsProvider = dynamicYieldEventsProvider;
  }

  @Override
  public BootstrapUseCase get() {
    // The providers are resolved in constructor order on every call, so any provider that creates
    // new objects does so once for each use case built.
    return newInstance(ordersProvider.get(), analyticsProvider.get(), appPreferencesProvider.get(), productRepositoryProvider.get(), remoteConfigRepositoryProvider.get(), loginManagerProvider.get(), dynamicYieldEventsProvider.get());
  }

  /**
   * Equivalent to the constructor; it stores the providers and resolves none of them until get is
   * called.
   */
  public static PresenterFactory create(Provider<ConsentManagerRepository> ordersProvider,
      Provider<FirebaseTracker> analyticsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<DynamicYieldEvents> dynamicYieldEventsProvider) {
    return new PresenterFactory(ordersProvider, analyticsProvider, appPreferencesProvider, productRepositoryProvider, remoteConfigRepositoryProvider, loginManagerProvider, dynamicYieldEventsProvider);
  }

  /**
   * Lets callers that already hold the seven dependencies build a use case without providers; the
   * argument order must match the BootstrapUseCase constructor.
   */
  public static BootstrapUseCase newInstance(ConsentManagerRepository orders,
      FirebaseTracker analytics, AppPreferences appPreferences,
      ProductRepository productRepository, RemoteConfigRepository2 remoteConfigRepository,
      LoginManager loginManager, DynamicYieldEvents dynamicYieldEvents) {
    return new BootstrapUseCase(orders, analytics, appPreferences, productRepository, remoteConfigRepository, loginManager, dynamicYieldEvents);
  }
}
