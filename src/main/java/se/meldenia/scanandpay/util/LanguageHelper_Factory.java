/*
 * Gives Dagger LanguageHelper objects, which need no dependencies. The create method returns one
 * shared factory held in a nested holder class, while get builds a new helper on each call.
 */
package se.meldenia.scanandpay.util;

import dagger.internal.Factory;

public final class LanguageHelper_Factory implements Factory<LanguageHelper> {
  @Override
  public LanguageHelper get() {
    return newInstance();
  }

  public static LanguageHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LanguageHelper newInstance() {
    return new LanguageHelper();
  }

  private static final class InstanceHolder {
    private static final LanguageHelper_Factory INSTANCE = new LanguageHelper_Factory();
  }
}
