/*
 * Provides a PurchaseDao by resolving a CommonDatabase from its provider and passing it to the
 * module's providePurchaseDao. The lookup happens on each get() call. A null from the module is
 * turned into a NullPointerException.
 */
package se.meldenia.scanandpay.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.meldenia.scanandpay.store.common.data.persistence.CommonDatabase;
import se.meldenia.scanandpay.store.common.data.persistence.PurchaseDao;

import javax.inject.Provider;

public final class ScanAndPayModule_ProvidePurchaseDaoFactory implements Factory<PurchaseDao> {
  private final ScanAndPayModule module;

  /**
   * The database is reached through this provider, which defers obtaining it until the first DAO
   * request.
   */
  private final Provider<CommonDatabase> commonDatabaseProvider;

  public ScanAndPayModule_ProvidePurchaseDaoFactory(ScanAndPayModule module,
      Provider<CommonDatabase> commonDatabaseProvider) {
    this.module = module;
    this.commonDatabaseProvider = commonDatabaseProvider;
  }

  @Override
  public PurchaseDao get() {
    // No DAO is cached here, so each call goes through the provider and the module again.
    return providePurchaseDao(module, commonDatabaseProvider.get());
  }

  public static ScanAndPayModule_ProvidePurchaseDaoFactory create(ScanAndPayModule module,
      Provider<CommonDatabase> commonDatabaseProvider) {
    return new ScanAndPayModule_ProvidePurchaseDaoFactory(module, commonDatabaseProvider);
  }

  public static PurchaseDao providePurchaseDao(ScanAndPayModule instance,
      CommonDatabase commonDatabase) {
    // The null check guarantees that a PurchaseDao returned by get() is non-null.
    return Preconditions.checkNotNullFromProvides(instance.providePurchaseDao(commonDatabase));
  }
}
