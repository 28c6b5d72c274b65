/*
 * Builds Analytics objects for Dagger. The injector makes one factory through create; each get
 * call takes a FirebaseAnalytics and a SecurityHelper from their providers and passes them on to
 * newInstance, which calls the Analytics constructor.
 */
package se.meldenia.scanandpay.util;

import dagger.internal.Factory;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class Analytics_Factory implements Factory<Analytics> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<SecurityHelper> securityHelperProvider;

  public Analytics_Factory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<SecurityHelper> securityHelperProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.securityHelperProvider = securityHelperProvider;
  }

  @Override
  public Analytics get() {
    // Both providers are asked again on each call, so every get returns a new Analytics. The
    // binding scope of each dependency decides whether it is shared.
    return newInstance(firebaseAnalyticsProvider.get(), securityHelperProvider.get());
  }

  public static Analytics_Factory create(Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<SecurityHelper> securityHelperProvider) {
    return new Analytics_Factory(firebaseAnalyticsProvider, securityHelperProvider);
  }

  public static Analytics newInstance(FirebaseAnalytics firebaseAnalytics,
      SecurityHelper securityHelper) {
    return new Analytics(firebaseAnalytics, securityHelper);
  }
}
