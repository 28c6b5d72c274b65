/*
 * Builds CheckoutWaitingForPaymentViewModel objects from three dependencies: a communication
 * handler, a security helper and a QR lock repository. The three providers are stored at
 * construction. Each get() pulls one value from each provider and passes them to newInstance,
 * which calls the view model constructor. newInstance can also be used directly with values
 * already in hand, bypassing the providers.
 */
package se.meldenia.scanandpay.ui.checkout.waiting;

import dagger.internal.Factory;

import se.meldenia.scanandpay.data.repository.QrLockRepository;
import se.meldenia.scanandpay.store.CommunicationHandler;
import se.meldenia.scanandpay.util.SecurityHelper;

import javax.inject.Provider;

public final class CheckoutWaitingForPaymentViewModel_Factory implements Factory<CheckoutWaitingForPaymentViewModel> {
  private final Provider<CommunicationHandler> communicationHandlerProvider;

  private final Provider<SecurityHelper> securityHelperProvider;

  private final Provider<QrLockRepository> qrLockRepositoryProvider;

  public CheckoutWaitingForPaymentViewModel_Factory(
      Provider<CommunicationHandler> communicationHandlerProvider,
      Provider<SecurityHelper> securityHelperProvider,
      Provider<QrLockRepository> qrLockRepositoryProvider) {
    this.communicationHandlerProvider = communicationHandlerProvider;
    this.securityHelperProvider = securityHelperProvider;
    this.qrLockRepositoryProvider = qrLockRepositoryProvider;
  }

  @Override
  public CheckoutWaitingForPaymentViewModel get() {
    // The providers are read left to right in constructor-argument order. No view model is stored,
    // so each get() returns a newly constructed object.
    return newInstance(communicationHandlerProvider.get(), securityHelperProvider.get(), qrLockRepositoryProvider.get());
  }

  public static CheckoutWaitingForPaymentViewModel_Factory create(
      Provider<CommunicationHandler> communicationHandlerProvider,
      Provider<SecurityHelper> securityHelperProvider,
      Provider<QrLockRepository> qrLockRepositoryProvider) {
    return new CheckoutWaitingForPaymentViewModel_Factory(communicationHandlerProvider, securityHelperProvider, qrLockRepositoryProvider);
  }

  /**
   * Passes its arguments straight to the view model constructor in the same order, with nothing
   * checked or changed on the way.
   */
  public static CheckoutWaitingForPaymentViewModel newInstance(
      CommunicationHandler communicationHandler, SecurityHelper securityHelper,
      QrLockRepository qrLockRepository) {
    return new CheckoutWaitingForPaymentViewModel(communicationHandler, securityHelper, qrLockRepository);
  }
}
