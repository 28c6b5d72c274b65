package domain;

import app.cart4.StoreRepository2;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.network.occ.store.OccStoreRepository;

public final class StoreDetailsRepositoryFactory implements Factory<StoreRepository2> {
  private final Provider<OccStoreRepository> occStoreRepositoryProvider;

  public StoreDetailsRepositoryFactory(Provider<OccStoreRepository> occStoreRepositoryProvider) {
    this.occStoreRepositoryProvider = occStoreRepositoryProvider;
  }

  @Override
  public StoreRepository2 get() {
    return newInstance(occStoreRepositoryProvider.get());
  }

  public static StoreDetailsRepositoryFactory create(Provider<OccStoreRepository> occStoreRepositoryProvider) {
    return new StoreDetailsRepositoryFactory(occStoreRepositoryProvider);
  }

  public static StoreRepository2 newInstance(OccStoreRepository occStoreRepository) {
    return new StoreRepository2(occStoreRepository);
  }
}
