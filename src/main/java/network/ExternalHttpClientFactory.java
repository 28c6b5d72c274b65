/*
 * Builds an OkHttpClient from a builder and two interceptors. get resolves all three providers and
 * passes them to newInstance, which hands them to NetworkModule.createSearchClient. The
 * constructor and create only store the providers, and nothing is resolved before get.
 */
package network;

import app.core.AuthRefreshInterceptor;
import app.core.SubscriptionKeyInterceptor3;
import app.di.network.NetworkModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * The externalPersonalizationSearch client (NetworkModule.createSearchClient).
 */
public final class ExternalHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient.Builder> builderProvider;
  /**
   * This interceptor goes to createSearchClient as its second argument, ahead of the
   * AuthRefreshInterceptor below.
   */
  private final Provider<SubscriptionKeyInterceptor3> interceptorProvider;
  /**
   * AuthRefreshInterceptor is passed as the third argument. Its type differs from the
   * subscription-key interceptor's, so the two cannot be swapped without a compile error.
   */
  private final Provider<AuthRefreshInterceptor> appInterceptorProvider;

  public ExternalHttpClientFactory(Provider<OkHttpClient.Builder> builderProvider, Provider<SubscriptionKeyInterceptor3> interceptorProvider, Provider<AuthRefreshInterceptor> appInterceptorProvider) {
    this.builderProvider = builderProvider;
    this.interceptorProvider = interceptorProvider;
    this.appInterceptorProvider = appInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are resolved left to right on every call, and each call asks NetworkModule for
    // a client again.
    return newInstance(builderProvider.get(), interceptorProvider.get(), appInterceptorProvider.get());
  }

  public static ExternalHttpClientFactory create(Provider<OkHttpClient.Builder> builderProvider, Provider<SubscriptionKeyInterceptor3> interceptorProvider, Provider<AuthRefreshInterceptor> appInterceptorProvider) {
    return new ExternalHttpClientFactory(builderProvider, interceptorProvider, appInterceptorProvider);
  }

  public static OkHttpClient newInstance(OkHttpClient.Builder builder, SubscriptionKeyInterceptor3 interceptor, AuthRefreshInterceptor appInterceptor) {
    // Throws NullPointerException if createSearchClient returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.createSearchClient(builder, interceptor, appInterceptor));
  }
}
