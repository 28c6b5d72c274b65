/*
 * Builds PurchasesViewModel objects for Dagger's Factory contract from an authentication helper, a
 * purchase repository and a digital-receipt connection. create wraps three providers. get asks
 * each of them for a value and passes the three to newInstance, which calls the view model's
 * constructor.
 */
package se.meldenia.scanandpay.ui.purchase;

import dagger.internal.Factory;

import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper;
import se.meldenia.scanandpay.remote.receipt.DigitalReceiptConnection;
import se.meldenia.scanandpay.store.common.data.repository.purchase.PurchaseRepository;

import javax.inject.Provider;

public final class PurchasesViewModel_Factory implements Factory<PurchasesViewModel> {
  private final Provider<AuthenticationHelper> authenticationHelperProvider;

  private final Provider<PurchaseRepository> purchaseRepositoryProvider;

  private final Provider<DigitalReceiptConnection> digitalReceiptConnectionProvider;

  public PurchasesViewModel_Factory(Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<DigitalReceiptConnection> digitalReceiptConnectionProvider) {
    this.authenticationHelperProvider = authenticationHelperProvider;
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    this.digitalReceiptConnectionProvider = digitalReceiptConnectionProvider;
  }

  @Override
  public PurchasesViewModel get() {
    // Each call to get builds a new view model and calls every provider again, so whether
    // dependencies are shared between view models depends only on how those providers are bound.
    return newInstance(authenticationHelperProvider.get(), purchaseRepositoryProvider.get(), digitalReceiptConnectionProvider.get());
  }

  public static PurchasesViewModel_Factory create(
      Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<DigitalReceiptConnection> digitalReceiptConnectionProvider) {
    return new PurchasesViewModel_Factory(authenticationHelperProvider, purchaseRepositoryProvider, digitalReceiptConnectionProvider);
  }

  /**
   * Takes ready objects instead of providers, for callers that already hold the dependencies; the
   * argument order matches the view model's constructor.
   */
  public static PurchasesViewModel newInstance(AuthenticationHelper authenticationHelper,
      PurchaseRepository purchaseRepository, DigitalReceiptConnection digitalReceiptConnection) {
    return new PurchasesViewModel(authenticationHelper, purchaseRepository, digitalReceiptConnection);
  }
}
