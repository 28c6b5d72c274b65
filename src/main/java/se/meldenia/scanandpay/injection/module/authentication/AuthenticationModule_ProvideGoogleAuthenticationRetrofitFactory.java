/*
 * Supplies the Retrofit instance for Google authentication by handing a Moshi and an OkHttpClient
 * to AuthenticationModule. It takes no Env; the module method receives only the Moshi and the
 * client. Providers are read lazily inside get(). The static helper applies Dagger's null check to
 * the module's result before returning it.
 */
package se.meldenia.scanandpay.injection.module.authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class AuthenticationModule_ProvideGoogleAuthenticationRetrofitFactory
        implements Factory<Retrofit> {

    private final AuthenticationModule module;

    private final Provider<Moshi> moshiProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    public AuthenticationModule_ProvideGoogleAuthenticationRetrofitFactory(
            AuthenticationModule module,
            Provider<Moshi> moshiProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.moshiProvider = moshiProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Retrofit get() {
        // Moshi is resolved before the OkHttpClient because Java evaluates arguments left to
        // right; neither is kept between calls.
        return provideGoogleAuthenticationRetrofit(
                module, moshiProvider.get(), okHttpClientProvider.get());
    }

    public static AuthenticationModule_ProvideGoogleAuthenticationRetrofitFactory create(
            AuthenticationModule module,
            Provider<Moshi> moshiProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        return new AuthenticationModule_ProvideGoogleAuthenticationRetrofitFactory(
                module, moshiProvider, okHttpClientProvider);
    }

    /**
     * Being static, this helper lets callers that hold ready instances build the Retrofit without
     * any providers.
     */
    public static Retrofit provideGoogleAuthenticationRetrofit(
            AuthenticationModule instance, Moshi moshi, OkHttpClient okHttpClient) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideGoogleAuthenticationRetrofit(moshi, okHttpClient));
    }
}
