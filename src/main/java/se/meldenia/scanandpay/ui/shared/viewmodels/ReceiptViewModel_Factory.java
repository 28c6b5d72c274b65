/*
 * Creates ReceiptViewModel instances. The constructor, reached through create, keeps providers for
 * a SecurityHelper and a CommunicationHandler. get resolves both and passes them to newInstance,
 * which calls the ReceiptViewModel constructor with the security helper first.
 */
package se.meldenia.scanandpay.ui.shared.viewmodels;

import dagger.internal.Factory;

import se.meldenia.scanandpay.store.CommunicationHandler;
import se.meldenia.scanandpay.util.SecurityHelper;

import javax.inject.Provider;

public final class ReceiptViewModel_Factory implements Factory<ReceiptViewModel> {
  private final Provider<SecurityHelper> securityHelperProvider;

  private final Provider<CommunicationHandler> communicationHandlerProvider;

  public ReceiptViewModel_Factory(
      Provider<SecurityHelper> securityHelperProvider,
      Provider<CommunicationHandler> communicationHandlerProvider) {
    this.securityHelperProvider = securityHelperProvider;
    this.communicationHandlerProvider = communicationHandlerProvider;
  }

  public static ReceiptViewModel_Factory create(
      Provider<SecurityHelper> securityHelperProvider,
      Provider<CommunicationHandler> communicationHandlerProvider) {
    return new ReceiptViewModel_Factory(securityHelperProvider, communicationHandlerProvider);
  }

  public static ReceiptViewModel newInstance(
      SecurityHelper securityHelper, CommunicationHandler communicationHandler) {
    return new ReceiptViewModel(securityHelper, communicationHandler);
  }

  @Override
  public ReceiptViewModel get() {
    // Each call yields a new ReceiptViewModel, since newInstance always uses new. The two
    // providers are resolved in argument order.
    return newInstance(securityHelperProvider.get(), communicationHandlerProvider.get());
  }
}
