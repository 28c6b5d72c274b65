package app.di.network;

import okhttp3.OkHttpClient;

import app.auth.AuthInterceptor;
import cj.e_2;
import cj.h_2;
import tl.a_2;

/**
 * Factory for the client from NetworkModule.createAppClient; same inputs as the other
 * single-interceptor clients but a different module method.
 */
public final class PaymentHttpClientFactory implements e_2<OkHttpClient> {
    private final a_2<OkHttpClient.Builder> builderProvider;
    private final a_2<AuthInterceptor> authProvider;

    public PaymentHttpClientFactory(a_2<OkHttpClient.Builder> builderProvider, a_2<AuthInterceptor> authProvider) {
        this.builderProvider = builderProvider;
        this.authProvider = authProvider;
    }

    public static PaymentHttpClientFactory create(a_2<OkHttpClient.Builder> builderProvider, a_2<AuthInterceptor> authProvider) {
        return new PaymentHttpClientFactory(builderProvider, authProvider);
    }

    public static OkHttpClient providePaymentHttpClient(OkHttpClient.Builder builder, AuthInterceptor authInterceptor) {
        // Result passes through h_2.e like every other provide method in this package.
        return h_2.e(NetworkModule.createAppClient(builder, authInterceptor));
    }

    @Override
    public OkHttpClient get() {
        // Builder and interceptor are resolved fresh on each call; this factory keeps no instance
        // between calls.
        return providePaymentHttpClient(builderProvider.get(), authProvider.get());
    }
}
