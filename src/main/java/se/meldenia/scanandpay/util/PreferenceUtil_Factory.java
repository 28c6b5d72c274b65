/*
 * Supplies PreferenceUtil objects to Dagger by wrapping the SharedPreferences from the stored
 * provider. The create method stores that provider, and get resolves it on every call.
 */
package se.meldenia.scanandpay.util;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceUtil_Factory implements Factory<PreferenceUtil> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PreferenceUtil_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PreferenceUtil get() {
    // A new PreferenceUtil is made each time. The binding of SharedPreferences decides which
    // preferences file backs it.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static PreferenceUtil_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PreferenceUtil_Factory(sharedPreferencesProvider);
  }

  public static PreferenceUtil newInstance(SharedPreferences sharedPreferences) {
    return new PreferenceUtil(sharedPreferences);
  }
}
