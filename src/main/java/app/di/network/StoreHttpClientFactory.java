/*
 * Supplies an OkHttpClient from a builder and two AuthInterceptor values, each fetched from its
 * provider on every get(). They go to NetworkModule.createMobileApiClient through
 * provideStoreHttpClient, and no client is kept between calls.
 */
package app.di.network;

import okhttp3.OkHttpClient;

import app.auth.AuthInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StoreHttpClientFactory implements Factory<OkHttpClient> {
    private final Provider<OkHttpClient.Builder> builderProvider;
    private final Provider<? extends AuthInterceptor> authProvider;
    /**
     * Holds the second interceptor source. Its value is passed third, after authProvider's value.
     */
    private final Provider<? extends AuthInterceptor> storeProvider;

    public StoreHttpClientFactory(Provider<OkHttpClient.Builder> builderProvider, Provider<? extends AuthInterceptor> authProvider, Provider<? extends AuthInterceptor> storeProvider) {
        this.builderProvider = builderProvider;
        this.authProvider = authProvider;
        this.storeProvider = storeProvider;
    }

    public static StoreHttpClientFactory create(Provider<OkHttpClient.Builder> builderProvider, Provider<? extends AuthInterceptor> authProvider, Provider<? extends AuthInterceptor> storeProvider) {
        return new StoreHttpClientFactory(builderProvider, authProvider, storeProvider);
    }

    public static OkHttpClient provideStoreHttpClient(OkHttpClient.Builder builder, AuthInterceptor authInterceptor, AuthInterceptor authInterceptor2) {
        // Both interceptor parameters are AuthInterceptor, so reordering them compiles but changes
        // which one the module sees in each position. A null result raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(NetworkModule.createMobileApiClient(builder, authInterceptor, authInterceptor2));
    }

    @Override
    public OkHttpClient get() {
        // This argument order is the mapping: authProvider feeds authInterceptor and storeProvider
        // feeds authInterceptor2.
        return provideStoreHttpClient(builderProvider.get(), authProvider.get(), storeProvider.get());
    }
}
