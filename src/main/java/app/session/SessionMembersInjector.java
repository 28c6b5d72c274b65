/*
 * Writes a FirebaseTracker into TimeSlotAlertFragment's coopFirebaseAnalytics field. injectMembers
 * takes a tracker from the held provider on each call, and the static injectDependency does the
 * assignment; SessionComponentFactory also calls it directly.
 */
package app.session;

import app.screen.FirebaseTracker;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SessionMembersInjector implements MembersInjector<TimeSlotAlertFragment> {
  private final Provider<FirebaseTracker> analyticsProvider;

  public SessionMembersInjector(Provider<FirebaseTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(TimeSlotAlertFragment instance) {
    injectDependency(instance, analyticsProvider.get());
  }

  public static void injectDependency(TimeSlotAlertFragment instance,
      FirebaseTracker analytics) {
    instance.coopFirebaseAnalytics = analytics;
  }
}
