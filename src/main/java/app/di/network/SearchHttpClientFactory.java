/*
 * Supplies an OkHttpClient from a builder and two AuthInterceptor values, each taken from its own
 * provider on every get(). They reach NetworkModule.createIdentityClient through
 * provideSearchHttpClient, and the factory caches nothing.
 */
package app.di.network;

import okhttp3.OkHttpClient;

import app.auth.AuthInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchHttpClientFactory implements Factory<OkHttpClient> {
    private final Provider<OkHttpClient.Builder> builderProvider;
    private final Provider<? extends AuthInterceptor> authProvider;
    /**
     * Holds the second interceptor source. Its value becomes the third module argument, after
     * authProvider's value.
     */
    private final Provider<? extends AuthInterceptor> searchProvider;

    public SearchHttpClientFactory(Provider<OkHttpClient.Builder> builderProvider, Provider<? extends AuthInterceptor> authProvider, Provider<? extends AuthInterceptor> searchProvider) {
        this.builderProvider = builderProvider;
        this.authProvider = authProvider;
        this.searchProvider = searchProvider;
    }

    public static SearchHttpClientFactory create(Provider<OkHttpClient.Builder> builderProvider, Provider<? extends AuthInterceptor> authProvider, Provider<? extends AuthInterceptor> searchProvider) {
        return new SearchHttpClientFactory(builderProvider, authProvider, searchProvider);
    }

    public static OkHttpClient provideSearchHttpClient(OkHttpClient.Builder builder, AuthInterceptor authInterceptor, AuthInterceptor authInterceptor2) {
        // The two interceptor parameters share one type, so a swap would compile and silently
        // change which interceptor sits in each position. A null result throws
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(NetworkModule.createIdentityClient(builder, authInterceptor, authInterceptor2));
    }

    @Override
    public OkHttpClient get() {
        // The order of arguments sets the mapping: authProvider feeds authInterceptor and
        // searchProvider feeds authInterceptor2.
        return provideSearchHttpClient(builderProvider.get(), authProvider.get(), searchProvider.get());
    }
}
