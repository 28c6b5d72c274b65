/*
 * Creates CommunicationHandler objects for Dagger from three repositories: store information,
 * Extenda and purchase. The factory keeps one provider per repository, and get reads all three and
 * passes them to newInstance, which forwards them to the constructor in that same order. create
 * builds the factory from providers, and newInstance builds a handler from repositories that
 * already exist.
 */
package se.meldenia.scanandpay.store;

import dagger.internal.Factory;

import se.meldenia.scanandpay.store.common.data.repository.purchase.PurchaseRepository;
import se.meldenia.scanandpay.store.common.data.repository.store.StoreInformationRepository;
import se.meldenia.scanandpay.store.mcp.data.repository.ExtendaRepository;

import javax.inject.Provider;

public final class CommunicationHandler_Factory implements Factory<CommunicationHandler> {
  /**
   * The provider fields are final and set once in the constructor, and none of them is read until
   * get is called.
   */
  private final Provider<StoreInformationRepository> storeInformationRepositoryProvider;

  private final Provider<ExtendaRepository> extendaRepositoryProvider;

  private final Provider<PurchaseRepository> purchaseRepositoryProvider;

  public CommunicationHandler_Factory(
      Provider<StoreInformationRepository> storeInformationRepositoryProvider,
      Provider<ExtendaRepository> extendaRepositoryProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider) {
    this.storeInformationRepositoryProvider = storeInformationRepositoryProvider;
    this.extendaRepositoryProvider = extendaRepositoryProvider;
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
  }

  @Override
  public CommunicationHandler get() {
    // Yields a fresh handler on each call; the repositories it receives are shared only if their
    // bindings are scoped.
    return newInstance(storeInformationRepositoryProvider.get(), extendaRepositoryProvider.get(), purchaseRepositoryProvider.get());
  }

  public static CommunicationHandler_Factory create(
      Provider<StoreInformationRepository> storeInformationRepositoryProvider,
      Provider<ExtendaRepository> extendaRepositoryProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider) {
    return new CommunicationHandler_Factory(storeInformationRepositoryProvider, extendaRepositoryProvider, purchaseRepositoryProvider);
  }

  public static CommunicationHandler newInstance(
      StoreInformationRepository storeInformationRepository, ExtendaRepository extendaRepository,
      PurchaseRepository purchaseRepository) {
    return new CommunicationHandler(storeInformationRepository, extendaRepository, purchaseRepository);
  }
}
