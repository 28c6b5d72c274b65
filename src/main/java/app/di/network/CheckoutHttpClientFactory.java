/*
 * Supplies an OkHttpClient from a single OkHttpClient.Builder, with no interceptor. get() pulls
 * the builder from its provider and passes it to NetworkModule.createDefaultClient. Because no
 * instance is cached, each get() asks the provider again.
 */
package app.di.network;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CheckoutHttpClientFactory implements Factory<OkHttpClient> {
    private final Provider<OkHttpClient.Builder> builderProvider;

    public CheckoutHttpClientFactory(Provider<OkHttpClient.Builder> builderProvider) {
        this.builderProvider = builderProvider;
    }

    public static CheckoutHttpClientFactory create(Provider<OkHttpClient.Builder> builderProvider) {
        return new CheckoutHttpClientFactory(builderProvider);
    }

    public static OkHttpClient provideCheckoutHttpClient(OkHttpClient.Builder builder) {
        // Throws NullPointerException here rather than returning a null client.
        return Preconditions.checkNotNullFromProvides(NetworkModule.createDefaultClient(builder));
    }

    @Override
    public OkHttpClient get() {
        return provideCheckoutHttpClient(builderProvider.get());
    }
}
