/*
 * Dagger factory for Account: every get() asks the AccountSource provider for a value and wraps it
 * in a new Account, so nothing is cached here and each call yields a distinct instance.
 */
package app.account.injection;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountFactory implements Factory<Account> {
  private final Provider<AccountSource> accountSourceProvider;

  public AccountFactory(Provider<AccountSource> accountSourceProvider) {
    this.accountSourceProvider = accountSourceProvider;
  }

  public static AccountFactory create(Provider<AccountSource> accountSourceProvider) {
    return new AccountFactory(accountSourceProvider);
  }

  public static Account provide(AccountSource accountSource) {
    return new Account(accountSource);
  }

  @Override
  public Account get() {
    return provide(accountSourceProvider.get());
  }
}
