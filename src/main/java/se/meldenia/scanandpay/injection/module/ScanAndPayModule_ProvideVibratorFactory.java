/*
 * Supplies an Android Vibrator obtained through a Context. get() resolves the Context provider and
 * passes it to the module's provideVibrator. A null Vibrator from the module fails with a
 * NullPointerException instead of being injected.
 */
package se.meldenia.scanandpay.injection.module;

import android.content.Context;
import android.os.Vibrator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanAndPayModule_ProvideVibratorFactory implements Factory<Vibrator> {
  private final ScanAndPayModule module;

  /**
   * The Context is read through this provider only when a Vibrator is requested.
   */
  private final Provider<Context> contextProvider;

  public ScanAndPayModule_ProvideVibratorFactory(ScanAndPayModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Vibrator get() {
    // There is no caching, so every call asks the provider and the module again.
    return provideVibrator(module, contextProvider.get());
  }

  public static ScanAndPayModule_ProvideVibratorFactory create(ScanAndPayModule module,
      Provider<Context> contextProvider) {
    return new ScanAndPayModule_ProvideVibratorFactory(module, contextProvider);
  }

  public static Vibrator provideVibrator(ScanAndPayModule instance, Context context) {
    // The check guarantees that get() only returns a non-null Vibrator.
    return Preconditions.checkNotNullFromProvides(instance.provideVibrator(context));
  }
}
