package app.di.client;

import cj.e_2;

import tl.a_2;

/**
 * Every get builds a new PickupStorePresenter from the current PickupStoreModel.
 */
public final class GatewayFactory implements e_2<PickupStorePresenter> {
  private final a_2<PickupStoreModel> dependencyProvider;

  public GatewayFactory(a_2<PickupStoreModel> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static GatewayFactory create(a_2<PickupStoreModel> dependencyProvider) {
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
