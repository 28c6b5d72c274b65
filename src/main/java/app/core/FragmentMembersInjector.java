/*
 * Assigns the given FirebaseTracker to the firebaseTracker field of a BaseFragment.
 */
package app.core;

import app.screen.FirebaseTracker;

public final class FragmentMembersInjector {
  public static void injectEventLogger(BaseFragment instance, FirebaseTracker app) {
    instance.firebaseTracker = app;
  }
}
