/*
 * Supplies the Retrofit instance for Coop authentication by passing a Moshi, an OkHttpClient and
 * an Env to AuthenticationModule. Providers are stored unresolved and only queried inside get(),
 * so building this factory constructs none of its dependencies. The result is checked for null
 * before it is returned. Nothing is cached here, so each get() yields whatever the module returns
 * for that call.
 */
package se.meldenia.scanandpay.injection.module.authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import se.meldenia.scanandpay.module.Env;

import javax.inject.Provider;

public final class AuthenticationModule_ProvideCoopAuthenticationRetrofitFactory
        implements Factory<Retrofit> {

    private final AuthenticationModule module;

    private final Provider<Moshi> moshiProvider;

    /**
     * The type alone does not pick out the Coop connection; which OkHttpClient arrives here
     * depends on the provider handed to create().
     */
    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<Env> envProvider;

    public AuthenticationModule_ProvideCoopAuthenticationRetrofitFactory(
            AuthenticationModule module,
            Provider<Moshi> moshiProvider,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<Env> envProvider) {
        this.module = module;
        this.moshiProvider = moshiProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.envProvider = envProvider;
    }

    @Override
    public Retrofit get() {
        return provideCoopAuthenticationRetrofit(
                module, moshiProvider.get(), okHttpClientProvider.get(), envProvider.get());
    }

    public static AuthenticationModule_ProvideCoopAuthenticationRetrofitFactory create(
            AuthenticationModule module,
            Provider<Moshi> moshiProvider,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<Env> envProvider) {
        return new AuthenticationModule_ProvideCoopAuthenticationRetrofitFactory(
                module, moshiProvider, okHttpClientProvider, envProvider);
    }

    public static Retrofit provideCoopAuthenticationRetrofit(
            AuthenticationModule instance, Moshi moshi, OkHttpClient okHttpClient, Env env) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideCoopAuthenticationRetrofit(moshi, okHttpClient, env));
    }
}
