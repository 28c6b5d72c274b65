/*
 * Sets the communication handler on the cancel-purchase dialog. injectMembers takes one handler
 * from the stored provider per call and writes it through injectCommunicationHandler, which can
 * also be used alone with an existing handler. create only wraps the constructor.
 */
package se.meldenia.scanandpay.ui.scan.changestore;

import dagger.MembersInjector;

import se.meldenia.scanandpay.store.CommunicationHandler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CancelPurchaseBottomSheetDialog_MembersInjector implements MembersInjector<CancelPurchaseBottomSheetDialog> {
  private final Provider<CommunicationHandler> communicationHandlerProvider;

  public CancelPurchaseBottomSheetDialog_MembersInjector(
      Provider<CommunicationHandler> communicationHandlerProvider) {
    this.communicationHandlerProvider = communicationHandlerProvider;
  }

  public static MembersInjector<CancelPurchaseBottomSheetDialog> create(
      Provider<CommunicationHandler> communicationHandlerProvider) {
    return new CancelPurchaseBottomSheetDialog_MembersInjector(communicationHandlerProvider);
  }

  @Override
  public void injectMembers(CancelPurchaseBottomSheetDialog instance) {
    injectCommunicationHandler(instance, communicationHandlerProvider.get());
  }

  public static void injectCommunicationHandler(CancelPurchaseBottomSheetDialog instance,
      CommunicationHandler communicationHandler) {
    // The field is written from this package, so it cannot be private. A null instance fails with
    // NullPointerException.
    instance.communicationHandler = communicationHandler;
  }
}
