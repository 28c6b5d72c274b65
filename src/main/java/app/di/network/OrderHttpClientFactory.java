/*
 * Supplies an OkHttpClient from an OkHttpClient.Builder and one AuthInterceptor. get() fetches
 * both from their providers and passes them to NetworkModule.createOccClientWithInterceptor
 * through provideOrderHttpClient. The factory keeps no instance, so each get() performs both
 * lookups and the module call again.
 */
package app.di.network;

import okhttp3.OkHttpClient;

import app.auth.AuthInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderHttpClientFactory implements Factory<OkHttpClient> {
    private final Provider<OkHttpClient.Builder> builderProvider;
    /**
     * The wildcard accepts a provider of any AuthInterceptor subtype; its value reaches the module
     * typed as plain AuthInterceptor.
     */
    private final Provider<? extends AuthInterceptor> authProvider;

    public OrderHttpClientFactory(Provider<OkHttpClient.Builder> builderProvider, Provider<? extends AuthInterceptor> authProvider) {
        this.builderProvider = builderProvider;
        this.authProvider = authProvider;
    }

    public static OrderHttpClientFactory create(Provider<OkHttpClient.Builder> builderProvider, Provider<? extends AuthInterceptor> authProvider) {
        return new OrderHttpClientFactory(builderProvider, authProvider);
    }

    public static OkHttpClient provideOrderHttpClient(OkHttpClient.Builder builder, AuthInterceptor authInterceptor) {
        // Both inputs go straight to NetworkModule; the result is wrapped by Preconditions.checkNotNullFromProvides before being
        // returned.
        return Preconditions.checkNotNullFromProvides(NetworkModule.createOccClientWithInterceptor(builder, authInterceptor));
    }

    @Override
    public OkHttpClient get() {
        // The builder is fetched before the interceptor, because Java evaluates arguments left to
        // right.
        return provideOrderHttpClient(builderProvider.get(), authProvider.get());
    }
}
