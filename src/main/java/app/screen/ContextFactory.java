/*
 * Creates a new FirebaseTracker on every get(), using the Context its provider returns at that
 * moment; newInstance builds one from a Context directly, without a provider.
 */
package app.screen;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextFactory implements Factory<FirebaseTracker> {
  private final Provider<Context> contextProvider;

  public ContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextFactory of(Provider<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }

  public static FirebaseTracker newInstance(Context context) {
    return new FirebaseTracker(context);
  }

  @Override
  public FirebaseTracker get() {
    return newInstance(contextProvider.get());
  }
}
