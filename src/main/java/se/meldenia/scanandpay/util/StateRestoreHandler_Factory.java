/*
 * Creates StateRestoreHandler objects for Dagger from an ExtendaRepository and a
 * StoreInformationRepository. The create method stores both providers. Each get resolves them and
 * calls the constructor through newInstance, which code holding both repositories can also call
 * directly.
 */
package se.meldenia.scanandpay.util;

import dagger.internal.Factory;

import se.meldenia.scanandpay.store.common.data.repository.store.StoreInformationRepository;
import se.meldenia.scanandpay.store.mcp.data.repository.ExtendaRepository;

import javax.inject.Provider;

public final class StateRestoreHandler_Factory implements Factory<StateRestoreHandler> {
  private final Provider<ExtendaRepository> extendaRepositoryProvider;

  private final Provider<StoreInformationRepository> storeInformationRepositoryProvider;

  public StateRestoreHandler_Factory(Provider<ExtendaRepository> extendaRepositoryProvider,
      Provider<StoreInformationRepository> storeInformationRepositoryProvider) {
    this.extendaRepositoryProvider = extendaRepositoryProvider;
    this.storeInformationRepositoryProvider = storeInformationRepositoryProvider;
  }

  @Override
  public StateRestoreHandler get() {
    // Repositories are resolved in constructor order, Extenda first and store information second.
    // A new handler results from each call.
    return newInstance(extendaRepositoryProvider.get(), storeInformationRepositoryProvider.get());
  }

  public static StateRestoreHandler_Factory create(
      Provider<ExtendaRepository> extendaRepositoryProvider,
      Provider<StoreInformationRepository> storeInformationRepositoryProvider) {
    return new StateRestoreHandler_Factory(extendaRepositoryProvider, storeInformationRepositoryProvider);
  }

  /**
   * Skips the providers entirely and does the same construction that get performs.
   */
  public static StateRestoreHandler newInstance(ExtendaRepository extendaRepository,
      StoreInformationRepository storeInformationRepository) {
    return new StateRestoreHandler(extendaRepository, storeInformationRepository);
  }
}
