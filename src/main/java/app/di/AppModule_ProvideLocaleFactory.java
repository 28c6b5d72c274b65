/*
 * Dagger factory for a java.util.Locale taken from the module: every get() calls provideLocale on
 * the module again, so nothing is cached here, and a null result raises NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Locale;
import javax.inject.Provider;

/**
 * Provides the {@link AppModule#provideLocale} binding.
 */
public final class AppModule_ProvideLocaleFactory implements Factory<Locale> {
  private final AppModule module;


  public AppModule_ProvideLocaleFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Locale get() {
    return provideLocale(module);
  }

  public static AppModule_ProvideLocaleFactory create(AppModule module) {
    return new AppModule_ProvideLocaleFactory(module);
  }

  public static Locale provideLocale(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocale());
  }
}
