package domain;

import app.cart4.AccountRepository;
import app.cart4.AccountRepository2;
import app.cart4.LoginManager;
import app.di.context.AppPreferences;
import app.repository.UserSummaryRepository;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginManagerFactory implements Factory<LoginManager> {
  private final Provider<AppPreferences> preferencesProvider;
  private final Provider<UserSummaryRepository> userSummaryRepositoryProvider;
  private final Provider<AccountRepository> accountRepositoryProvider;
  private final Provider<AccountRepository2> authRepositoryProvider;

  public LoginManagerFactory(Provider<AppPreferences> preferencesProvider, Provider<UserSummaryRepository> userSummaryRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<AccountRepository2> authRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.userSummaryRepositoryProvider = userSummaryRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public LoginManager get() {
    return newInstance(preferencesProvider.get(), userSummaryRepositoryProvider.get(), DoubleCheck.lazy(accountRepositoryProvider), DoubleCheck.lazy(authRepositoryProvider));
  }

  public static LoginManagerFactory create(Provider<AppPreferences> preferencesProvider, Provider<UserSummaryRepository> userSummaryRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<AccountRepository2> authRepositoryProvider) {
    return new LoginManagerFactory(preferencesProvider, userSummaryRepositoryProvider, accountRepositoryProvider, authRepositoryProvider);
  }

  public static LoginManager newInstance(AppPreferences preferences, UserSummaryRepository userSummaryRepository, Lazy<AccountRepository> accountRepository, Lazy<AccountRepository2> authRepository) {
    return new LoginManager(preferences, userSummaryRepository, accountRepository, authRepository);
  }
}
