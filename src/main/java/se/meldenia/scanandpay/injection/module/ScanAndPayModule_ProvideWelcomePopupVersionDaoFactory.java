/*
 * Provides a WelcomePopupVersionDao drawn from the shared CommonDatabase. get() resolves the
 * database provider and asks the module for the DAO. A null result is turned into a
 * NullPointerException, so dependents never receive a null DAO.
 */
package se.meldenia.scanandpay.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.meldenia.scanandpay.store.common.data.persistence.CommonDatabase;
import se.meldenia.scanandpay.store.common.data.persistence.WelcomePopupVersionDao;

import javax.inject.Provider;

public final class ScanAndPayModule_ProvideWelcomePopupVersionDaoFactory implements Factory<WelcomePopupVersionDao> {
  private final ScanAndPayModule module;

  /**
   * This is a Provider, so the database is obtained lazily when get() runs rather than at
   * construction.
   */
  private final Provider<CommonDatabase> commonDatabaseProvider;

  public ScanAndPayModule_ProvideWelcomePopupVersionDaoFactory(ScanAndPayModule module,
      Provider<CommonDatabase> commonDatabaseProvider) {
    this.module = module;
    this.commonDatabaseProvider = commonDatabaseProvider;
  }

  @Override
  public WelcomePopupVersionDao get() {
    // The provider is called on every request, and the factory does not store the DAO it returns.
    return provideWelcomePopupVersionDao(module, commonDatabaseProvider.get());
  }

  public static ScanAndPayModule_ProvideWelcomePopupVersionDaoFactory create(
      ScanAndPayModule module,
      Provider<CommonDatabase> commonDatabaseProvider) {
    return new ScanAndPayModule_ProvideWelcomePopupVersionDaoFactory(module, commonDatabaseProvider);
  }

  public static WelcomePopupVersionDao provideWelcomePopupVersionDao(ScanAndPayModule instance,
      CommonDatabase commonDatabase) {
    // Passing a CommonDatabase directly to this static method skips the provider but keeps the
    // non-null check.
    return Preconditions.checkNotNullFromProvides(instance.provideWelcomePopupVersionDao(commonDatabase));
  }
}
