/*
 * Builds a PickupStoreModelImpl from a ContextHolder and AppPreferences. The constructor and
 * create only store the two providers. Each get pulls one value from each provider and passes them
 * to newInstance, so every call returns a new model.
 */
package app.di.client;

import app.core.ContextHolder;
import app.di.context.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientFactory implements Factory<PickupStoreModelImpl> {
  private final Provider<ContextHolder> clientProvider;

  private final Provider<AppPreferences> configProvider;

  public ClientFactory(Provider<ContextHolder> clientProvider,
      Provider<AppPreferences> configProvider) {
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  public static ClientFactory create(Provider<ContextHolder> clientProvider,
      Provider<AppPreferences> configProvider) {
    return new ClientFactory(clientProvider, configProvider);
  }

  public static PickupStoreModelImpl newInstance(ContextHolder client, AppPreferences config) {
    return new PickupStoreModelImpl(client, config);
  }

  @Override
  public PickupStoreModelImpl get() {
    // The values are fetched in the same order as newInstance's parameters: client first, then
    // config.
    return newInstance(clientProvider.get(), configProvider.get());
  }
}
