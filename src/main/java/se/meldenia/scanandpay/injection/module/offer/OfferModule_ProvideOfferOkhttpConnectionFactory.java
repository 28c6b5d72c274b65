/*
 * Builds the OkHttpClient for the Offer side of the graph from a PreferenceUtil, a Cache, an
 * AuthenticationHelper and a UserAgentInterceptor, handing them to
 * OfferModule.provideOfferOkhttpConnection. The constructor or create only stores the module and
 * the providers. get resolves the providers, and the static method calls the module and refuses a
 * null client. No result is stored in this class, so every get call runs the module method again.
 */
package se.meldenia.scanandpay.injection.module.offer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper;
import se.meldenia.scanandpay.remote.components.UserAgentInterceptor;
import se.meldenia.scanandpay.util.PreferenceUtil;

import javax.inject.Provider;

/**
 * As a Dagger Factory it is also a javax.inject.Provider of OkHttpClient and can be passed
 * wherever such a provider is expected.
 */
public final class OfferModule_ProvideOfferOkhttpConnectionFactory
    implements Factory<OkHttpClient> {
  private final OfferModule module;

  /**
   * None of these providers is resolved at construction; each is read only inside get, so creating
   * the factory builds none of its dependencies.
   */
  private final Provider<PreferenceUtil> preferenceUtilProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<AuthenticationHelper> authenticationHelperProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  public OfferModule_ProvideOfferOkhttpConnectionFactory(
      OfferModule module,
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
    // The dependencies are resolved in parameter order, starting with the PreferenceUtil, so an
    // exception from one provider leaves the later ones unread.
    return provideOfferOkhttpConnection(
        module,
        preferenceUtilProvider.get(),
        cacheProvider.get(),
        authenticationHelperProvider.get(),
        userAgentInterceptorProvider.get());
  }

  /**
   * Static alternative to the constructor with identical argument order and no added checks.
   */
  public static OfferModule_ProvideOfferOkhttpConnectionFactory create(
      OfferModule module,
      Provider<PreferenceUtil> preferenceUtilProvider,
      Provider<Cache> cacheProvider,
      Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    return new OfferModule_ProvideOfferOkhttpConnectionFactory(
        module,
        preferenceUtilProvider,
        cacheProvider,
        authenticationHelperProvider,
        userAgentInterceptorProvider);
  }

  /**
   * Accepts already-resolved values and skips the providers; checkNotNull throws
   * NullPointerException instead of letting a null client into the graph.
   */
  public static OkHttpClient provideOfferOkhttpConnection(
      OfferModule instance,
      PreferenceUtil preferenceUtil,
      Cache cache,
      AuthenticationHelper authenticationHelper,
      UserAgentInterceptor userAgentInterceptor) {
    return Preconditions.checkNotNull(
        instance.provideOfferOkhttpConnection(
            preferenceUtil, cache, authenticationHelper, userAgentInterceptor));
  }
}
