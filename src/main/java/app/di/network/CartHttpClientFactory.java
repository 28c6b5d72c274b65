package app.di.network;

import okhttp3.OkHttpClient;

import app.auth.AuthInterceptor;
import cj.e_2;
import cj.h_2;
import tl.a_2;

/**
 * Factory for the client from NetworkModule.createNetworkOnlyClient, built from a builder and one
 * AuthInterceptor.
 */
public final class CartHttpClientFactory implements e_2<OkHttpClient> {
    private final a_2<OkHttpClient.Builder> builderProvider;
    private final a_2<AuthInterceptor> authProvider;

    public CartHttpClientFactory(a_2<OkHttpClient.Builder> builderProvider, a_2<AuthInterceptor> authProvider) {
        this.builderProvider = builderProvider;
        this.authProvider = authProvider;
    }

    public static CartHttpClientFactory create(a_2<OkHttpClient.Builder> builderProvider, a_2<AuthInterceptor> authProvider) {
        return new CartHttpClientFactory(builderProvider, authProvider);
    }

    public static OkHttpClient provideCartHttpClient(OkHttpClient.Builder builder, AuthInterceptor authInterceptor) {
        // Configuration beyond the passed builder and interceptor is decided inside NetworkModule,
        // not here.
        return h_2.e(NetworkModule.createNetworkOnlyClient(builder, authInterceptor));
    }

    @Override
    public OkHttpClient get() {
        // Providers are queried per get(), so this factory itself does not make the client a
        // singleton.
        return provideCartHttpClient(builderProvider.get(), authProvider.get());
    }
}
