/*
 * Builds SettingsViewModel for Dagger. The constructor keeps one Provider per dependency. get
 * pulls a value from each provider and passes them, in constructor order, to newInstance. create
 * is the static way to make the factory, and newInstance builds the view model directly from
 * values that are already at hand.
 */
package settings;

import app.cart4.ConsentManagerRepository;
import app.cart4.DynamicYieldEvents;
import app.cart4.LocationManager2;
import app.cart4.RemoteConfigRepository2;
import app.screen.FirebaseTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
  /**
   * The providers are held rather than their values, so the providers are asked again on each call
   * to get.
   */
  private final Provider<ConsentManagerRepository> consentManagerRepositoryProvider;
  private final Provider<FirebaseTracker> firebaseTrackerProvider;
  private final Provider<DynamicYieldEvents> dynamicYieldEventsProvider;
  private final Provider<LocationManager2> locationManagerProvider;
  private final Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;

  public SettingsViewModelFactory(Provider<ConsentManagerRepository> consentManagerRepositoryProvider, Provider<FirebaseTracker> firebaseTrackerProvider, Provider<DynamicYieldEvents> dynamicYieldEventsProvider, Provider<LocationManager2> locationManagerProvider, Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider) {
    this.consentManagerRepositoryProvider = consentManagerRepositoryProvider;
    this.firebaseTrackerProvider = firebaseTrackerProvider;
    this.dynamicYieldEventsProvider = dynamicYieldEventsProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    return newInstance(consentManagerRepositoryProvider.get(), firebaseTrackerProvider.get(), dynamicYieldEventsProvider.get(), locationManagerProvider.get(), remoteConfigRepositoryProvider.get());
  }

  /**
   * Only passes the providers on; nothing is resolved until get is called.
   */
  public static SettingsViewModelFactory create(Provider<ConsentManagerRepository> consentManagerRepositoryProvider, Provider<FirebaseTracker> firebaseTrackerProvider, Provider<DynamicYieldEvents> dynamicYieldEventsProvider, Provider<LocationManager2> locationManagerProvider, Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider) {
    return new SettingsViewModelFactory(consentManagerRepositoryProvider, firebaseTrackerProvider, dynamicYieldEventsProvider, locationManagerProvider, remoteConfigRepositoryProvider);
  }

  /**
   * The arguments go to SettingsViewModel's constructor in the same order as they are declared.
   */
  public static SettingsViewModel newInstance(ConsentManagerRepository consentManagerRepository, FirebaseTracker firebaseTracker, DynamicYieldEvents dynamicYieldEvents, LocationManager2 locationManager, RemoteConfigRepository2 remoteConfigRepository) {
    return new SettingsViewModel(consentManagerRepository, firebaseTracker, dynamicYieldEvents, locationManager, remoteConfigRepository);
  }
}
