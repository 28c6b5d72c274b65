/*
 * Dagger factory for SubscriptionKeyInterceptor, which receives a lazily resolved
 * AccountRepository2 and an EnvironmentProvider. create() only stores the two providers. Each
 * get() builds a new interceptor, and the repository is not obtained until that interceptor first
 * calls get() on its Lazy.
 */
package app.core;

import app.cart4.AccountRepository2;
import app.di.network.EnvironmentProvider;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DataSourceFactory implements Factory<SubscriptionKeyInterceptor> {
  private final Provider<AccountRepository2> apiServiceProvider;

  private final Provider<EnvironmentProvider> schedulerProvider;

  public DataSourceFactory(Provider<AccountRepository2> apiServiceProvider,
      Provider<EnvironmentProvider> schedulerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static DataSourceFactory create(Provider<AccountRepository2> apiServiceProvider,
      Provider<EnvironmentProvider> schedulerProvider) {
    return new DataSourceFactory(apiServiceProvider, schedulerProvider);
  }

  public static SubscriptionKeyInterceptor newInstance(Lazy<AccountRepository2> apiService,
      EnvironmentProvider scheduler) {
    return new SubscriptionKeyInterceptor(apiService, scheduler);
  }

  @Override
  public SubscriptionKeyInterceptor get() {
    // DoubleCheck.lazy defers the repository lookup until first use and then returns the same
    // value; the EnvironmentProvider, by contrast, is fetched right here when the interceptor is
    // built.
    return newInstance(DoubleCheck.lazy(apiServiceProvider), schedulerProvider.get());
  }
}
