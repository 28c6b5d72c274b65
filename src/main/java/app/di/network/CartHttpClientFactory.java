/*
 * Supplies an OkHttpClient from a builder and an AuthInterceptor. get() fetches both from their
 * providers and passes them, in that order, to NetworkModule.createNetworkOnlyClient through
 * provideCartHttpClient. No instance is kept between calls, so each get() repeats the lookups and
 * the module call.
 */
package app.di.network;

import okhttp3.OkHttpClient;

import app.auth.AuthInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartHttpClientFactory implements Factory<OkHttpClient> {
    private final Provider<OkHttpClient.Builder> builderProvider;
    private final Provider<? extends AuthInterceptor> authProvider;

    public CartHttpClientFactory(Provider<OkHttpClient.Builder> builderProvider, Provider<? extends AuthInterceptor> authProvider) {
        this.builderProvider = builderProvider;
        this.authProvider = authProvider;
    }

    public static CartHttpClientFactory create(Provider<OkHttpClient.Builder> builderProvider, Provider<? extends AuthInterceptor> authProvider) {
        return new CartHttpClientFactory(builderProvider, authProvider);
    }

    public static OkHttpClient provideCartHttpClient(OkHttpClient.Builder builder, AuthInterceptor authInterceptor) {
        // The wrapper throws NullPointerException when the module returns null, so the result is
        // never null.
        return Preconditions.checkNotNullFromProvides(NetworkModule.createNetworkOnlyClient(builder, authInterceptor));
    }

    @Override
    public OkHttpClient get() {
        return provideCartHttpClient(builderProvider.get(), authProvider.get());
    }
}
