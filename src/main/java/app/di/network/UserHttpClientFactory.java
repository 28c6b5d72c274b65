package app.di.network;

import okhttp3.OkHttpClient;

import app.auth.AuthInterceptor;
import cj.e_2;
import cj.h_2;
import tl.a_2;

/**
 * Factory for the client from NetworkModule.createOfferClient, built from a builder and one
 * AuthInterceptor.
 */
public final class UserHttpClientFactory implements e_2<OkHttpClient> {
    private final a_2<OkHttpClient.Builder> builderProvider;
    private final a_2<AuthInterceptor> authProvider;

    public UserHttpClientFactory(a_2<OkHttpClient.Builder> builderProvider, a_2<AuthInterceptor> authProvider) {
        this.builderProvider = builderProvider;
        this.authProvider = authProvider;
    }

    public static UserHttpClientFactory create(a_2<OkHttpClient.Builder> builderProvider, a_2<AuthInterceptor> authProvider) {
        return new UserHttpClientFactory(builderProvider, authProvider);
    }

    public static OkHttpClient provideUserHttpClient(OkHttpClient.Builder builder, AuthInterceptor authInterceptor) {
        // Module method name and factory name differ; the client produced is whatever
        // createOfferClient returns.
        return h_2.e(NetworkModule.createOfferClient(builder, authInterceptor));
    }

    @Override
    public OkHttpClient get() {
        // Providers are read per call; this factory keeps no client between calls.
        return provideUserHttpClient(builderProvider.get(), authProvider.get());
    }
}
