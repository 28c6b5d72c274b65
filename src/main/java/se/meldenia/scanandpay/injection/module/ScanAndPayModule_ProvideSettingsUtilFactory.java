/*
 * Provides a SettingsUtil built from a Context. Each get() resolves the Context provider and calls
 * the module's provideSettingsUtil. A null return is rejected by checkNotNullFromProvides.
 */
package se.meldenia.scanandpay.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.meldenia.scanandpay.util.SettingsUtil;

import javax.inject.Provider;

public final class ScanAndPayModule_ProvideSettingsUtilFactory implements Factory<SettingsUtil> {
  private final ScanAndPayModule module;

  /**
   * The Context provider is invoked lazily, once for every get() call.
   */
  private final Provider<Context> contextProvider;

  public ScanAndPayModule_ProvideSettingsUtilFactory(ScanAndPayModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsUtil get() {
    // No instance is stored, so repeated calls each go through the module method.
    return provideSettingsUtil(module, contextProvider.get());
  }

  public static ScanAndPayModule_ProvideSettingsUtilFactory create(ScanAndPayModule module,
      Provider<Context> contextProvider) {
    return new ScanAndPayModule_ProvideSettingsUtilFactory(module, contextProvider);
  }

  public static SettingsUtil provideSettingsUtil(ScanAndPayModule instance, Context context) {
    // A null from the module method surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsUtil(context));
  }
}
