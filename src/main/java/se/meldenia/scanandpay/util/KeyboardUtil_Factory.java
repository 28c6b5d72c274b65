/*
 * Supplies KeyboardUtil objects to Dagger. Each get wraps the InputMethodManager from the stored
 * provider in a new KeyboardUtil.
 */
package se.meldenia.scanandpay.util;

import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyboardUtil_Factory implements Factory<KeyboardUtil> {
  private final Provider<InputMethodManager> inputMethodManagerProvider;

  public KeyboardUtil_Factory(Provider<InputMethodManager> inputMethodManagerProvider) {
    this.inputMethodManagerProvider = inputMethodManagerProvider;
  }

  @Override
  public KeyboardUtil get() {
    // The InputMethodManager is fetched again on every call. Whether it is shared depends on its
    // binding, not on this factory.
    return newInstance(inputMethodManagerProvider.get());
  }

  public static KeyboardUtil_Factory create(
      Provider<InputMethodManager> inputMethodManagerProvider) {
    return new KeyboardUtil_Factory(inputMethodManagerProvider);
  }

  public static KeyboardUtil newInstance(InputMethodManager inputMethodManager) {
    return new KeyboardUtil(inputMethodManager);
  }
}
