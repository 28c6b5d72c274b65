/*
 * Turns a Retrofit instance into a GoogleAuthenticationService by calling
 * AuthenticationModule.provideGoogleAuthenticationService. Like the Coop service factory, it
 * depends only on the Retrofit provider, which it queries on each get(). The static helper makes
 * the call and throws NullPointerException when the module returns null, so consumers never
 * receive a null service.
 */
package se.meldenia.scanandpay.injection.module.authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import se.meldenia.scanandpay.remote.authentication.GoogleAuthenticationService;

import javax.inject.Provider;

public final class AuthenticationModule_ProvideGoogleAuthenticationServiceFactory
        implements Factory<GoogleAuthenticationService> {

    private final AuthenticationModule module;

    /**
     * The provider is held unresolved; resolving it in the constructor would force Retrofit to be
     * built as soon as this factory is created.
     */
    private final Provider<Retrofit> retrofitProvider;

    public AuthenticationModule_ProvideGoogleAuthenticationServiceFactory(
            AuthenticationModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public GoogleAuthenticationService get() {
        return provideGoogleAuthenticationService(module, retrofitProvider.get());
    }

    public static AuthenticationModule_ProvideGoogleAuthenticationServiceFactory create(
            AuthenticationModule module, Provider<Retrofit> retrofitProvider) {
        return new AuthenticationModule_ProvideGoogleAuthenticationServiceFactory(
                module, retrofitProvider);
    }

    public static GoogleAuthenticationService provideGoogleAuthenticationService(
            AuthenticationModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideGoogleAuthenticationService(retrofit));
    }
}
