/*
 * Dagger factory for AppVersionInfo: get() takes a fresh Context from contextProvider on every
 * call and hands it, with the held module, to the static provideAppVersionInfo; no result is kept
 * between calls.
 */
package app.di;

import android.content.Context;
import app.core.AppVersionInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the {@link AppModule#provideAppVersionInfo} binding.
 */
public final class AppModule_ProvideAppVersionInfoFactory implements Factory<AppVersionInfo> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppVersionInfoFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppVersionInfo get() {
    return provideAppVersionInfo(module, contextProvider.get());
  }

  public static AppModule_ProvideAppVersionInfoFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideAppVersionInfoFactory(module, contextProvider);
  }

  /**
   * Static, so a caller holding the module and a Context can get the value without a factory
   * instance; a null from the module becomes a NullPointerException.
   */
  public static AppVersionInfo provideAppVersionInfo(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppVersionInfo(context));
  }
}
