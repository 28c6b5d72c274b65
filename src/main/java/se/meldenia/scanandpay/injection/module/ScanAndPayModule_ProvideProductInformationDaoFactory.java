/*
 * Hands out a ProductInformationDao taken from the shared CommonDatabase. get() resolves the
 * database provider and asks the module to extract the DAO from it. A null result is refused with
 * a NullPointerException, so injected fields always hold a DAO.
 */
package se.meldenia.scanandpay.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.meldenia.scanandpay.store.common.data.persistence.CommonDatabase;
import se.meldenia.scanandpay.store.common.data.persistence.ProductInformationDao;

import javax.inject.Provider;

public final class ScanAndPayModule_ProvideProductInformationDaoFactory implements Factory<ProductInformationDao> {
  private final ScanAndPayModule module;

  /**
   * This is kept as a Provider so the database is only obtained when a DAO is requested, not when
   * the factory is created.
   */
  private final Provider<CommonDatabase> commonDatabaseProvider;

  public ScanAndPayModule_ProvideProductInformationDaoFactory(ScanAndPayModule module,
      Provider<CommonDatabase> commonDatabaseProvider) {
    this.module = module;
    this.commonDatabaseProvider = commonDatabaseProvider;
  }

  @Override
  public ProductInformationDao get() {
    // The database provider is queried on every call, and the factory holds no DAO between calls.
    return provideProductInformationDao(module, commonDatabaseProvider.get());
  }

  public static ScanAndPayModule_ProvideProductInformationDaoFactory create(ScanAndPayModule module,
      Provider<CommonDatabase> commonDatabaseProvider) {
    return new ScanAndPayModule_ProvideProductInformationDaoFactory(module, commonDatabaseProvider);
  }

  public static ProductInformationDao provideProductInformationDao(ScanAndPayModule instance,
      CommonDatabase commonDatabase) {
    // The module receives the already-resolved database. Passing a CommonDatabase directly to this
    // static method works without any provider.
    return Preconditions.checkNotNullFromProvides(instance.provideProductInformationDao(commonDatabase));
  }
}
