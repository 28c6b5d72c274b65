package app.di.network;

import okhttp3.OkHttpClient;

import cj.e_2;
import cj.h_2;
import tl.a_2;

/**
 * Factory for the OkHttpClient built by NetworkModule.createPlainClient, which takes only a
 * builder and no interceptor.
 */
public final class BaseHttpClientFactory implements e_2<OkHttpClient> {
    private final a_2<OkHttpClient.Builder> builderProvider;

    public BaseHttpClientFactory(a_2<OkHttpClient.Builder> builderProvider) {
        this.builderProvider = builderProvider;
    }

    public static BaseHttpClientFactory create(a_2<OkHttpClient.Builder> builderProvider) {
        return new BaseHttpClientFactory(builderProvider);
    }

    public static OkHttpClient provideBaseHttpClient(OkHttpClient.Builder builder) {
        // h_2.e wraps the module result before returning it; every provide method in these
        // factories passes its result through it.
        return h_2.e(NetworkModule.createPlainClient(builder));
    }

    @Override
    public OkHttpClient get() {
        return provideBaseHttpClient(builderProvider.get());
    }
}
