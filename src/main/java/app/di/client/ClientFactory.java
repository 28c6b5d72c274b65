package app.di.client;

import app.core.ContextHolder;
import app.di.context.AppPreferences;

import cj.e_2;

import tl.a_2;

/**
 * Every get builds a new PickupStoreModelImpl; the providers are read on each call, not at
 * creation.
 */
public final class ClientFactory implements e_2<PickupStoreModelImpl> {
  private final a_2<ContextHolder> clientProvider;

  private final a_2<AppPreferences> configProvider;

  public ClientFactory(a_2<ContextHolder> clientProvider,
      a_2<AppPreferences> configProvider) {
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  public static ClientFactory create(a_2<ContextHolder> clientProvider,
      a_2<AppPreferences> configProvider) {
    return new ClientFactory(clientProvider, configProvider);
  }

  public static PickupStoreModelImpl newInstance(ContextHolder client, AppPreferences config) {
    return new PickupStoreModelImpl(client, config);
  }

  @Override
  public PickupStoreModelImpl get() {
    return newInstance(clientProvider.get(), configProvider.get());
  }
}
