/*
 * Supplies a SharedPreferences instance for injection. get() resolves a Context from its provider
 * and passes it to the module's provideSharedPreferences. The result is checked so that a null
 * never reaches injected code.
 */
package se.meldenia.scanandpay.injection.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanAndPayModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final ScanAndPayModule module;

  /**
   * The Context is not obtained at construction time, only when preferences are requested through
   * get().
   */
  private final Provider<Context> contextProvider;

  public ScanAndPayModule_ProvideSharedPreferencesFactory(ScanAndPayModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Both the provider and the module method run again on every call, because this class stores
    // no preferences object.
    return provideSharedPreferences(module, contextProvider.get());
  }

  public static ScanAndPayModule_ProvideSharedPreferencesFactory create(ScanAndPayModule module,
      Provider<Context> contextProvider) {
    return new ScanAndPayModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(ScanAndPayModule instance,
      Context context) {
    // checkNotNullFromProvides converts a null result from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(context));
  }
}
