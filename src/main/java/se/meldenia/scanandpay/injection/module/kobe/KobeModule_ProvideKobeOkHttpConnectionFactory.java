/*
 * Builds the OkHttpClient for the Kobe side of the graph from a PreferenceUtil, a Cache, an
 * AuthenticationHelper and a UserAgentInterceptor, passing them to
 * KobeModule.provideKobeOkHttpConnection. The constructor or create stores the module and the four
 * providers. get resolves the providers, and the static method runs the module method and rejects
 * a null result. No client is kept here, so each get call runs the module method again.
 */
package se.meldenia.scanandpay.injection.module.kobe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper;
import se.meldenia.scanandpay.remote.components.UserAgentInterceptor;
import se.meldenia.scanandpay.util.PreferenceUtil;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which extends javax.inject.Provider, so this object can be handed
 * to anything that expects a Provider of OkHttpClient.
 */
public final class KobeModule_ProvideKobeOkHttpConnectionFactory
    implements Factory<OkHttpClient> {
  private final KobeModule module;

  /**
   * The providers are stored unresolved, so constructing the factory builds none of its
   * dependencies; they are fetched only when get runs.
   */
  private final Provider<PreferenceUtil> preferenceUtilProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<AuthenticationHelper> authenticationHelperProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  public KobeModule_ProvideKobeOkHttpConnectionFactory(
      KobeModule module,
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
    // The dependencies are fetched in parameter order, starting with the PreferenceUtil, so a
    // provider that throws stops the later ones from being asked.
    return provideKobeOkHttpConnection(
        module,
        preferenceUtilProvider.get(),
        cacheProvider.get(),
        authenticationHelperProvider.get(),
        userAgentInterceptorProvider.get());
  }

  /**
   * Static alternative to the constructor with the same argument order; it adds no checks of its
   * own.
   */
  public static KobeModule_ProvideKobeOkHttpConnectionFactory create(
      KobeModule module,
      Provider<PreferenceUtil> preferenceUtilProvider,
      Provider<Cache> cacheProvider,
      Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    return new KobeModule_ProvideKobeOkHttpConnectionFactory(
        module,
        preferenceUtilProvider,
        cacheProvider,
        authenticationHelperProvider,
        userAgentInterceptorProvider);
  }

  /**
   * Lets a caller that already holds resolved values skip the providers; checkNotNull throws
   * NullPointerException rather than let a null client into the graph.
   */
  public static OkHttpClient provideKobeOkHttpConnection(
      KobeModule instance,
      PreferenceUtil preferenceUtil,
      Cache cache,
      AuthenticationHelper authenticationHelper,
      UserAgentInterceptor userAgentInterceptor) {
    return Preconditions.checkNotNull(
        instance.provideKobeOkHttpConnection(
            preferenceUtil, cache, authenticationHelper, userAgentInterceptor));
  }
}
