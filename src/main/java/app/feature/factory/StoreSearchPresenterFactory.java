/*
 * Builds StoreSearchPresenter objects for Dagger from a PickupStoreDataSource provider and a
 * PickupStoreIdentifier provider. get() resolves both and passes them to newInstance, which calls
 * the presenter constructor, so a new presenter is made on every call.
 */
package app.feature.factory;

import dagger.internal.Factory;
import javax.inject.Provider;
import occ.model.PickupStoreIdentifier;

public final class StoreSearchPresenterFactory implements Factory<StoreSearchPresenter> {
  private final Provider<PickupStoreDataSource> pickupStoreDataSourceProvider;

  private final Provider<PickupStoreIdentifier> pickupStoreIdentifierProvider;

  public StoreSearchPresenterFactory(Provider<PickupStoreDataSource> pickupStoreDataSourceProvider,
      Provider<PickupStoreIdentifier> pickupStoreIdentifierProvider) {
    this.pickupStoreDataSourceProvider = pickupStoreDataSourceProvider;
    this.pickupStoreIdentifierProvider = pickupStoreIdentifierProvider;
  }

  public static StoreSearchPresenterFactory create(Provider<PickupStoreDataSource> pickupStoreDataSourceProvider,
      Provider<PickupStoreIdentifier> pickupStoreIdentifierProvider) {
    return new StoreSearchPresenterFactory(pickupStoreDataSourceProvider, pickupStoreIdentifierProvider);
  }

  public static StoreSearchPresenter newInstance(PickupStoreDataSource pickupStoreDataSource,
      PickupStoreIdentifier pickupStoreIdentifier) {
    return new StoreSearchPresenter(pickupStoreDataSource, pickupStoreIdentifier);
  }

  @Override
  public StoreSearchPresenter get() {
    // The data source arrives as the PickupStoreDataSource type, so the implementation the
    // presenter receives is whatever the provider passed to create returns.
    return newInstance(pickupStoreDataSourceProvider.get(), pickupStoreIdentifierProvider.get());
  }
}
