/*
 * Creates PurchaseDetailsViewModel objects from one purchase repository provider: get fetches the
 * repository and passes it to newInstance, which runs the constructor.
 */
package se.meldenia.scanandpay.ui.purchase.details;

import dagger.internal.Factory;

import se.meldenia.scanandpay.store.common.data.repository.purchase.PurchaseRepository;

import javax.inject.Provider;

public final class PurchaseDetailsViewModel_Factory implements Factory<PurchaseDetailsViewModel> {
  private final Provider<PurchaseRepository> purchaseRepositoryProvider;

  public PurchaseDetailsViewModel_Factory(
      Provider<PurchaseRepository> purchaseRepositoryProvider) {
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
  }

  @Override
  public PurchaseDetailsViewModel get() {
    // A new view model is built on every call, even if the provider hands back the same repository
    // each time.
    return newInstance(purchaseRepositoryProvider.get());
  }

  public static PurchaseDetailsViewModel_Factory create(
      Provider<PurchaseRepository> purchaseRepositoryProvider) {
    return new PurchaseDetailsViewModel_Factory(purchaseRepositoryProvider);
  }

  public static PurchaseDetailsViewModel newInstance(PurchaseRepository purchaseRepository) {
    return new PurchaseDetailsViewModel(purchaseRepository);
  }
}
