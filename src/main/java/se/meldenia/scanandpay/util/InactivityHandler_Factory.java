/*
 * Creates InactivityHandler objects for Dagger from three providers: preferences, the store
 * CommunicationHandler and the ExtendaRepository. The create method wires the providers in once.
 * Each get resolves all three and builds a handler through newInstance, the same path code outside
 * the injector can call directly.
 */
package se.meldenia.scanandpay.util;

import dagger.internal.Factory;

import se.meldenia.scanandpay.store.CommunicationHandler;
import se.meldenia.scanandpay.store.mcp.data.repository.ExtendaRepository;

import javax.inject.Provider;

public final class InactivityHandler_Factory implements Factory<InactivityHandler> {
  private final Provider<PreferenceUtil> preferenceUtilProvider;

  private final Provider<CommunicationHandler> communicationHandlerProvider;

  private final Provider<ExtendaRepository> extendaRepositoryProvider;

  public InactivityHandler_Factory(Provider<PreferenceUtil> preferenceUtilProvider,
      Provider<CommunicationHandler> communicationHandlerProvider,
      Provider<ExtendaRepository> extendaRepositoryProvider) {
    this.preferenceUtilProvider = preferenceUtilProvider;
    this.communicationHandlerProvider = communicationHandlerProvider;
    this.extendaRepositoryProvider = extendaRepositoryProvider;
  }

  @Override
  public InactivityHandler get() {
    // Dependencies are resolved in constructor order: PreferenceUtil, CommunicationHandler,
    // ExtendaRepository. If one provider throws, no handler is built and the exception reaches the
    // caller of get.
    return newInstance(preferenceUtilProvider.get(), communicationHandlerProvider.get(), extendaRepositoryProvider.get());
  }

  public static InactivityHandler_Factory create(Provider<PreferenceUtil> preferenceUtilProvider,
      Provider<CommunicationHandler> communicationHandlerProvider,
      Provider<ExtendaRepository> extendaRepositoryProvider) {
    return new InactivityHandler_Factory(preferenceUtilProvider, communicationHandlerProvider, extendaRepositoryProvider);
  }

  /**
   * Needs no providers, so code that already holds the three objects can build a handler exactly
   * as get does.
   */
  public static InactivityHandler newInstance(PreferenceUtil preferenceUtil,
      CommunicationHandler communicationHandler, ExtendaRepository extendaRepository) {
    return new InactivityHandler(preferenceUtil, communicationHandler, extendaRepository);
  }
}
