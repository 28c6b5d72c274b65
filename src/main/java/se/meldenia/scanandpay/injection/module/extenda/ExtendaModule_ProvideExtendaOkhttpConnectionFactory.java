/*
 * Supplies an OkHttpClient on demand by pulling a PreferenceUtil, a Cache, an AuthenticationHelper
 * and a UserAgentInterceptor from their providers and handing them to
 * ExtendaModule.provideExtendaOkhttpConnection. The constructor and create() only store the module
 * and the four providers, and nothing is resolved until get() runs. get() goes through the static
 * provideExtendaOkhttpConnection, so a caller that already holds the four values can skip the
 * providers and still get the same null check.
 */
package se.meldenia.scanandpay.injection.module.extenda;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper;
import se.meldenia.scanandpay.remote.components.UserAgentInterceptor;
import se.meldenia.scanandpay.util.PreferenceUtil;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExtendaModule_ProvideExtendaOkhttpConnectionFactory implements Factory<OkHttpClient> {
  // Module whose instance method builds the client; it must be set before get() is called, since
  // get() dereferences it.
  private final ExtendaModule module;

  private final Provider<PreferenceUtil> preferenceUtilProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<AuthenticationHelper> authenticationHelperProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  public ExtendaModule_ProvideExtendaOkhttpConnectionFactory(
      ExtendaModule module,
      Provider<PreferenceUtil> preferenceUtilProvider,
      Provider<Cache> cacheProvider,
      Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    this.module = module;
    this.preferenceUtilProvider = preferenceUtilProvider;
    this.cacheProvider = cacheProvider;
    this.authenticationHelperProvider = authenticationHelperProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each of the four providers is asked once per call, in parameter order, and no result is kept
    // in this class, so every call runs the module method again.
    return provideExtendaOkhttpConnection(
        module,
        preferenceUtilProvider.get(),
        cacheProvider.get(),
        authenticationHelperProvider.get(),
        userAgentInterceptorProvider.get());
  }

  public static ExtendaModule_ProvideExtendaOkhttpConnectionFactory create(
      ExtendaModule module,
      Provider<PreferenceUtil> preferenceUtilProvider,
      Provider<Cache> cacheProvider,
      Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    return new ExtendaModule_ProvideExtendaOkhttpConnectionFactory(
        module,
        preferenceUtilProvider,
        cacheProvider,
        authenticationHelperProvider,
        userAgentInterceptorProvider);
  }

  public static OkHttpClient provideExtendaOkhttpConnection(
      ExtendaModule instance,
      PreferenceUtil preferenceUtil,
      Cache okhttpCache,
      AuthenticationHelper authenticationHelper,
      UserAgentInterceptor userAgentInterceptor) {
    // Throws NullPointerException if the module method returns null, so callers never receive a
    // null client from here.
    return Preconditions.checkNotNull(
        instance.provideExtendaOkhttpConnection(
            preferenceUtil, okhttpCache, authenticationHelper, userAgentInterceptor));
  }
}
