/*
 * Supplies an InputMethodManager for handling the soft keyboard, obtained through a Context. get()
 * resolves the Context provider and forwards it to the module's providesInputMethodManager. A null
 * result from the module raises a NullPointerException.
 */
package se.meldenia.scanandpay.injection.module;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanAndPayModule_ProvidesInputMethodManagerFactory implements Factory<InputMethodManager> {
  private final ScanAndPayModule module;

  /**
   * The Context is resolved only when an InputMethodManager is requested, not when the factory is
   * built.
   */
  private final Provider<Context> contextProvider;

  public ScanAndPayModule_ProvidesInputMethodManagerFactory(ScanAndPayModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InputMethodManager get() {
    // Each call re-queries the provider and the module. The factory keeps no InputMethodManager
    // between calls.
    return providesInputMethodManager(module, contextProvider.get());
  }

  public static ScanAndPayModule_ProvidesInputMethodManagerFactory create(ScanAndPayModule module,
      Provider<Context> contextProvider) {
    return new ScanAndPayModule_ProvidesInputMethodManagerFactory(module, contextProvider);
  }

  public static InputMethodManager providesInputMethodManager(ScanAndPayModule instance,
      Context context) {
    // checkNotNullFromProvides stops a null InputMethodManager from reaching injected code.
    return Preconditions.checkNotNullFromProvides(instance.providesInputMethodManager(context));
  }
}
