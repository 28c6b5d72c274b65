/*
 * Supplies the OkHttpClient built by RemoteModule.providesDigitalReceiptOkHttpClient. Besides the
 * Cache and UserAgentInterceptor that the article and Spock clients take, this one also takes a
 * PreferenceUtil and an AuthenticationHelper. create stores the four providers. get() resolves
 * them in the order the module method lists its parameters, then passes them through the static
 * provide method with its null check.
 */
package se.meldenia.scanandpay.injection.module.remote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper;
import se.meldenia.scanandpay.remote.components.UserAgentInterceptor;
import se.meldenia.scanandpay.util.PreferenceUtil;

import javax.inject.Provider;

public final class RemoteModule_ProvidesDigitalReceiptOkHttpClientFactory implements Factory<OkHttpClient> {
  private final RemoteModule module;

  private final Provider<PreferenceUtil> preferenceUtilProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<AuthenticationHelper> authenticationHelperProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  public RemoteModule_ProvidesDigitalReceiptOkHttpClientFactory(RemoteModule module,
      Provider<PreferenceUtil> preferenceUtilProvider, Provider<Cache> cacheProvider,
      Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    this.module = module;
    this.preferenceUtilProvider = preferenceUtilProvider;
    this.cacheProvider = cacheProvider;
    this.authenticationHelperProvider = authenticationHelperProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
  }

  public static RemoteModule_ProvidesDigitalReceiptOkHttpClientFactory create(RemoteModule module,
      Provider<PreferenceUtil> preferenceUtilProvider, Provider<Cache> cacheProvider,
      Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    // create only forwards to the constructor, so callers can build the factory without naming the
    // constructor directly.
    return new RemoteModule_ProvidesDigitalReceiptOkHttpClientFactory(module, preferenceUtilProvider, cacheProvider, authenticationHelperProvider, userAgentInterceptorProvider);
  }

  public static OkHttpClient providesDigitalReceiptOkHttpClient(RemoteModule module,
      PreferenceUtil preferenceUtil, Cache cache, AuthenticationHelper authenticationHelper,
      UserAgentInterceptor userAgentInterceptor) {
    // If the module returns null, a NullPointerException is thrown here instead of a client being
    // injected.
    return Preconditions.checkNotNullFromProvides(module.providesDigitalReceiptOkHttpClient(preferenceUtil, cache, authenticationHelper, userAgentInterceptor));
  }

  @Override
  public OkHttpClient get() {
    // The four providers are asked in order: preferences, cache, authentication helper, then user
    // agent interceptor. The factory stores none of the results, so the module method runs again
    // on each call.
    return providesDigitalReceiptOkHttpClient(module, preferenceUtilProvider.get(), cacheProvider.get(),
        authenticationHelperProvider.get(), userAgentInterceptorProvider.get());
  }
}
