/*
 * Supplies CheckoutCompletedViewModel instances built from five dependencies: the authentication
 * helper and the digital-receipt, remote-config, purchase and QR-lock repositories. The providers
 * are kept from the constructor or from create and are read only when get() runs. get() resolves
 * all five in a fixed order and forwards them to newInstance, which invokes the view model
 * constructor. Nothing is cached, so every get() yields a separate view model.
 */
package se.meldenia.scanandpay.ui.checkout.completed;

import dagger.internal.Factory;

import se.meldenia.scanandpay.data.repository.DigitalReceiptRepository;
import se.meldenia.scanandpay.data.repository.QrLockRepository;
import se.meldenia.scanandpay.data.repository.RemoteConfigRepository;
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper;
import se.meldenia.scanandpay.store.common.data.repository.purchase.PurchaseRepository;

import javax.inject.Provider;

public final class CheckoutCompletedViewModel_Factory implements Factory<CheckoutCompletedViewModel> {
  private final Provider<AuthenticationHelper> authenticationHelperProvider;

  private final Provider<DigitalReceiptRepository> digitalReceiptRepositoryProvider;

  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<PurchaseRepository> purchaseRepositoryProvider;

  private final Provider<QrLockRepository> qrLockRepositoryProvider;

  /**
   * Performs no lookup and no validation. A null provider surfaces only as a NullPointerException
   * inside a later get().
   */
  public CheckoutCompletedViewModel_Factory(
      Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<DigitalReceiptRepository> digitalReceiptRepositoryProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<QrLockRepository> qrLockRepositoryProvider) {
    this.authenticationHelperProvider = authenticationHelperProvider;
    this.digitalReceiptRepositoryProvider = digitalReceiptRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    this.qrLockRepositoryProvider = qrLockRepositoryProvider;
  }

  @Override
  public CheckoutCompletedViewModel get() {
    // Arguments are resolved left to right. If, for example, the purchase repository provider
    // throws, the QR-lock provider is never asked and no view model is created.
    return newInstance(authenticationHelperProvider.get(), digitalReceiptRepositoryProvider.get(), remoteConfigRepositoryProvider.get(), purchaseRepositoryProvider.get(), qrLockRepositoryProvider.get());
  }

  public static CheckoutCompletedViewModel_Factory create(
      Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<DigitalReceiptRepository> digitalReceiptRepositoryProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<QrLockRepository> qrLockRepositoryProvider) {
    return new CheckoutCompletedViewModel_Factory(authenticationHelperProvider, digitalReceiptRepositoryProvider, remoteConfigRepositoryProvider, purchaseRepositoryProvider, qrLockRepositoryProvider);
  }

  /**
   * Passes the five values to the constructor unchanged and in the same order, without null
   * checks. Callers holding ready dependencies can use it to skip the providers entirely.
   */
  public static CheckoutCompletedViewModel newInstance(AuthenticationHelper authenticationHelper,
      DigitalReceiptRepository digitalReceiptRepository,
      RemoteConfigRepository remoteConfigRepository, PurchaseRepository purchaseRepository,
      QrLockRepository qrLockRepository) {
    return new CheckoutCompletedViewModel(authenticationHelper, digitalReceiptRepository, remoteConfigRepository, purchaseRepository, qrLockRepository);
  }
}
