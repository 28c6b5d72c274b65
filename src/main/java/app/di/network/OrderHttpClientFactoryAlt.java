/*
 * Supplies an OkHttpClient from a builder and two AuthInterceptor values, all three taken from
 * providers on every get(). They go to NetworkModule.createOccApiClient through
 * provideOrderHttpClientAlt, and no result is stored between calls.
 */
package app.di.network;

import okhttp3.OkHttpClient;

import app.auth.AuthInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderHttpClientFactoryAlt implements Factory<OkHttpClient> {
    private final Provider<OkHttpClient.Builder> builderProvider;
    private final Provider<? extends AuthInterceptor> authProvider;
    /**
     * Holds the second interceptor source. Its value becomes the third argument, after
     * authProvider's value.
     */
    private final Provider<? extends AuthInterceptor> storeProvider;

    public OrderHttpClientFactoryAlt(Provider<OkHttpClient.Builder> builderProvider, Provider<? extends AuthInterceptor> authProvider, Provider<? extends AuthInterceptor> storeProvider) {
        this.builderProvider = builderProvider;
        this.authProvider = authProvider;
        this.storeProvider = storeProvider;
    }

    public static OrderHttpClientFactoryAlt create(Provider<OkHttpClient.Builder> builderProvider, Provider<? extends AuthInterceptor> authProvider, Provider<? extends AuthInterceptor> storeProvider) {
        return new OrderHttpClientFactoryAlt(builderProvider, authProvider, storeProvider);
    }

    public static OkHttpClient provideOrderHttpClientAlt(OkHttpClient.Builder builder, AuthInterceptor authInterceptor, AuthInterceptor authInterceptor2) {
        // Both interceptors share the type AuthInterceptor, so swapping them would still compile
        // but change which one the module receives in each position. A null result throws
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(NetworkModule.createOccApiClient(builder, authInterceptor, authInterceptor2));
    }

    @Override
    public OkHttpClient get() {
        // Argument order here fixes the mapping: authProvider feeds authInterceptor and
        // storeProvider feeds authInterceptor2.
        return provideOrderHttpClientAlt(builderProvider.get(), authProvider.get(), storeProvider.get());
    }
}
