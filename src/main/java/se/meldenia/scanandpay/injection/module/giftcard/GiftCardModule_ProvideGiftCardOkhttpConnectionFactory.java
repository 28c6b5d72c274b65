/*
 * Supplies an OkHttpClient by resolving a Cache and a UserAgentInterceptor and passing them to
 * GiftCardModule.provideGiftCardOkhttpConnection. Unlike the Extenda client supplier, it takes no
 * PreferenceUtil or AuthenticationHelper, so only the cache and the user-agent interceptor reach
 * the module method from here. get() delegates to the static method, which applies the null check.
 */
package se.meldenia.scanandpay.injection.module.giftcard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import se.meldenia.scanandpay.remote.components.UserAgentInterceptor;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GiftCardModule_ProvideGiftCardOkhttpConnectionFactory
    implements Factory<OkHttpClient> {
  private final GiftCardModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  public GiftCardModule_ProvideGiftCardOkhttpConnectionFactory(
      GiftCardModule module,
      Provider<Cache> cacheProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are asked on every call, cache first, and this class keeps no client between
    // calls.
    return provideGiftCardOkhttpConnection(
        module, cacheProvider.get(), userAgentInterceptorProvider.get());
  }

  public static GiftCardModule_ProvideGiftCardOkhttpConnectionFactory create(
      GiftCardModule module,
      Provider<Cache> cacheProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    return new GiftCardModule_ProvideGiftCardOkhttpConnectionFactory(
        module, cacheProvider, userAgentInterceptorProvider);
  }

  public static OkHttpClient provideGiftCardOkhttpConnection(
      GiftCardModule instance, Cache okhttpCache, UserAgentInterceptor userAgentInterceptor) {
    // A null client from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideGiftCardOkhttpConnection(okhttpCache, userAgentInterceptor));
  }
}
