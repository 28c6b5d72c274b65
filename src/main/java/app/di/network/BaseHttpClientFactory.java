/*
 * Supplies an OkHttpClient built from an OkHttpClient.Builder alone, with no interceptor argument.
 * get() pulls the builder from its provider and passes it to NetworkModule.createPlainClient
 * through provideBaseHttpClient. Nothing is cached, so each get() asks the provider again.
 */
package app.di.network;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BaseHttpClientFactory implements Factory<OkHttpClient> {
    private final Provider<OkHttpClient.Builder> builderProvider;

    public BaseHttpClientFactory(Provider<OkHttpClient.Builder> builderProvider) {
        this.builderProvider = builderProvider;
    }

    public static BaseHttpClientFactory create(Provider<OkHttpClient.Builder> builderProvider) {
        return new BaseHttpClientFactory(builderProvider);
    }

    /**
     * If createPlainClient yields null, the check throws NullPointerException instead of returning
     * null.
     */
    public static OkHttpClient provideBaseHttpClient(OkHttpClient.Builder builder) {
        // Preconditions.checkNotNullFromProvides wraps the module result before returning it; every provide method in these
        // factories passes its result through it.
        return Preconditions.checkNotNullFromProvides(NetworkModule.createPlainClient(builder));
    }

    @Override
    public OkHttpClient get() {
        return provideBaseHttpClient(builderProvider.get());
    }
}
