package app.core;

import app.screen.FirebaseTracker;
import dagger.MembersInjector;

public final class FragmentMembersInjector implements MembersInjector<BaseFragment> {
  /**
   * Assigns the field directly; whatever was set before is replaced.
   */
  public static void injectEventLogger(BaseFragment instance, FirebaseTracker app) {
    instance.firebaseTracker = app;
  }
}
