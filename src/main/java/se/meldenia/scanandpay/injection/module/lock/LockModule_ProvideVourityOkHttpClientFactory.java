/*
 * Builds the OkHttpClient for the Vourity service under LockModule by resolving a Cache and a
 * UserAgentInterceptor and passing them to provideVourityOkHttpClient. Unlike the Kobe and Offer
 * client factories, it asks for no PreferenceUtil or AuthenticationHelper, so the module method
 * receives only these two inputs. get resolves both providers on each call, and the static method
 * throws NullPointerException if the module returns null.
 */
package se.meldenia.scanandpay.injection.module.lock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import se.meldenia.scanandpay.remote.components.UserAgentInterceptor;

import javax.inject.Provider;

public final class LockModule_ProvideVourityOkHttpClientFactory
    implements Factory<OkHttpClient> {
  private final LockModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  public LockModule_ProvideVourityOkHttpClientFactory(
      LockModule module,
      Provider<Cache> cacheProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both values are taken from their providers now, not at construction, with the Cache resolved
    // before the interceptor.
    return provideVourityOkHttpClient(
        module, cacheProvider.get(), userAgentInterceptorProvider.get());
  }

  public static LockModule_ProvideVourityOkHttpClientFactory create(
      LockModule module,
      Provider<Cache> cacheProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    return new LockModule_ProvideVourityOkHttpClientFactory(
        module, cacheProvider, userAgentInterceptorProvider);
  }

  public static OkHttpClient provideVourityOkHttpClient(
      LockModule instance, Cache cache, UserAgentInterceptor userAgentInterceptor) {
    return Preconditions.checkNotNull(
        instance.provideVourityOkHttpClient(cache, userAgentInterceptor));
  }
}
