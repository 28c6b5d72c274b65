package se.meldenia.scanandpay.ui.scan.changestore;

import bj.b_2;

import se.meldenia.scanandpay.store.CommunicationHandler;

import tl.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CancelPurchaseBottomSheetDialog_MembersInjector implements b_2<CancelPurchaseBottomSheetDialog> {
  private final a_2<CommunicationHandler> communicationHandlerProvider;

  public CancelPurchaseBottomSheetDialog_MembersInjector(
      a_2<CommunicationHandler> communicationHandlerProvider) {
    this.communicationHandlerProvider = communicationHandlerProvider;
  }

  public static b_2<CancelPurchaseBottomSheetDialog> create(
      a_2<CommunicationHandler> communicationHandlerProvider) {
    return new CancelPurchaseBottomSheetDialog_MembersInjector(communicationHandlerProvider);
  }

  @Override
  public void injectMembers(CancelPurchaseBottomSheetDialog instance) {
    // The provider is read at injection time, not when this injector is built.
    injectCommunicationHandler(instance, communicationHandlerProvider.get());
  }

  public static void injectCommunicationHandler(CancelPurchaseBottomSheetDialog instance,
      CommunicationHandler communicationHandler) {
    // Requires the dialog's field to be non-private so this class can assign it.
    instance.communicationHandler = communicationHandler;
  }
}
