/*
 * Supplies the OkHttpClient from RemoteModule.providesSpockOkHttpClient, built from a Cache and a
 * UserAgentInterceptor, the same inputs the article client takes. get() pulls both from their
 * providers and passes them through the static provide method, which rejects a null result.
 */
package se.meldenia.scanandpay.injection.module.remote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import se.meldenia.scanandpay.remote.components.UserAgentInterceptor;

import javax.inject.Provider;

public final class RemoteModule_ProvidesSpockOkHttpClientFactory implements Factory<OkHttpClient> {
  private final RemoteModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  public RemoteModule_ProvidesSpockOkHttpClientFactory(RemoteModule module,
      Provider<Cache> cacheProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
  }

  public static RemoteModule_ProvidesSpockOkHttpClientFactory create(RemoteModule module,
      Provider<Cache> cacheProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    return new RemoteModule_ProvidesSpockOkHttpClientFactory(module, cacheProvider, userAgentInterceptorProvider);
  }

  public static OkHttpClient providesSpockOkHttpClient(RemoteModule module, Cache cache,
      UserAgentInterceptor userAgentInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(module.providesSpockOkHttpClient(cache, userAgentInterceptor));
  }

  @Override
  public OkHttpClient get() {
    // The cache provider is asked first, then the interceptor provider; no result is kept between
    // calls.
    return providesSpockOkHttpClient(module, cacheProvider.get(), userAgentInterceptorProvider.get());
  }
}
