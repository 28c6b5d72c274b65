/*
 * Dagger factory for AuthHeaderInterceptor, built from AppPreferences, an AccountRepository2 and
 * an EnvironmentProvider. create() only stores the three providers. Each get() builds a new
 * interceptor: preferences and environment are resolved at once, but the repository is passed as a
 * Lazy and is not obtained until the interceptor first asks for it.
 */
package app.core;

import app.cart4.AccountRepository2;
import app.di.context.AppPreferences;
import app.di.network.EnvironmentProvider;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ListAdapterFactory implements Factory<AuthHeaderInterceptor> {
  private final Provider<AppPreferences> repositoryProvider;

  private final Provider<AccountRepository2> apiServiceProvider;

  private final Provider<EnvironmentProvider> schedulerProvider;

  public ListAdapterFactory(Provider<AppPreferences> repositoryProvider,
      Provider<AccountRepository2> apiServiceProvider,
      Provider<EnvironmentProvider> schedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static ListAdapterFactory create(Provider<AppPreferences> repositoryProvider,
      Provider<AccountRepository2> apiServiceProvider,
      Provider<EnvironmentProvider> schedulerProvider) {
    return new ListAdapterFactory(repositoryProvider, apiServiceProvider, schedulerProvider);
  }

  /**
   * The parameter order here is the order of the interceptor constructor, so get() has to pass its
   * arguments in exactly this sequence.
   */
  public static AuthHeaderInterceptor newInstance(AppPreferences repository, Lazy<AccountRepository2> apiService,
      EnvironmentProvider scheduler) {
    return new AuthHeaderInterceptor(repository, apiService, scheduler);
  }

  @Override
  public AuthHeaderInterceptor get() {
    // Preferences and environment are fetched now; DoubleCheck.lazy postpones the repository until
    // first use and then keeps returning that same value.
    return newInstance(repositoryProvider.get(), DoubleCheck.lazy(apiServiceProvider), schedulerProvider.get());
  }
}
