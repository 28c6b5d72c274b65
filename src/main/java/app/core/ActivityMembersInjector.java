package app.core;

import app.screen.FirebaseTracker;
import dagger.MembersInjector;

public final class ActivityMembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Assigns the field directly; whatever was set before is replaced.
   */
  public static void injectEventLogger(BaseActivity instance, FirebaseTracker app) {
    instance.firebaseTracker = app;
  }
}
