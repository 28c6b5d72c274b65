/*
 * Assigns the given FirebaseTracker to the firebaseTracker field of a BaseActivity.
 */
package app.core;

import app.screen.FirebaseTracker;

public final class ActivityMembersInjector {
  public static void injectEventLogger(BaseActivity instance, FirebaseTracker app) {
    instance.firebaseTracker = app;
  }
}
