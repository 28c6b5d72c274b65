/*
 * Supplies an OkHttpClient from an OkHttpClient.Builder and an AuthInterceptor. get() fetches both
 * from their providers and passes them to NetworkModule.createOfferClient through
 * provideUserHttpClient. Nothing is cached, so each get() redoes both lookups and the module call.
 */
package app.di.network;

import okhttp3.OkHttpClient;

import app.auth.AuthInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserHttpClientFactory implements Factory<OkHttpClient> {
    private final Provider<OkHttpClient.Builder> builderProvider;
    private final Provider<? extends AuthInterceptor> authProvider;

    public UserHttpClientFactory(Provider<OkHttpClient.Builder> builderProvider, Provider<? extends AuthInterceptor> authProvider) {
        this.builderProvider = builderProvider;
        this.authProvider = authProvider;
    }

    public static UserHttpClientFactory create(Provider<OkHttpClient.Builder> builderProvider, Provider<? extends AuthInterceptor> authProvider) {
        return new UserHttpClientFactory(builderProvider, authProvider);
    }

    public static OkHttpClient provideUserHttpClient(OkHttpClient.Builder builder, AuthInterceptor authInterceptor) {
        // The check throws NullPointerException if createOfferClient returns null.
        return Preconditions.checkNotNullFromProvides(NetworkModule.createOfferClient(builder, authInterceptor));
    }

    @Override
    public OkHttpClient get() {
        return provideUserHttpClient(builderProvider.get(), authProvider.get());
    }
}
