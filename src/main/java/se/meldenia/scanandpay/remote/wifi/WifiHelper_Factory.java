/*
 * Creates WifiHelper objects for Dagger. Each one is built around a StoreInformationRepository
 * that get reads from the held provider and passes through newInstance to the constructor.
 */
package se.meldenia.scanandpay.remote.wifi;

import dagger.internal.Factory;

import se.meldenia.scanandpay.store.common.data.repository.store.StoreInformationRepository;

import javax.inject.Provider;

public final class WifiHelper_Factory implements Factory<WifiHelper> {
  private final Provider<StoreInformationRepository> storeInformationRepositoryProvider;

  public WifiHelper_Factory(
      Provider<StoreInformationRepository> storeInformationRepositoryProvider) {
    this.storeInformationRepositoryProvider = storeInformationRepositoryProvider;
  }

  @Override
  public WifiHelper get() {
    // Constructs a new WifiHelper on every call, because the factory keeps no instance; any reuse
    // has to come from how the binding is scoped.
    return newInstance(storeInformationRepositoryProvider.get());
  }

  public static WifiHelper_Factory create(
      Provider<StoreInformationRepository> storeInformationRepositoryProvider) {
    return new WifiHelper_Factory(storeInformationRepositoryProvider);
  }

  public static WifiHelper newInstance(StoreInformationRepository storeInformationRepository) {
    return new WifiHelper(storeInformationRepository);
  }
}
