package app.di.network;

import okhttp3.OkHttpClient;

import cj.e_2;
import cj.h_2;
import tl.a_2;

/**
 * Factory for the client from NetworkModule.createDefaultClient, which takes only a builder and no
 * AuthInterceptor.
 */
public final class CheckoutHttpClientFactory implements e_2<OkHttpClient> {
    private final a_2<OkHttpClient.Builder> builderProvider;

    public CheckoutHttpClientFactory(a_2<OkHttpClient.Builder> builderProvider) {
        this.builderProvider = builderProvider;
    }

    public static CheckoutHttpClientFactory create(a_2<OkHttpClient.Builder> builderProvider) {
        return new CheckoutHttpClientFactory(builderProvider);
    }

    public static OkHttpClient provideCheckoutHttpClient(OkHttpClient.Builder builder) {
        // Unlike the authenticated client factories, no interceptor is supplied here.
        return h_2.e(NetworkModule.createDefaultClient(builder));
    }

    @Override
    public OkHttpClient get() {
        return provideCheckoutHttpClient(builderProvider.get());
    }
}
