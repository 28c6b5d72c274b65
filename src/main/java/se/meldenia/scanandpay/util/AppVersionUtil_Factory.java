/*
 * Supplies AppVersionUtil objects to Dagger. The factory keeps a Context provider and a
 * PreferenceUtil provider, resolves both on every get, and hands them to the AppVersionUtil
 * constructor through newInstance.
 */
package se.meldenia.scanandpay.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppVersionUtil_Factory implements Factory<AppVersionUtil> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceUtil> preferenceUtilProvider;

  public AppVersionUtil_Factory(Provider<Context> contextProvider,
      Provider<PreferenceUtil> preferenceUtilProvider) {
    this.contextProvider = contextProvider;
    this.preferenceUtilProvider = preferenceUtilProvider;
  }

  @Override
  public AppVersionUtil get() {
    // Arguments go in constructor order, Context first and then PreferenceUtil. Each call yields a
    // new AppVersionUtil.
    return newInstance(contextProvider.get(), preferenceUtilProvider.get());
  }

  public static AppVersionUtil_Factory create(Provider<Context> contextProvider,
      Provider<PreferenceUtil> preferenceUtilProvider) {
    return new AppVersionUtil_Factory(contextProvider, preferenceUtilProvider);
  }

  public static AppVersionUtil newInstance(Context context, PreferenceUtil preferenceUtil) {
    return new AppVersionUtil(context, preferenceUtil);
  }
}
