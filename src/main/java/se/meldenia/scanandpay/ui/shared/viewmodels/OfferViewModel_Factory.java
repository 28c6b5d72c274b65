/*
 * Supplies OfferViewModel instances through Dagger's Factory interface. The constructor, reached
 * through create, stores six providers, and get resolves each of them in turn. It forwards the
 * results to newInstance, which calls the OfferViewModel constructor. newInstance can also be
 * called directly with ready-made dependencies, bypassing the providers. The parameter order in
 * the constructor, create, newInstance and get must follow the OfferViewModel constructor's order.
 */
package se.meldenia.scanandpay.ui.shared.viewmodels;

import dagger.internal.Factory;

import se.meldenia.scanandpay.remote.giftcard.GiftCardConnection;
import se.meldenia.scanandpay.remote.offer.OfferConnection;
import se.meldenia.scanandpay.store.CommunicationHandler;
import se.meldenia.scanandpay.store.common.data.repository.store.StoreInformationRepository;
import se.meldenia.scanandpay.store.mcp.data.repository.ExtendaRepository;
import se.meldenia.scanandpay.util.SecurityHelper;

import javax.inject.Provider;

public final class OfferViewModel_Factory implements Factory<OfferViewModel> {
  private final Provider<CommunicationHandler> communicationHandlerProvider;

  private final Provider<OfferConnection> offerConnectionProvider;

  private final Provider<GiftCardConnection> giftCardConnectionProvider;

  private final Provider<ExtendaRepository> extendaRepositoryProvider;

  /**
   * Provides the StoreInformationRepository, which is passed fifth, as storeRepository, to the
   * view model.
   */
  private final Provider<StoreInformationRepository> storeRepositoryProvider;

  private final Provider<SecurityHelper> securityHelperProvider;

  public OfferViewModel_Factory(
      Provider<CommunicationHandler> communicationHandlerProvider,
      Provider<OfferConnection> offerConnectionProvider,
      Provider<GiftCardConnection> giftCardConnectionProvider,
      Provider<ExtendaRepository> extendaRepositoryProvider,
      Provider<StoreInformationRepository> storeRepositoryProvider,
      Provider<SecurityHelper> securityHelperProvider) {
    // The constructor only stores the providers. Nothing is resolved until get, so building the
    // factory creates no dependency.
    this.communicationHandlerProvider = communicationHandlerProvider;
    this.offerConnectionProvider = offerConnectionProvider;
    this.giftCardConnectionProvider = giftCardConnectionProvider;
    this.extendaRepositoryProvider = extendaRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.securityHelperProvider = securityHelperProvider;
  }

  public static OfferViewModel_Factory create(
      Provider<CommunicationHandler> communicationHandlerProvider,
      Provider<OfferConnection> offerConnectionProvider,
      Provider<GiftCardConnection> giftCardConnectionProvider,
      Provider<ExtendaRepository> extendaRepositoryProvider,
      Provider<StoreInformationRepository> storeRepositoryProvider,
      Provider<SecurityHelper> securityHelperProvider) {
    return new OfferViewModel_Factory(
        communicationHandlerProvider,
        offerConnectionProvider,
        giftCardConnectionProvider,
        extendaRepositoryProvider,
        storeRepositoryProvider,
        securityHelperProvider);
  }

  /**
   * The parameters named offerRepository and giftCardRepository take OfferConnection and
   * GiftCardConnection objects. In get they line up with offerConnectionProvider and
   * giftCardConnectionProvider.
   */
  public static OfferViewModel newInstance(
      CommunicationHandler communicationHandler,
      OfferConnection offerRepository,
      GiftCardConnection giftCardRepository,
      ExtendaRepository extendaRepository,
      StoreInformationRepository storeRepository,
      SecurityHelper securityHelper) {
    return new OfferViewModel(
        communicationHandler,
        offerRepository,
        giftCardRepository,
        extendaRepository,
        storeRepository,
        securityHelper);
  }

  @Override
  public OfferViewModel get() {
    // Each provider is resolved once per call, in field declaration order. A provider that throws
    // stops construction before the view model exists.
    return newInstance(
        communicationHandlerProvider.get(),
        offerConnectionProvider.get(),
        giftCardConnectionProvider.get(),
        extendaRepositoryProvider.get(),
        storeRepositoryProvider.get(),
        securityHelperProvider.get());
  }
}
