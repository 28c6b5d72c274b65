/*
 * get reads an OkHttpClient.Builder and a SubscriptionKeyInterceptor2 from their providers and
 * passes them to newInstance, which asks NetworkModule for the client. The constructor and create
 * only store the providers, and nothing is resolved until get.
 */
package network;

import app.core.SubscriptionKeyInterceptor2;
import app.di.network.NetworkModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * The external client (NetworkModule.createOccClientWithoutAuth): the occ interceptor without the app interceptor.
 */
public final class ProductHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient.Builder> builderProvider;
  private final Provider<SubscriptionKeyInterceptor2> interceptorProvider;

  public ProductHttpClientFactory(Provider<OkHttpClient.Builder> builderProvider, Provider<SubscriptionKeyInterceptor2> interceptorProvider) {
    this.builderProvider = builderProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The builder is resolved before the interceptor, and each call asks NetworkModule again, so
    // the result depends on what the providers return at that moment.
    return newInstance(builderProvider.get(), interceptorProvider.get());
  }

  public static ProductHttpClientFactory create(Provider<OkHttpClient.Builder> builderProvider, Provider<SubscriptionKeyInterceptor2> interceptorProvider) {
    return new ProductHttpClientFactory(builderProvider, interceptorProvider);
  }

  public static OkHttpClient newInstance(OkHttpClient.Builder builder, SubscriptionKeyInterceptor2 interceptor) {
    // Throws NullPointerException if createOccClientWithoutAuth returns null, so a missing client
    // fails here and not at the first request.
    return Preconditions.checkNotNullFromProvides(NetworkModule.createOccClientWithoutAuth(builder, interceptor));
  }
}
