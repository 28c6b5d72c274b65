/*
 * Makes a new PickupStorePresenter on every get by passing the PickupStoreModel currently returned
 * by the stored provider to newInstance. The constructor and create only keep that provider.
 */
package app.di.client;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GatewayFactory implements Factory<PickupStorePresenter> {
  private final Provider<PickupStoreModel> dependencyProvider;

  public GatewayFactory(Provider<PickupStoreModel> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static GatewayFactory create(Provider<PickupStoreModel> dependencyProvider) {
    return new GatewayFactory(dependencyProvider);
  }

  public static PickupStorePresenter newInstance(PickupStoreModel dependency) {
    return new PickupStorePresenter(dependency);
  }

  @Override
  public PickupStorePresenter get() {
    return newInstance(dependencyProvider.get());
  }
}
