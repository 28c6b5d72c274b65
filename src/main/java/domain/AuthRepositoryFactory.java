package domain;

import app.cart4.AccountRepository;
import app.cart4.AccountRepository2;
import app.cart4.LoginManager;
import app.di.context.AppPreferences;
import dagger.internal.Factory;
import deleteuser.IdentityServerDeleteService;
import javax.inject.Provider;
import se.ixvalor.network.identityserver.IdentityServerAuthenticationService;
import se.ixvalor.network.identityserver.IdentityServerRepository;

public final class AuthRepositoryFactory implements Factory<AccountRepository2> {
  private final Provider<IdentityServerAuthenticationService> identityServerAuthenticationServiceProvider;
  private final Provider<IdentityServerRepository> identityServerRepositoryProvider;
  private final Provider<IdentityServerDeleteService> identityServerDeleteServiceProvider;
  private final Provider<LoginManager> loginManagerProvider;
  private final Provider<AccountRepository> accountRepositoryProvider;
  private final Provider<AppPreferences> preferencesProvider;

  public AuthRepositoryFactory(Provider<IdentityServerAuthenticationService> identityServerAuthenticationServiceProvider, Provider<IdentityServerRepository> identityServerRepositoryProvider, Provider<IdentityServerDeleteService> identityServerDeleteServiceProvider, Provider<LoginManager> loginManagerProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<AppPreferences> preferencesProvider) {
    this.identityServerAuthenticationServiceProvider = identityServerAuthenticationServiceProvider;
    this.identityServerRepositoryProvider = identityServerRepositoryProvider;
    this.identityServerDeleteServiceProvider = identityServerDeleteServiceProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AccountRepository2 get() {
    return newInstance(identityServerAuthenticationServiceProvider.get(), identityServerRepositoryProvider.get(), identityServerDeleteServiceProvider.get(), loginManagerProvider.get(), accountRepositoryProvider.get(), preferencesProvider.get());
  }

  public static AuthRepositoryFactory create(Provider<IdentityServerAuthenticationService> identityServerAuthenticationServiceProvider, Provider<IdentityServerRepository> identityServerRepositoryProvider, Provider<IdentityServerDeleteService> identityServerDeleteServiceProvider, Provider<LoginManager> loginManagerProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<AppPreferences> preferencesProvider) {
    return new AuthRepositoryFactory(identityServerAuthenticationServiceProvider, identityServerRepositoryProvider, identityServerDeleteServiceProvider, loginManagerProvider, accountRepositoryProvider, preferencesProvider);
  }

  public static AccountRepository2 newInstance(IdentityServerAuthenticationService identityServerAuthenticationService, IdentityServerRepository identityServerRepository, IdentityServerDeleteService identityServerDeleteService, LoginManager loginManager, AccountRepository accountRepository, AppPreferences preferences) {
    return new AccountRepository2(identityServerAuthenticationService, identityServerRepository, identityServerDeleteService, loginManager, accountRepository, preferences);
  }
}
