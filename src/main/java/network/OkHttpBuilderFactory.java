/*
 * Produces an OkHttpClient.Builder, the type the client factories in this package take as their
 * builder. It is made from a Context and two interceptor sets passed to
 * NetworkModule.createHttpClientBuilder. get resolves the three providers on each call and hands
 * them to newInstance.
 */
package network;

import android.content.Context;
import app.di.network.NetworkModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Set;
import javax.inject.Provider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final Provider<Context> contextProvider;
  /**
   * Both interceptor providers have the same type, Provider<Set<Interceptor>>, so the compiler
   * does not catch a swap. Only their position keeps application interceptors second and network
   * interceptors third.
   */
  private final Provider<Set<Interceptor>> appInterceptorsProvider;
  private final Provider<Set<Interceptor>> networkInterceptorsProvider;

  public OkHttpBuilderFactory(Provider<Context> contextProvider, Provider<Set<Interceptor>> appInterceptorsProvider, Provider<Set<Interceptor>> networkInterceptorsProvider) {
    this.contextProvider = contextProvider;
    this.appInterceptorsProvider = appInterceptorsProvider;
    this.networkInterceptorsProvider = networkInterceptorsProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Resolves the context, then the application set, then the network set, and passes them on in
    // that order.
    return newInstance(contextProvider.get(), appInterceptorsProvider.get(), networkInterceptorsProvider.get());
  }

  public static OkHttpBuilderFactory create(Provider<Context> contextProvider, Provider<Set<Interceptor>> appInterceptorsProvider, Provider<Set<Interceptor>> networkInterceptorsProvider) {
    return new OkHttpBuilderFactory(contextProvider, appInterceptorsProvider, networkInterceptorsProvider);
  }

  public static OkHttpClient.Builder newInstance(Context context, Set<Interceptor> appInterceptors, Set<Interceptor> networkInterceptors) {
    // Throws NullPointerException if createHttpClientBuilder returns null, so every client factory
    // given this builder gets a non-null one.
    return Preconditions.checkNotNullFromProvides(NetworkModule.createHttpClientBuilder(context, appInterceptors, networkInterceptors));
  }
}
