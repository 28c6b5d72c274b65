package app.di.network;

import okhttp3.OkHttpClient;

import app.auth.AuthInterceptor;
import cj.e_2;
import cj.h_2;
import tl.a_2;

/**
 * Factory for the client from NetworkModule.createIdentityClient, which takes a builder and two
 * AuthInterceptor instances.
 */
public final class SearchHttpClientFactory implements e_2<OkHttpClient> {
    private final a_2<OkHttpClient.Builder> builderProvider;
    private final a_2<AuthInterceptor> authProvider;
    /**
     * Same type as authProvider; only position tells them apart, so swapping them compiles but
     * changes the wiring.
     */
    private final a_2<AuthInterceptor> searchProvider;

    public SearchHttpClientFactory(a_2<OkHttpClient.Builder> builderProvider, a_2<AuthInterceptor> authProvider, a_2<AuthInterceptor> searchProvider) {
        this.builderProvider = builderProvider;
        this.authProvider = authProvider;
        this.searchProvider = searchProvider;
    }

    public static SearchHttpClientFactory create(a_2<OkHttpClient.Builder> builderProvider, a_2<AuthInterceptor> authProvider, a_2<AuthInterceptor> searchProvider) {
        return new SearchHttpClientFactory(builderProvider, authProvider, searchProvider);
    }

    public static OkHttpClient provideSearchHttpClient(OkHttpClient.Builder builder, AuthInterceptor authInterceptor, AuthInterceptor authInterceptor2) {
        // Interceptors are passed in the order received; their roles are defined inside
        // createIdentityClient.
        return h_2.e(NetworkModule.createIdentityClient(builder, authInterceptor, authInterceptor2));
    }

    @Override
    public OkHttpClient get() {
        // authProvider feeds the second argument and searchProvider the third, matching the
        // constructor order.
        return provideSearchHttpClient(builderProvider.get(), authProvider.get(), searchProvider.get());
    }
}
