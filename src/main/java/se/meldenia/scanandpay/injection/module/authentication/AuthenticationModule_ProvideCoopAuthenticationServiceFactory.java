/*
 * Turns a Retrofit instance into a CoopAuthenticationService by delegating to
 * AuthenticationModule.provideCoopAuthenticationService. The Retrofit provider is resolved once
 * per get() call. The static helper lets callers that already hold a Retrofit skip the provider. A
 * null from the module becomes a NullPointerException in checkNotNullFromProvides instead of
 * reaching consumers.
 */
package se.meldenia.scanandpay.injection.module.authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import se.meldenia.scanandpay.remote.authentication.CoopAuthenticationService;

import javax.inject.Provider;

public final class AuthenticationModule_ProvideCoopAuthenticationServiceFactory
        implements Factory<CoopAuthenticationService> {

    private final AuthenticationModule module;

    private final Provider<Retrofit> retrofitProvider;

    public AuthenticationModule_ProvideCoopAuthenticationServiceFactory(
            AuthenticationModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CoopAuthenticationService get() {
        // The provider is queried on every call, so any reuse of the Retrofit comes from that
        // provider, not from this class.
        return provideCoopAuthenticationService(module, retrofitProvider.get());
    }

    public static AuthenticationModule_ProvideCoopAuthenticationServiceFactory create(
            AuthenticationModule module, Provider<Retrofit> retrofitProvider) {
        return new AuthenticationModule_ProvideCoopAuthenticationServiceFactory(
                module, retrofitProvider);
    }

    public static CoopAuthenticationService provideCoopAuthenticationService(
            AuthenticationModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideCoopAuthenticationService(retrofit));
    }
}
