package app.session;

import app.screen.FirebaseTracker;
import dagger.MembersInjector;

/**
 * Assigns the analytics field directly; the field must be non-private and package-visible.
 */
public final class SessionMembersInjector implements MembersInjector<CartItemData> {
  public static void injectDependency(CartItemData instance,
      FirebaseTracker analytics) {
    instance.analytics = analytics;
  }
}
