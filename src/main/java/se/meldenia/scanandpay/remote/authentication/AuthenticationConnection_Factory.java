/*
 * Dagger factory that builds an AuthenticationConnection from the two authentication services and
 * Env, reading all three providers on each get call; create wraps the providers, and newInstance
 * takes the dependencies directly.
 */
package se.meldenia.scanandpay.remote.authentication;

import dagger.internal.Factory;

import se.meldenia.scanandpay.module.Env;

import javax.inject.Provider;

/**
 * Supplies AuthenticationConnection instances from the app's own and Google sign-in services and the
 * environment.
 */
public final class AuthenticationConnection_Factory implements Factory<AuthenticationConnection> {
  private final Provider<CoopAuthenticationService> coopAuthenticationServiceProvider;

  private final Provider<GoogleAuthenticationService> googleAuthenticationServiceProvider;

  private final Provider<Env> envProvider;

  public AuthenticationConnection_Factory(
      Provider<CoopAuthenticationService> coopAuthenticationServiceProvider,
      Provider<GoogleAuthenticationService> googleAuthenticationServiceProvider,
      Provider<Env> envProvider) {
    this.coopAuthenticationServiceProvider = coopAuthenticationServiceProvider;
    this.googleAuthenticationServiceProvider = googleAuthenticationServiceProvider;
    this.envProvider = envProvider;
  }

  @Override
  public AuthenticationConnection get() {
    // Providers are read in constructor order (the app's own service, then the Google one, then
    // Env), and a new connection is built each time.
    return newInstance(coopAuthenticationServiceProvider.get(), googleAuthenticationServiceProvider.get(), envProvider.get());
  }

  public static AuthenticationConnection_Factory create(
      Provider<CoopAuthenticationService> coopAuthenticationServiceProvider,
      Provider<GoogleAuthenticationService> googleAuthenticationServiceProvider,
      Provider<Env> envProvider) {
    // Only stores the providers; nothing is resolved until get is called.
    return new AuthenticationConnection_Factory(coopAuthenticationServiceProvider, googleAuthenticationServiceProvider, envProvider);
  }

  public static AuthenticationConnection newInstance(
      CoopAuthenticationService coopAuthenticationService,
      GoogleAuthenticationService googleAuthenticationService, Env env) {
    // Lets callers that already hold the dependencies build a connection without providers.
    return new AuthenticationConnection(coopAuthenticationService, googleAuthenticationService, env);
  }
}
