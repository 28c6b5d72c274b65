/*
 * Supplies an OkHttpClient from an OkHttpClient.Builder and an AuthInterceptor. get() pulls both
 * from their providers and hands them to NetworkModule.createAppClient through
 * providePaymentHttpClient. Since no instance is cached, every get() repeats the lookups and the
 * module call.
 */
package app.di.network;

import okhttp3.OkHttpClient;

import app.auth.AuthInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentHttpClientFactory implements Factory<OkHttpClient> {
    private final Provider<OkHttpClient.Builder> builderProvider;
    /**
     * The wildcard allows a provider of any AuthInterceptor subtype; the value is passed on as
     * AuthInterceptor.
     */
    private final Provider<? extends AuthInterceptor> authProvider;

    public PaymentHttpClientFactory(Provider<OkHttpClient.Builder> builderProvider, Provider<? extends AuthInterceptor> authProvider) {
        this.builderProvider = builderProvider;
        this.authProvider = authProvider;
    }

    public static PaymentHttpClientFactory create(Provider<OkHttpClient.Builder> builderProvider, Provider<? extends AuthInterceptor> authProvider) {
        return new PaymentHttpClientFactory(builderProvider, authProvider);
    }

    public static OkHttpClient providePaymentHttpClient(OkHttpClient.Builder builder, AuthInterceptor authInterceptor) {
        // Result passes through Preconditions.checkNotNullFromProvides like every other provide method in this package.
        return Preconditions.checkNotNullFromProvides(NetworkModule.createAppClient(builder, authInterceptor));
    }

    @Override
    public OkHttpClient get() {
        // Builder and interceptor are looked up in that order on each call and passed straight
        // through.
        return providePaymentHttpClient(builderProvider.get(), authProvider.get());
    }
}
