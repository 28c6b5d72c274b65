/*
 * Dagger factory for LocationProvider, built from two inputs: get() takes a Context and a
 * ContextHolder from their providers, in that order, and passes both with the module to the static
 * provideLocationProvider. Each provider is asked once per get(), and the module method is called
 * anew every time.
 */
package app.di;

import android.content.Context;
import app.core.ContextHolder;
import app.core.LocationProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the {@link AppModule#provideLocationProvider} binding.
 */
public final class AppModule_ProvideLocationProviderFactory implements Factory<LocationProvider> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<ContextHolder> contextHolderProvider;

  public AppModule_ProvideLocationProviderFactory(AppModule module, Provider<Context> contextProvider, Provider<ContextHolder> contextHolderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.contextHolderProvider = contextHolderProvider;
  }

  @Override
  public LocationProvider get() {
    return provideLocationProvider(module, contextProvider.get(), contextHolderProvider.get());
  }

  public static AppModule_ProvideLocationProviderFactory create(AppModule module, Provider<Context> contextProvider, Provider<ContextHolder> contextHolderProvider) {
    return new AppModule_ProvideLocationProviderFactory(module, contextProvider, contextHolderProvider);
  }

  /**
   * Arguments go to the module in the same order, Context then ContextHolder; a null result
   * becomes a NullPointerException.
   */
  public static LocationProvider provideLocationProvider(AppModule instance, Context context, ContextHolder contextHolder) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationProvider(context, contextHolder));
  }
}
