/*
 * Dagger factory for an OkHttp Interceptor that needs only the AppModule: get() delegates to the
 * static provideInterceptor, which calls the module method each time and throws
 * NullPointerException on a null result; the factory itself keeps no interceptor.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;

/**
 * Provides the {@link AppModule#provideInterceptor} binding.
 */
public final class AppModule_ProvideInterceptorFactory implements Factory<Interceptor> {
  private final AppModule module;


  public AppModule_ProvideInterceptorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideInterceptor(module);
  }

  public static AppModule_ProvideInterceptorFactory create(AppModule module) {
    return new AppModule_ProvideInterceptorFactory(module);
  }

  public static Interceptor provideInterceptor(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideInterceptor());
  }
}
