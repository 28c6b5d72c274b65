/*
 * Dagger factory for VibratorHelper: get() fetches a Context from contextProvider and passes it
 * with the module to the static provideVibratorHelper, which calls the module method and rejects a
 * null result with NullPointerException. No helper is cached, so each get() obtains one through
 * the module again.
 */
package app.di;

import android.content.Context;
import app.core.VibratorHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the {@link AppModule#provideVibratorHelper} binding.
 */
public final class AppModule_ProvideVibratorHelperFactory implements Factory<VibratorHelper> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideVibratorHelperFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public VibratorHelper get() {
    return provideVibratorHelper(module, contextProvider.get());
  }

  public static AppModule_ProvideVibratorHelperFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideVibratorHelperFactory(module, contextProvider);
  }

  public static VibratorHelper provideVibratorHelper(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideVibratorHelper(context));
  }
}
