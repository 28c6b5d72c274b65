package app.di.network;

import okhttp3.OkHttpClient;

import app.auth.AuthInterceptor;
import cj.e_2;
import cj.h_2;
import tl.a_2;

/**
 * Factory for the client from NetworkModule.createOccApiClient, which takes a builder and two
 * AuthInterceptor instances.
 */
public final class OrderHttpClientFactoryAlt implements e_2<OkHttpClient> {
    private final a_2<OkHttpClient.Builder> builderProvider;
    private final a_2<AuthInterceptor> authProvider;
    /**
     * Same type as authProvider, so only argument position separates them; swapping them still
     * compiles.
     */
    private final a_2<AuthInterceptor> storeProvider;

    public OrderHttpClientFactoryAlt(a_2<OkHttpClient.Builder> builderProvider, a_2<AuthInterceptor> authProvider, a_2<AuthInterceptor> storeProvider) {
        this.builderProvider = builderProvider;
        this.authProvider = authProvider;
        this.storeProvider = storeProvider;
    }

    public static OrderHttpClientFactoryAlt create(a_2<OkHttpClient.Builder> builderProvider, a_2<AuthInterceptor> authProvider, a_2<AuthInterceptor> storeProvider) {
        return new OrderHttpClientFactoryAlt(builderProvider, authProvider, storeProvider);
    }

    /**
     * The two interceptors are passed in order; NetworkModule defines what each position does.
     */
    public static OkHttpClient provideOrderHttpClientAlt(OkHttpClient.Builder builder, AuthInterceptor authInterceptor, AuthInterceptor authInterceptor2) {
        return h_2.e(NetworkModule.createOccApiClient(builder, authInterceptor, authInterceptor2));
    }

    @Override
    public OkHttpClient get() {
        // authProvider fills the second argument and storeProvider the third; keep this order in
        // line with the constructor.
        return provideOrderHttpClientAlt(builderProvider.get(), authProvider.get(), storeProvider.get());
    }
}
