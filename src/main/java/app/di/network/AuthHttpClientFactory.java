/*
 * Supplies an OkHttpClient that carries an auth interceptor. get() takes an OkHttpClient.Builder
 * and an AuthInterceptor from their providers and hands both to NetworkModule.createNetworkClient
 * through provideAuthHttpClient. The factory holds no instance, so every get() repeats both
 * provider lookups and the module call.
 */
package app.di.network;

import okhttp3.OkHttpClient;

import app.auth.AuthInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthHttpClientFactory implements Factory<OkHttpClient> {
    private final Provider<OkHttpClient.Builder> builderProvider;
    private final Provider<? extends AuthInterceptor> authProvider;

    public AuthHttpClientFactory(Provider<OkHttpClient.Builder> builderProvider, Provider<? extends AuthInterceptor> authProvider) {
        this.builderProvider = builderProvider;
        this.authProvider = authProvider;
    }

    public static AuthHttpClientFactory create(Provider<OkHttpClient.Builder> builderProvider, Provider<? extends AuthInterceptor> authProvider) {
        return new AuthHttpClientFactory(builderProvider, authProvider);
    }

    public static OkHttpClient provideAuthHttpClient(OkHttpClient.Builder builder, AuthInterceptor authInterceptor) {
        // checkNotNullFromProvides throws NullPointerException if createNetworkClient returns
        // null, so a caller never receives a null client.
        return Preconditions.checkNotNullFromProvides(NetworkModule.createNetworkClient(builder, authInterceptor));
    }

    @Override
    public OkHttpClient get() {
        return provideAuthHttpClient(builderProvider.get(), authProvider.get());
    }
}
