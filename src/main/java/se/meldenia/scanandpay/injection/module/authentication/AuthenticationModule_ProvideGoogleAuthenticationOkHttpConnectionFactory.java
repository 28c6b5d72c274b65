/*
 * Supplies the OkHttpClient used for Google authentication, built by AuthenticationModule from an
 * Env and a UserAgentInterceptor. Unlike the Coop connection it takes no Moshi; the module method
 * receives only these two values. Both providers are resolved inside get(), in argument order. The
 * static helper then forwards them and throws NullPointerException if the module returns null.
 */
package se.meldenia.scanandpay.injection.module.authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import se.meldenia.scanandpay.module.Env;
import se.meldenia.scanandpay.remote.components.UserAgentInterceptor;

import javax.inject.Provider;

public final class AuthenticationModule_ProvideGoogleAuthenticationOkHttpConnectionFactory
        implements Factory<OkHttpClient> {

    private final AuthenticationModule module;

    /**
     * For Google, Env is supplied when the HTTP client is built, whereas the Coop chain passes Env
     * to its Retrofit factory instead.
     */
    private final Provider<Env> envProvider;

    private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

    public AuthenticationModule_ProvideGoogleAuthenticationOkHttpConnectionFactory(
            AuthenticationModule module,
            Provider<Env> envProvider,
            Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
        this.module = module;
        this.envProvider = envProvider;
        this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideGoogleAuthenticationOkHttpConnection(
                module, envProvider.get(), userAgentInterceptorProvider.get());
    }

    public static AuthenticationModule_ProvideGoogleAuthenticationOkHttpConnectionFactory create(
            AuthenticationModule module,
            Provider<Env> envProvider,
            Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
        return new AuthenticationModule_ProvideGoogleAuthenticationOkHttpConnectionFactory(
                module, envProvider, userAgentInterceptorProvider);
    }

    public static OkHttpClient provideGoogleAuthenticationOkHttpConnection(
            AuthenticationModule instance, Env env, UserAgentInterceptor userAgentInterceptor) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideGoogleAuthenticationOkHttpConnection(env, userAgentInterceptor));
    }
}
