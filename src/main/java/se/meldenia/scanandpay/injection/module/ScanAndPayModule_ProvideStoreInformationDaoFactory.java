/*
 * Hands out a StoreInformationDao taken from the shared CommonDatabase. On each get(), the
 * database provider is resolved and the module extracts the DAO from it. A null DAO is refused
 * with a NullPointerException, so injected code always holds a DAO.
 */
package se.meldenia.scanandpay.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.meldenia.scanandpay.store.common.data.persistence.CommonDatabase;
import se.meldenia.scanandpay.store.common.data.persistence.StoreInformationDao;

import javax.inject.Provider;

public final class ScanAndPayModule_ProvideStoreInformationDaoFactory implements Factory<StoreInformationDao> {
  private final ScanAndPayModule module;

  /**
   * Holding a Provider defers opening or fetching the database until a DAO is actually requested.
   */
  private final Provider<CommonDatabase> commonDatabaseProvider;

  public ScanAndPayModule_ProvideStoreInformationDaoFactory(ScanAndPayModule module,
      Provider<CommonDatabase> commonDatabaseProvider) {
    this.module = module;
    this.commonDatabaseProvider = commonDatabaseProvider;
  }

  @Override
  public StoreInformationDao get() {
    // The database is obtained fresh from the provider on each call, and no DAO is kept here.
    return provideStoreInformationDao(module, commonDatabaseProvider.get());
  }

  public static ScanAndPayModule_ProvideStoreInformationDaoFactory create(ScanAndPayModule module,
      Provider<CommonDatabase> commonDatabaseProvider) {
    return new ScanAndPayModule_ProvideStoreInformationDaoFactory(module, commonDatabaseProvider);
  }

  public static StoreInformationDao provideStoreInformationDao(ScanAndPayModule instance,
      CommonDatabase commonDatabase) {
    // Callers with a CommonDatabase already in hand can use this static method directly and still
    // get the non-null check.
    return Preconditions.checkNotNullFromProvides(instance.provideStoreInformationDao(commonDatabase));
  }
}
