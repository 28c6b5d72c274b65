/*
 * Supplies an OkHttpClient to Dagger by asking AuthenticationModule to build the Coop
 * authentication connection from a Moshi and a UserAgentInterceptor. Dependencies arrive as
 * Providers and are resolved only when get() runs. They are then passed to the static helper,
 * which calls the module method and rejects a null result. The class holds no built client, so
 * every get() call asks the module again.
 */
package se.meldenia.scanandpay.injection.module.authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import se.meldenia.scanandpay.remote.components.UserAgentInterceptor;

import javax.inject.Provider;

public final class AuthenticationModule_ProvideCoopAuthenticationOkHttpConnectionFactory
        implements Factory<OkHttpClient> {

  private final AuthenticationModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  public AuthenticationModule_ProvideCoopAuthenticationOkHttpConnectionFactory(
      AuthenticationModule module,
      Provider<Moshi> moshiProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the Moshi provider is resolved before the
    // interceptor provider on each call.
    return provideCoopAuthenticationOkHttpConnection(
        module, moshiProvider.get(), userAgentInterceptorProvider.get());
  }

  public static AuthenticationModule_ProvideCoopAuthenticationOkHttpConnectionFactory create(
      AuthenticationModule module,
      Provider<Moshi> moshiProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    return new AuthenticationModule_ProvideCoopAuthenticationOkHttpConnectionFactory(
        module, moshiProvider, userAgentInterceptorProvider);
  }

  public static OkHttpClient provideCoopAuthenticationOkHttpConnection(
      AuthenticationModule instance, Moshi moshi, UserAgentInterceptor userAgentInterceptor) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, and
    // otherwise returns the same client.
    return Preconditions.checkNotNullFromProvides(
        instance.provideCoopAuthenticationOkHttpConnection(moshi, userAgentInterceptor));
  }
}
