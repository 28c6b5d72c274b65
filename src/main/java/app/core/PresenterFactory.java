/*
 * Dagger factory for AuthRefreshInterceptor, built from AppPreferences and a lazily resolved
 * AccountRepository2. create() only stores the two providers; each get() builds a new interceptor.
 * The preferences are fetched at build time, while the repository is obtained only when the
 * interceptor first calls get() on its Lazy.
 */
package app.core;

import app.cart4.AccountRepository2;
import app.di.context.AppPreferences;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<AuthRefreshInterceptor> {
  private final Provider<AppPreferences> repositoryProvider;

  private final Provider<AccountRepository2> apiServiceProvider;

  public PresenterFactory(Provider<AppPreferences> repositoryProvider,
      Provider<AccountRepository2> apiServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static PresenterFactory create(Provider<AppPreferences> repositoryProvider,
      Provider<AccountRepository2> apiServiceProvider) {
    return new PresenterFactory(repositoryProvider, apiServiceProvider);
  }

  public static AuthRefreshInterceptor newInstance(AppPreferences repository,
      Lazy<AccountRepository2> apiService) {
    return new AuthRefreshInterceptor(repository, apiService);
  }

  @Override
  public AuthRefreshInterceptor get() {
    // DoubleCheck.lazy wraps the repository provider, so the repository is created on first use
    // and then reused by that Lazy.
    return newInstance(repositoryProvider.get(), DoubleCheck.lazy(apiServiceProvider));
  }
}
