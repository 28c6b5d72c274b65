/*
 * create wraps a provider of the account repository; get() asks that provider on each call and
 * builds a new SharingInfoModelImpl through newInstance, which callers already holding a
 * repository can use directly.
 */
package app.sharing;

import app.cart4.AccountRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SharingInfoModelImpl, whose only dependency is the account repository.
 */
public final class SharingInfoModelImplFactory implements Factory<SharingInfoModelImpl> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public SharingInfoModelImplFactory(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static SharingInfoModelImplFactory create(Provider<AccountRepository> accountRepositoryProvider) {
    return new SharingInfoModelImplFactory(accountRepositoryProvider);
  }

  public static SharingInfoModelImpl newInstance(AccountRepository accountRepository) {
    return new SharingInfoModelImpl(accountRepository);
  }

  @Override
  public SharingInfoModelImpl get() {
    // Whether successive models share one repository depends on the provider, not on this factory.
    return newInstance(accountRepositoryProvider.get());
  }
}
