/*
 * Builds AccountRepository instances for Dagger from three providers. get() resolves the mobile
 * API and user-summary services right away. The LoginManager provider is handed over wrapped in
 * DoubleCheck.lazy, so LoginManager is obtained only when the repository first calls get() on that
 * Lazy. The static newInstance builds the same object from values the caller already holds.
 */
package app.cart4;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
import mobileapi.MobileApiService;
import usersummary.UserSummaryService;

public final class AccountRepositoryFactory implements Factory<AccountRepository> {
  private final Provider<MobileApiService> mobileApiServiceProvider;

  private final Provider<UserSummaryService> userSummaryServiceProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public AccountRepositoryFactory(Provider<MobileApiService> mobileApiServiceProvider,
      Provider<UserSummaryService> userSummaryServiceProvider,
      Provider<LoginManager> loginManagerProvider) {
    this.mobileApiServiceProvider = mobileApiServiceProvider;
    this.userSummaryServiceProvider = userSummaryServiceProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  public static AccountRepositoryFactory create(Provider<MobileApiService> mobileApiServiceProvider,
      Provider<UserSummaryService> userSummaryServiceProvider,
      Provider<LoginManager> loginManagerProvider) {
    return new AccountRepositoryFactory(mobileApiServiceProvider, userSummaryServiceProvider, loginManagerProvider);
  }

  public static AccountRepository newInstance(MobileApiService mobileApiService,
      UserSummaryService userSummaryService, Lazy<LoginManager> loginManager) {
    return new AccountRepository(mobileApiService, userSummaryService, loginManager);
  }

  @Override
  public AccountRepository get() {
    // A new Lazy is made on each get() call, so each AccountRepository memoizes its own
    // LoginManager, and repeated Lazy.get() calls on it return one instance.
    return newInstance(mobileApiServiceProvider.get(), userSummaryServiceProvider.get(), DoubleCheck.lazy(loginManagerProvider));
  }
}
