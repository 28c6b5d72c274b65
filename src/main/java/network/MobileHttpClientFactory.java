/*
 * get reads an OkHttpClient.Builder and a ConsentHeaderInterceptor from their providers and passes
 * them to newInstance, which asks NetworkModule for the client. The constructor and create only
 * store the providers, and nothing is resolved until get.
 */
package network;

import app.core.ConsentHeaderInterceptor;
import app.di.network.NetworkModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * The stores client (NetworkModule.createStoreClient).
 */
public final class MobileHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient.Builder> builderProvider;
  private final Provider<ConsentHeaderInterceptor> interceptorProvider;

  public MobileHttpClientFactory(Provider<OkHttpClient.Builder> builderProvider, Provider<ConsentHeaderInterceptor> interceptorProvider) {
    this.builderProvider = builderProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The builder is resolved before the interceptor, and each call asks NetworkModule again, so
    // the result depends on what the providers return at that moment.
    return newInstance(builderProvider.get(), interceptorProvider.get());
  }

  public static MobileHttpClientFactory create(Provider<OkHttpClient.Builder> builderProvider, Provider<ConsentHeaderInterceptor> interceptorProvider) {
    return new MobileHttpClientFactory(builderProvider, interceptorProvider);
  }

  public static OkHttpClient newInstance(OkHttpClient.Builder builder, ConsentHeaderInterceptor interceptor) {
    // Throws NullPointerException if createStoreClient returns null, so a missing client fails
    // here and not at the first request.
    return Preconditions.checkNotNullFromProvides(NetworkModule.createStoreClient(builder, interceptor));
  }
}
