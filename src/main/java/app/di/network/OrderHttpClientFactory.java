package app.di.network;

import okhttp3.OkHttpClient;

import app.auth.AuthInterceptor;
import cj.e_2;
import cj.h_2;
import tl.a_2;

/**
 * Factory for the client from NetworkModule.createClientWithInterceptor, built from a builder and
 * one AuthInterceptor.
 */
public final class OrderHttpClientFactory implements e_2<OkHttpClient> {
    private final a_2<OkHttpClient.Builder> builderProvider;
    private final a_2<AuthInterceptor> authProvider;

    public OrderHttpClientFactory(a_2<OkHttpClient.Builder> builderProvider, a_2<AuthInterceptor> authProvider) {
        this.builderProvider = builderProvider;
        this.authProvider = authProvider;
    }

    public static OrderHttpClientFactory create(a_2<OkHttpClient.Builder> builderProvider, a_2<AuthInterceptor> authProvider) {
        return new OrderHttpClientFactory(builderProvider, authProvider);
    }

    public static OkHttpClient provideOrderHttpClient(OkHttpClient.Builder builder, AuthInterceptor authInterceptor) {
        // Both inputs go straight to NetworkModule; the result is wrapped by h_2.e before being
        // returned.
        return h_2.e(NetworkModule.createClientWithInterceptor(builder, authInterceptor));
    }

    @Override
    public OkHttpClient get() {
        // A new client is requested on every call; scoping is left to the providers and the
        // caller.
        return provideOrderHttpClient(builderProvider.get(), authProvider.get());
    }
}
