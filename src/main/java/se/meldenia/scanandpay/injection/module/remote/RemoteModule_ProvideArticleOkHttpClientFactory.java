/*
 * Supplies the OkHttpClient built by RemoteModule.provideArticleOkHttpClient to the dependency
 * graph, passing it an HTTP Cache and a UserAgentInterceptor taken from their providers. The
 * static create method builds the factory. The static provide method makes the module call and
 * checks the result for null. get() joins the two by resolving the providers and handing their
 * values to the provide method.
 */
package se.meldenia.scanandpay.injection.module.remote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import se.meldenia.scanandpay.remote.components.UserAgentInterceptor;

import javax.inject.Provider;

public final class RemoteModule_ProvideArticleOkHttpClientFactory implements Factory<OkHttpClient> {
  private final RemoteModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  public RemoteModule_ProvideArticleOkHttpClientFactory(RemoteModule module,
      Provider<Cache> cacheProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
  }

  public static RemoteModule_ProvideArticleOkHttpClientFactory create(RemoteModule module,
      Provider<Cache> cacheProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    return new RemoteModule_ProvideArticleOkHttpClientFactory(module, cacheProvider, userAgentInterceptorProvider);
  }

  public static OkHttpClient provideArticleOkHttpClient(RemoteModule module, Cache cache,
      UserAgentInterceptor userAgentInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null client fails here instead of at its first use.
    return Preconditions.checkNotNullFromProvides(module.provideArticleOkHttpClient(cache, userAgentInterceptor));
  }

  @Override
  public OkHttpClient get() {
    // The factory keeps no instance, so each get() asks both providers again and calls the module
    // method again.
    return provideArticleOkHttpClient(module, cacheProvider.get(), userAgentInterceptorProvider.get());
  }
}
