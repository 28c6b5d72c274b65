package app.di.network;

import okhttp3.OkHttpClient;

import app.auth.AuthInterceptor;
import cj.e_2;
import cj.h_2;
import tl.a_2;

/**
 * Factory for the client from NetworkModule.createMobileApiClient, which needs two AuthInterceptor
 * instances plus a builder.
 */
public final class StoreHttpClientFactory implements e_2<OkHttpClient> {
    private final a_2<OkHttpClient.Builder> builderProvider;
    private final a_2<AuthInterceptor> authProvider;
    /**
     * Same type as authProvider; the two are told apart only by position, so swapping them
     * compiles but changes which interceptor goes where.
     */
    private final a_2<AuthInterceptor> storeProvider;

    public StoreHttpClientFactory(a_2<OkHttpClient.Builder> builderProvider, a_2<AuthInterceptor> authProvider, a_2<AuthInterceptor> storeProvider) {
        this.builderProvider = builderProvider;
        this.authProvider = authProvider;
        this.storeProvider = storeProvider;
    }

    public static StoreHttpClientFactory create(a_2<OkHttpClient.Builder> builderProvider, a_2<AuthInterceptor> authProvider, a_2<AuthInterceptor> storeProvider) {
        return new StoreHttpClientFactory(builderProvider, authProvider, storeProvider);
    }

    /**
     * The interceptors are passed in the order given; NetworkModule decides what each position
     * means.
     */
    public static OkHttpClient provideStoreHttpClient(OkHttpClient.Builder builder, AuthInterceptor authInterceptor, AuthInterceptor authInterceptor2) {
        return h_2.e(NetworkModule.createMobileApiClient(builder, authInterceptor, authInterceptor2));
    }

    @Override
    public OkHttpClient get() {
        // authProvider feeds the second argument and storeProvider the third.
        return provideStoreHttpClient(builderProvider.get(), authProvider.get(), storeProvider.get());
    }
}
