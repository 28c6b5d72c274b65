/*
 * Dagger factory for a String binding that needs only the AppModule: each get() calls
 * provideDeviceId on the module anew, and a null result raises NullPointerException instead of
 * being injected.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the {@link AppModule#provideDeviceId} binding.
 */
public final class AppModule_ProvideDeviceIdFactory implements Factory<String> {
  private final AppModule module;


  public AppModule_ProvideDeviceIdFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideDeviceId(module);
  }

  public static AppModule_ProvideDeviceIdFactory create(AppModule module) {
    return new AppModule_ProvideDeviceIdFactory(module);
  }

  public static String provideDeviceId(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceId());
  }
}
