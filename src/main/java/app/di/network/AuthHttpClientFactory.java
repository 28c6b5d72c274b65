package app.di.network;

import okhttp3.OkHttpClient;

import app.auth.AuthInterceptor;
import cj.e_2;
import cj.h_2;
import tl.a_2;

/**
 * Factory for the client from NetworkModule.createNetworkClient, which receives the builder
 * together with an AuthInterceptor.
 */
public final class AuthHttpClientFactory implements e_2<OkHttpClient> {
    private final a_2<OkHttpClient.Builder> builderProvider;
    private final a_2<AuthInterceptor> authProvider;

    public AuthHttpClientFactory(a_2<OkHttpClient.Builder> builderProvider, a_2<AuthInterceptor> authProvider) {
        this.builderProvider = builderProvider;
        this.authProvider = authProvider;
    }

    public static AuthHttpClientFactory create(a_2<OkHttpClient.Builder> builderProvider, a_2<AuthInterceptor> authProvider) {
        return new AuthHttpClientFactory(builderProvider, authProvider);
    }

    public static OkHttpClient provideAuthHttpClient(OkHttpClient.Builder builder, AuthInterceptor authInterceptor) {
        // The builder and interceptor are handed over as given; any configuration happens inside
        // NetworkModule.
        return h_2.e(NetworkModule.createNetworkClient(builder, authInterceptor));
    }

    @Override
    public OkHttpClient get() {
        // Both providers are read on each get(), so a new client is built per call unless those
        // providers or the caller cache it.
        return provideAuthHttpClient(builderProvider.get(), authProvider.get());
    }
}
