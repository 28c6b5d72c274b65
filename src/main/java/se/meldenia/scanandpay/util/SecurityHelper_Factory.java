/*
 * Builds SecurityHelper objects for Dagger. It holds only a Context provider and resolves it on
 * each get.
 */
package se.meldenia.scanandpay.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecurityHelper_Factory implements Factory<SecurityHelper> {
  private final Provider<Context> contextProvider;

  public SecurityHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SecurityHelper get() {
    // Each call gives a new SecurityHelper built on the current Context.
    return newInstance(contextProvider.get());
  }

  public static SecurityHelper_Factory create(Provider<Context> contextProvider) {
    return new SecurityHelper_Factory(contextProvider);
  }

  public static SecurityHelper newInstance(Context context) {
    return new SecurityHelper(context);
  }
}
