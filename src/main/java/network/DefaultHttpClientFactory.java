/*
 * get reads an OkHttpClient.Builder and a DefaultRequestInterceptor from their providers and
 * passes them to newInstance, which asks NetworkModule for the client. The constructor and create
 * only store the providers, and nothing is resolved until get.
 */
package network;

import app.di.network.NetworkModule;
import core.DefaultRequestInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * The firebaseHosting client (NetworkModule.createStoresApiClient).
 */
public final class DefaultHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient.Builder> builderProvider;
  private final Provider<DefaultRequestInterceptor> interceptorProvider;

  public DefaultHttpClientFactory(Provider<OkHttpClient.Builder> builderProvider, Provider<DefaultRequestInterceptor> interceptorProvider) {
    this.builderProvider = builderProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The builder is resolved before the interceptor, and each call asks NetworkModule again, so
    // what is returned depends on the providers and on createStoresApiClient at that moment.
    return newInstance(builderProvider.get(), interceptorProvider.get());
  }

  public static DefaultHttpClientFactory create(Provider<OkHttpClient.Builder> builderProvider, Provider<DefaultRequestInterceptor> interceptorProvider) {
    return new DefaultHttpClientFactory(builderProvider, interceptorProvider);
  }

  public static OkHttpClient newInstance(OkHttpClient.Builder builder, DefaultRequestInterceptor interceptor) {
    // Throws NullPointerException if createStoresApiClient returns null, so a missing client fails
    // here and not later at the first request.
    return Preconditions.checkNotNullFromProvides(NetworkModule.createStoresApiClient(builder, interceptor));
  }
}
