/*
 * get reads an OkHttpClient.Builder and a BearerAuthInterceptor from their providers and passes
 * them to newInstance, which asks NetworkModule for the client. The constructor and create only
 * store the providers, and nothing is resolved until get.
 */
package network;

import app.core.BearerAuthInterceptor;
import app.di.network.NetworkModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * The externalRecipeOkHttpClient client (NetworkModule.createCacheFreeClient).
 */
public final class LegacyHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient.Builder> builderProvider;
  private final Provider<BearerAuthInterceptor> interceptorProvider;

  public LegacyHttpClientFactory(Provider<OkHttpClient.Builder> builderProvider, Provider<BearerAuthInterceptor> interceptorProvider) {
    this.builderProvider = builderProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The builder is resolved before the interceptor, and each call asks NetworkModule again, so
    // the result depends on what the providers return at that moment.
    return newInstance(builderProvider.get(), interceptorProvider.get());
  }

  public static LegacyHttpClientFactory create(Provider<OkHttpClient.Builder> builderProvider, Provider<BearerAuthInterceptor> interceptorProvider) {
    return new LegacyHttpClientFactory(builderProvider, interceptorProvider);
  }

  public static OkHttpClient newInstance(OkHttpClient.Builder builder, BearerAuthInterceptor interceptor) {
    // Throws NullPointerException if createCacheFreeClient returns null, so a missing client fails
    // here and not at the first request.
    return Preconditions.checkNotNullFromProvides(NetworkModule.createCacheFreeClient(builder, interceptor));
  }
}
